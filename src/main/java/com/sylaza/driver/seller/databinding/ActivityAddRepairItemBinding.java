/*
 * Binds the add-repair-item layout to views and an optional RepairItem. The constructor maps the
 * inflated tree into eight slots, keeps handles on the list, text and button views, and requests a
 * first rebind. A RepairItem can be set through setVariable or setRepairItem, while
 * executeBindings only resets the dirty flags. Every inflate overload ends in
 * DataBindingUtil.inflate or bind, and bind rejects any root whose tag is not this layout's tag.
 */
package com.sylaza.driver.seller.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sylaza.driver.seller.BR;
import com.sylaza.driver.seller.R;
import com.sylaza.driver.seller.bean.RepairItem;

public class ActivityAddRepairItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout addRepairProduct;
    @NonNull
    public final EditText descTv;
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    public final LinearLayout repairProductListLayout;
    @NonNull
    public final TextView selectTimeTv;
    @NonNull
    public final TextView submitBtn;
    @NonNull
    public final TextView totalPriceTv;
    @Nullable
    private RepairItem mRepairItem;
    /**
     * Non-zero means a pass is pending. invalidateAll, hasPendingBindings and executeBindings read
     * or write it while holding the lock on this.
     */
    private long mDirtyFlags;

    public ActivityAddRepairItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Fills eight slots. Slots 0 and 1 are not in sViewsWithIds and are found through their
        // binding tags; slots 2 to 7 come from sViewsWithIds.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.addRepairProduct = (LinearLayout) bindings[6];
        this.descTv = (EditText) bindings[2];
        this.mboundView0 = (ScrollView) bindings[0];
        // The binding tag has already served to find this view, so it is cleared; mboundView1 gets
        // the same treatment.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.repairProductListLayout = (LinearLayout) bindings[5];
        this.selectTimeTv = (TextView) bindings[3];
        this.submitBtn = (TextView) bindings[7];
        this.totalPriceTv = (TextView) bindings[4];
        // Stores this binding on the root view so DataBindingUtil can find it again from that
        // view.
        this.setRootTag(root);
        // Replaces the -1 set above with 2 and schedules the first executeBindings pass.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // No variable has its own bit in this class, so 2 only marks the binding as pending.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change never marks the binding dirty.
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.repairItem is applied. Any other id returns false, telling the caller the
        // value was not applied.
        if (BR.repairItem == variableId) {
            this.setRepairItem((RepairItem) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setRepairItem(@Nullable RepairItem RepairItem) {
        // Only stores the item; it sets no dirty bit and requests no rebind.
        this.mRepairItem = RepairItem;
    }

    @Nullable
    public RepairItem getRepairItem() {
        return this.mRepairItem;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole pass, so hasPendingBindings returns false until
            // invalidateAll runs again.
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityAddRepairItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddRepairItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding for it, attaching to root
        // only when attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.activity_add_repair_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityAddRepairItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddRepairItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and detached, then bind checks the root's tag.
        return bind(inflater.inflate(R.layout.activity_add_repair_item, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityAddRepairItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddRepairItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or one with no tag, throws a RuntimeException; with a null
        // tag the message ends in "null".
        if (!"layout/activity_add_repair_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityAddRepairItemBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296474, 2);
        sViewsWithIds.put(2131296978, 3);
        sViewsWithIds.put(2131297098, 4);
        sViewsWithIds.put(2131296916, 5);
        sViewsWithIds.put(R.id.add_repair_product, 6);
        sViewsWithIds.put(2131297034, 7);
    }
}
