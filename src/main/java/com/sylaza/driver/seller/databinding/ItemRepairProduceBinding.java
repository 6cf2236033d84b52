/*
 * Holds the views of one repair product row and copies the fields of a RepairProduct into them.
 * setRepairProduct stores the bean, raises dirty bit 1 and asks for a rebind. executeBindings
 * later reads and clears the dirty bits under the instance lock. When bit 1 or the invalidate bit
 * 2 is set, it writes the name, the getShowPriceCount text, the brand and guarantee texts, and the
 * guarantee line's visibility. The static inflate and bind methods build an instance from the
 * layout or from an already inflated view.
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
import com.sylaza.driver.seller.bean.RepairProduct;

/**
 * Binding for item_repair_produce, a product line under a repair item of an order. The variable
 * is named RepairProduct, so its setter is setRepairProduct.
 */
public class ItemRepairProduceBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @Nullable
    private RepairProduct mRepairProduct;
    /**
     * Bit 1 marks a new RepairProduct and bit 2 asks for a full rebind, while 0 means nothing is
     * pending. After construction, every change to this field happens inside synchronized(this).
     */
    private long mDirtyFlags;

    public ItemRepairProduceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Starts with every bit set, so the binding counts as pending until invalidateAll, a few
        // lines below, replaces the value with the invalidate bit alone.
        this.mDirtyFlags = -1L;
        // Walks the view tree once and fills a five-slot array of the tagged views, with slot 0
        // holding the root LinearLayout.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that was used to find this view during mapping, leaving the tag free for
        // other uses; setRootTag below links the root view to this binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.setRootTag(root);
        // Schedules the first full bind, so the views are filled even if setRepairProduct is never
        // called; with no bean the guarantee line starts hidden because the flag defaults to
        // false.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 sits above the variable bits, so every mask in executeBindings includes it.
            this.mDirtyFlags = 2L;
        }

        // Only schedules executeBindings; the views change on that later pass, not inside this
        // call.
        this.requestRebind();
    }

    /**
     * Reports true from construction until the first executeBindings clears the flags, and again
     * after any setter or invalidateAll.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    /**
     * No observable field is watched (the super call passed 0), so edits made inside a
     * RepairProduct after it is set reach the views only when setRepairProduct or invalidateAll
     * runs again.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Lets generic code set the variable by its BR id. Any other id changes nothing and returns
     * false, and a value of another type fails the cast with ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.RepairProduct == variableId) {
            this.setRepairProduct((RepairProduct) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Stores the bean before raising the dirty bit, so the rebind that follows reads the new
     * value; null is accepted and clears the texts.
     */
    public void setRepairProduct(@Nullable RepairProduct RepairProduct) {
        this.mRepairProduct = RepairProduct;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.RepairProduct);
        super.requestRebind();
    }

    @Nullable
    public RepairProduct getRepairProduct() {
        return this.mRepairProduct;
    }

    /**
     * Copying and zeroing the flags in one locked step means a bit raised by a setter during this
     * pass stays set for the next pass rather than being wiped.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        RepairProduct repairProduct = this.mRepairProduct;
        String repairProductName = null;
        String repairProductShowPriceCount = null;
        String repairProductBran = null;
        String repairProductGuarantee = null;
        boolean repairProductShowGuarantee = false;
        // Mask 3 covers variable bit 1 and invalidate bit 2: after setRepairProduct the flags are
        // 1 and 1 & 3 = 1, after invalidateAll they are 2 and 2 & 3 = 2, so both cases rebind. A
        // null bean keeps the null and false defaults.
        if ((dirtyFlags & 3L) != 0L && repairProduct != null) {
            repairProductName = repairProduct.getName();
            repairProductShowPriceCount = repairProduct.getShowPriceCount();
            repairProductBran = repairProduct.getBran();
            repairProductGuarantee = repairProduct.getGuarantee();
            repairProductShowGuarantee = repairProduct.getShowGuarantee();
        }

        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView1, repairProductName);
            TextViewBindingAdapter.setText(this.mboundView2, repairProductShowPriceCount);
            // Brand and guarantee texts carry a fixed label in front of the bean's value.
            TextViewBindingAdapter.setText(this.mboundView3, "品牌：" + repairProductBran);
            TextViewBindingAdapter.setText(this.mboundView4, "质保：" + repairProductGuarantee);
            // GONE rather than INVISIBLE, so a hidden guarantee line takes no space in the row.
            this.mboundView4.setVisibility(repairProductShowGuarantee ? View.VISIBLE : View.GONE);
        }
    }

    @NonNull
    public static ItemRepairProduceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component, which is null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRepairProduceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates the binding itself, attaching the view
        // to root when attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.item_repair_produce, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemRepairProduceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRepairProduceBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no container's layout params apply, then lets bind check the
        // root tag.
        return bind(inflater.inflate(R.layout.item_repair_produce, null, false), bindingComponent);
    }

    @NonNull
    public static ItemRepairProduceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRepairProduceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag identifies this layout; a view from another layout, or one without that
        // tag, fails here with RuntimeException rather than with a bad cast later.
        if (!"layout/item_repair_produce_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ItemRepairProduceBinding(bindingComponent, view);
        }
    }

    static {
        // No included layout carries a binding of its own.
        sIncludes = null;
        // Every view it holds is tagged, so none is looked up by id.
        sViewsWithIds = null;
    }
}
