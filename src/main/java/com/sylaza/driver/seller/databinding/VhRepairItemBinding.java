/*
 * Binds one repair item row of an order to a RepairItem. The item supplies the description, the
 * visibility of the fault photo and hours sections, the hours text and the total. setItem stores
 * the item, raises dirty bit 1 and requests a rebind. executeBindings clears the bits under the
 * lock and rewrites all five bound views when bit 1 or the invalidate bit 2 is set. The edit and
 * delete texts, the product list layout and the photo group are found by id and exposed for
 * callers to use.
 */
package com.sylaza.driver.seller.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylaza.driver.seller.BR;
import com.sylaza.driver.seller.R;
import com.sylaza.adapter.AutoFitViewGroup;
import com.sylaza.driver.seller.bean.RepairItem;

/**
 * Binding for vh_repair_item, a repair item in the list of an order: description, fault photo
 * section, estimated hours and total from the item variable.
 */
public class VhRepairItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final AutoFitViewGroup autoFit;
    /**
     * Found by id and never written by this binding; callers give it its behaviour.
     */
    @NonNull
    public final TextView deleteTv;
    @NonNull
    public final TextView editTv;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    private final LinearLayout mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    /**
     * Not bound, so whatever a caller adds here stays in place when the item is rebound.
     */
    @NonNull
    public final LinearLayout repairProductListLayout;
    @Nullable
    private RepairItem mItem;
    /**
     * Bit 1 marks a new item and bit 2 asks for a full rebind; 0 means nothing is pending.
     */
    private long mDirtyFlags;

    public VhRepairItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Ten slots: 0 to 5 are tagged and cleared below, and 6 to 9 come from the id table in the
        // static block.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.autoFit = (AutoFitViewGroup) bindings[9];
        this.deleteTv = (TextView) bindings[7];
        this.editTv = (TextView) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.repairProductListLayout = (LinearLayout) bindings[8];
        this.setRootTag(root);
        // The first pass runs with no item, so both sections start hidden and the texts are null
        // apart from the total's label.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 sits above the variable bits, so every mask in executeBindings includes it.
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

    /**
     * No observable field is watched, so changes inside a RepairItem reach the row only through
     * setItem or invalidateAll.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * An unknown id returns false and changes nothing, and a value of another type fails the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            this.setItem((RepairItem) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Stores the item before raising bit 1, so the scheduled pass reads the new value; null is
     * accepted.
     */
    public void setItem(@Nullable RepairItem Item) {
        this.mItem = Item;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Nullable
    public RepairItem getItem() {
        return this.mItem;
    }

    /**
     * Zeroing the flags inside the lock keeps a bit raised during this pass for the next one.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        RepairItem item = this.mItem;
        String itemDesc = null;
        boolean itemShowFaultImgs = false;
        boolean itemIsShowDayHour = false;
        String itemShowDayHour = null;
        String itemTotalPriceStr = null;
        // Mask 3 covers bits 1 and 2: setItem leaves 1 and 1 & 3 = 1, and invalidateAll leaves 2
        // and 2 & 3 = 2, so both rebind. A null item keeps the defaults.
        if ((dirtyFlags & 3L) != 0L && item != null) {
            itemDesc = item.getDesc();
            itemShowFaultImgs = item.getShowFaultImgs();
            itemIsShowDayHour = item.isShowDayHour();
            itemShowDayHour = item.getShowDayHour();
            itemTotalPriceStr = item.getTotalPriceStr();
        }

        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView1, itemDesc);
            // GONE hides the fault photo section without leaving space when getShowFaultImgs is
            // false or the item is null.
            this.mboundView2.setVisibility(itemShowFaultImgs ? View.VISIBLE : View.GONE);
            // Visibility comes from isShowDayHour, apart from the hours text, so the text below is
            // still set while its section is hidden.
            this.mboundView3.setVisibility(itemIsShowDayHour ? View.VISIBLE : View.GONE);
            TextViewBindingAdapter.setText(this.mboundView4, itemShowDayHour);
            // The total appears after a fixed label.
            TextViewBindingAdapter.setText(this.mboundView5, "合计：¥" + itemTotalPriceStr);
        }
    }

    @NonNull
    public static VhRepairItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VhRepairItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the row and creates the binding, attaching it to root when
        // attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.vh_repair_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static VhRepairItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VhRepairItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks the root tag through bind.
        return bind(inflater.inflate(R.layout.vh_repair_item, null, false), bindingComponent);
    }

    @NonNull
    public static VhRepairItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VhRepairItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout fails here with RuntimeException.
        if (!"layout/vh_repair_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new VhRepairItemBinding(bindingComponent, view);
        }
    }

    static {
        // No included layout carries its own binding.
        sIncludes = null;
        // Views with an id and no expression; the lower indices are the tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edit_tv, 6);
        sViewsWithIds.put(R.id.delete_tv, 7);
        sViewsWithIds.put(R.id.repair_product_list_layout, 8);
        sViewsWithIds.put(R.id.auto_fit, 9);
    }
}
