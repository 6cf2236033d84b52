/*
 * Binds one repair item view to two variables. A RepairItem supplies the description, the fault
 * photo and hours sections, the total, the result text and the result photo visibility. An edit
 * flag shows or hides the result input. Each setter raises its own dirty bit (1 for the item, 2
 * for edit) and requests a rebind, and executeBindings takes and clears the bits under the lock,
 * then updates only the views whose mask matches. Views that have an id but no expression, such as
 * the photo layout and the product list, are public fields for callers to fill.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylaza.driver.seller.BR;
import com.sylaza.driver.seller.R;
import com.sylaza.adapter.AutoFitViewGroup;
import com.sylaza.driver.seller.bean.RepairItem;
import com.sylaza.ninePhotoLayout.BGASortableNinePhotoLayout;

/**
 * Binding for item_repair_result, one repair item of an order: its description, fault photos,
 * estimated hours, total, and the repair result, which is typed in while edit is true.
 */
public class ItemRepairResultBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Found by id rather than by tag, so its tag is left as is and the binding never writes to it.
     */
    @NonNull
    public final AutoFitViewGroup autoFit;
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
    @NonNull
    private final TextView mboundView6;
    /**
     * Filled by callers; executeBindings never touches it, so its children survive every rebind.
     */
    @NonNull
    public final LinearLayout repairProducts;
    @NonNull
    public final AutoFitViewGroup repairResultAutoFit;
    /**
     * Gets its text from the item and its visibility from edit, so this is the one view where both
     * variables meet.
     */
    @NonNull
    public final EditText repairResultDescEt;
    @NonNull
    public final LinearLayout repairResultLayout;
    @NonNull
    public final BGASortableNinePhotoLayout snplMomentAddPhotos;
    @Nullable
    private RepairItem mItem;
    @Nullable
    private Boolean mEdit;
    /**
     * Bit 1 is the item, bit 2 is edit and bit 4 is a full rebind; 0 means nothing is pending.
     */
    private long mDirtyFlags;

    public ItemRepairResultBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Thirteen slots: 0 to 8 are the tagged views, cleared below, and 9 to 12 come from the id
        // table in the static block.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.autoFit = (AutoFitViewGroup) bindings[9];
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
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.repairProducts = (LinearLayout) bindings[10];
        this.repairResultAutoFit = (AutoFitViewGroup) bindings[7];
        this.repairResultAutoFit.setTag(null);
        this.repairResultDescEt = (EditText) bindings[8];
        this.repairResultDescEt.setTag(null);
        this.repairResultLayout = (LinearLayout) bindings[11];
        this.snplMomentAddPhotos = (BGASortableNinePhotoLayout) bindings[12];
        this.setRootTag(root);
        // The first pass runs with a null item and a null edit, so the sections start hidden and
        // the result input is GONE.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 sits above the variable bits, so every mask in executeBindings includes it.
            this.mDirtyFlags = 4L;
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
     * No observable field is watched, so changes inside a RepairItem reach the views only through
     * setItem or invalidateAll.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Checks item before edit. An unknown id returns false and changes nothing, and a value of the
     * wrong type fails the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            this.setItem((RepairItem) variable);
        } else if (BR.edit == variableId) {
            this.setEdit((Boolean) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Raises only bit 1, so the pass that follows rewrites the item's views and leaves the input's
     * visibility as it is.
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
     * Raises only bit 2, so a pass run for this call alone leaves the item views, and any text
     * typed into the input, untouched.
     */
    public void setEdit(@Nullable Boolean Edit) {
        this.mEdit = Edit;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(BR.edit);
        super.requestRebind();
    }

    @Nullable
    public Boolean getEdit() {
        return this.mEdit;
    }

    /**
     * Taking and zeroing the flags under the lock keeps a bit raised by a setter during this pass
     * for the next one.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        RepairItem item = this.mItem;
        Boolean edit = this.mEdit;
        String itemDesc = null;
        boolean itemShowFaultImgs = false;
        boolean itemIsShowDayHour = false;
        String itemShowDayHour = null;
        String itemTotalPriceStr = null;
        String itemRepairResultDesc = null;
        boolean itemShowRepairResultImgs = false;
        boolean editValue = false;
        // Mask 5 is the item bit 1 plus the invalidate bit 4; mask 6 is the edit bit 2 plus bit 4.
        if ((dirtyFlags & 5L) != 0L && item != null) {
            itemDesc = item.getDesc();
            itemShowFaultImgs = item.getShowFaultImgs();
            itemIsShowDayHour = item.isShowDayHour();
            itemShowDayHour = item.getShowDayHour();
            itemTotalPriceStr = item.getTotalPriceStr();
            itemRepairResultDesc = item.getRepairResultDesc();
            itemShowRepairResultImgs = item.getShowRepairResultImgs();
        }

        if ((dirtyFlags & 6L) != 0L) {
            // A null edit counts as false, which hides the result input.
            editValue = ViewDataBinding.safeUnbox(edit);
        }

        // Worked case: after setEdit alone the flags are 2 and 2 & 5 = 0, so this block is
        // skipped; after setItem the flags are 1 and 1 & 5 = 1, so it runs.
        if ((dirtyFlags & 5L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView1, itemDesc);
            this.mboundView2.setVisibility(itemShowFaultImgs ? View.VISIBLE : View.GONE);
            this.mboundView3.setVisibility(itemIsShowDayHour ? View.VISIBLE : View.GONE);
            TextViewBindingAdapter.setText(this.mboundView4, itemShowDayHour);
            TextViewBindingAdapter.setText(this.mboundView5, "合计：¥" + itemTotalPriceStr);
            TextViewBindingAdapter.setText(this.mboundView6, itemRepairResultDesc);
            this.repairResultAutoFit.setVisibility(itemShowRepairResultImgs ? View.VISIBLE : View.GONE);
            // The result text goes both to the read-only view and to the input, so turning edit on
            // shows the input already holding the item's current text.
            TextViewBindingAdapter.setText(this.repairResultDescEt, itemRepairResultDesc);
        }

        if ((dirtyFlags & 6L) != 0L) {
            // After setItem alone the flags are 1 and 1 & 6 = 0, so the input keeps its
            // visibility. After invalidateAll, both blocks run, since 4 & 5 and 4 & 6 are both 4.
            this.repairResultDescEt.setVisibility(editValue ? View.VISIBLE : View.GONE);
        }
    }

    @NonNull
    public static ItemRepairResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component, which is null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRepairResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates the binding, attaching it to root when
        // attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.item_repair_result, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemRepairResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRepairResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks the root tag through bind.
        return bind(inflater.inflate(R.layout.item_repair_result, null, false), bindingComponent);
    }

    @NonNull
    public static ItemRepairResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRepairResultBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose root tag does not name this layout fails with RuntimeException.
        if (!"layout/item_repair_result_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ItemRepairResultBinding(bindingComponent, view);
        }
    }

    static {
        // No included layout carries its own binding.
        sIncludes = null;
        // Views with an id and no expression; the lower indices are the tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.auto_fit, 9);
        sViewsWithIds.put(R.id.repair_products, 10);
        sViewsWithIds.put(R.id.repair_result_layout, 11);
        sViewsWithIds.put(R.id.snpl_moment_add_photos, 12);
    }
}
