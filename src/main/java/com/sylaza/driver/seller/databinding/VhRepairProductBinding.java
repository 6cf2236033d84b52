/*
 * Fills a product-picker row from a RepairProduct. setProduct sets bit 1 in mDirtyFlags and
 * invalidateAll sets bit 2, and each then asks for a rebind. executeBindings takes the flags and
 * clears them under the object's lock, reads the product's five getters once, and writes the four
 * texts and the visibility of the warranty line. The static inflate and bind factories create the
 * binding from the layout resource, or from an inflated view whose root carries the layout tag.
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
 * Binding for vh_repair_product, a row of the product picker: name, brand, warranty and price
 * from the product variable.
 */
public class VhRepairProductBinding extends ViewDataBinding {
    /**
     * There are no included layouts, so mapBindings has no nested bindings to build.
     */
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
    private RepairProduct mProduct;
    /**
     * Pending-change bits: 1 means the product was replaced and 2 means everything must be
     * rebound. After construction they change only inside synchronized(this).
     */
    private long mDirtyFlags;

    public VhRepairProductBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Marks everything dirty until invalidateAll below narrows the value to the rebind bit.
        this.mDirtyFlags = -1L;
        // Walks the inflated tree and collects the five views by their binding tags: index 0 is
        // the root LinearLayout and indexes 1 to 4 are the TextViews.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The binding tags are needed only for the mapping step, so each one is cleared afterwards
        // and the view's tag is free again.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can find it again for that view.
        this.setRootTag(root);
        // Schedules the first executeBindings, which writes every view even before any product is
        // set.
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
            // Any set bit, including the rebind bit from invalidateAll, means executeBindings
            // still has work to do.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registers no observable fields, so changes inside a RepairProduct are not
        // seen. Only setProduct or invalidateAll refresh the row.
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for any other id, which tells the caller the variable does not belong to
        // this layout.
        if (BR.product == variableId) {
            this.setProduct((RepairProduct) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setProduct(@Nullable RepairProduct Product) {
        // The reference is written outside the lock; only the flag update is synchronized.
        this.mProduct = Product;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.product);
        // requestRebind schedules executeBindings instead of running it, so several setProduct
        // calls before the next frame lead to one pass.
        super.requestRebind();
    }

    @Nullable
    public RepairProduct getProduct() {
        return this.mProduct;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing the flags in one locked step means a setProduct during the pass
            // sets a fresh bit and gets a pass of its own.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // The product is read once, after the flags. With a null product every local keeps its
        // default, so the warranty line ends up GONE.
        RepairProduct product = this.mProduct;
        String productName = null;
        String productBran = null;
        String productGuarantee = null;
        boolean productShowGuarantee = false;
        String productShowPrice = null;
        // Mask 3 covers both the product bit and the rebind bit. For example, flags 2 after
        // invalidateAll gives 2 & 3 = 2, so the getters run again.
        if ((dirtyFlags & 3L) != 0L && product != null) {
            productName = product.getName();
            productBran = product.getBran();
            productGuarantee = product.getGuarantee();
            productShowGuarantee = product.getShowGuarantee();
            productShowPrice = product.getShowPrice();
        }

        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView1, productName);
            // The label prefixes are added here; the product supplies only the values.
            TextViewBindingAdapter.setText(this.mboundView2, "品牌：" + productBran);
            TextViewBindingAdapter.setText(this.mboundView3, "质保：" + productGuarantee);
            // The warranty line shows only when getShowGuarantee returns true; GONE also frees its
            // space in the row.
            this.mboundView3.setVisibility(productShowGuarantee ? View.VISIBLE : View.GONE);
            TextViewBindingAdapter.setText(this.mboundView4, productShowPrice);
        }
    }

    @NonNull
    public static VhRepairProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VhRepairProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.vh_repair_product, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static VhRepairProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VhRepairProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent the inflater ignores the root's layout_ attributes from the XML.
        return bind(inflater.inflate(R.layout.vh_repair_product, null, false), bindingComponent);
    }

    @NonNull
    public static VhRepairProductBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VhRepairProductBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The generated layout sets this tag on its root. Any other view, including the root of
        // another layout, is rejected with a RuntimeException.
        if (!"layout/vh_repair_product_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new VhRepairProductBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = null;
        // Every view it holds is tagged, so none is looked up by id.
        sViewsWithIds = null;
    }
}
