/*
 * Data-binding class for the item_product layout. It maps the layout's views to fields, holds one
 * RepairProduct variable, and writes the product's name, brand and price-count text into three
 * TextViews. setProduct and invalidateAll set change bits in mDirtyFlags under a lock.
 * executeBindings consumes those bits when the base class runs it after requestRebind. The static
 * inflate and bind methods create instances, and bind first checks that the root view carries this
 * layout's tag.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylaza.driver.seller.BR;
import com.sylaza.driver.seller.R;
import com.sylaza.driver.seller.bean.RepairProduct;

/**
 * Binding for item_product, one product row of a repair item: name, brand and "price x count"
 * from the product variable.
 */
public class ItemProductBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView arrowIv;
    @NonNull
    public final LinearLayout leftLayout;
    @NonNull
    public final View line;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @Nullable
    private RepairProduct mProduct;
    private long mDirtyFlags;

    public ItemProductBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // All bits stay set until the invalidateAll call at the end of the constructor replaces
        // them with the rebind bit.
        this.mDirtyFlags = -1L;
        // mapBindings fills a 7-slot array. Indices 0 to 3 are the root and the three text views,
        // and 4 to 6 are the id-only views listed in sViewsWithIds.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.arrowIv = (ImageView) bindings[5];
        this.leftLayout = (LinearLayout) bindings[4];
        this.line = (View) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The tags used to find the bound views are cleared once the views are mapped.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.setRootTag(root);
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
            // Any set bit, including the invalidate bit, means executeBindings still has work to
            // do.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The product is not observed, so no field change ever triggers a rebind.
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // An unknown variable id returns false instead of throwing.
        if (BR.product == variableId) {
            this.setProduct((RepairProduct) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setProduct(@Nullable RepairProduct Product) {
        this.mProduct = Product;
        synchronized (this) {
            // Bit 1 marks the product as changed. The views are rewritten in a later
            // executeBindings pass, not in this call.
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.product);
        super.requestRebind();
    }

    @Nullable
    public RepairProduct getProduct() {
        return this.mProduct;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // The flags are read and cleared under the lock, so a setProduct call made during
            // binding sets bits for the next pass.
            this.mDirtyFlags = 0L;
        }

        RepairProduct product = this.mProduct;
        String productName = null;
        String productBran = null;
        String productShowPriceCount = null;
        // Mask 3 is the product bit 1 plus the invalidate bit 2. A null product clears the texts.
        if ((dirtyFlags & 3L) != 0L && product != null) {
            productName = product.getName();
            productBran = product.getBran();
            productShowPriceCount = product.getShowPriceCount();
        }

        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView1, productName);
            // The fixed prefix is joined to whatever getBran returned by string concatenation.
            TextViewBindingAdapter.setText(this.mboundView2, "品牌：" + productBran);
            TextViewBindingAdapter.setText(this.mboundView3, productShowPriceCount);
        }
    }

    @NonNull
    public static ItemProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // This overload and the other short overloads fall back to the app-wide default binding
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_product, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated without a parent and then checked and wrapped by bind.
        return bind(inflater.inflate(R.layout.item_product, null, false), bindingComponent);
    }

    @NonNull
    public static ItemProductBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemProductBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from item_product carries the tag layout/item_product_0; any other
        // view throws.
        if (!"layout/item_product_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ItemProductBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = null;
        // Views with an id and no expression; the lower indices are the tagged views.
        sViewsWithIds = new SparseIntArray();
        // Each value is a slot in the mapBindings array and matches a cast in the constructor.
        sViewsWithIds.put(R.id.left_layout, 4);
        sViewsWithIds.put(R.id.arrow_iv, 5);
        sViewsWithIds.put(R.id.line, 6);
    }
}
