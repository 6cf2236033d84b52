/*
 * Binds the add-repair-product form to a RepairProduct and an editable flag. Each setter stores
 * its value, sets its own dirty bit (1 for product, 2 for editable), notifies the change and
 * requests a rebind. executeBindings then takes and clears the flags under a lock and updates only
 * the groups whose bits are set. A dirty product fills six EditTexts with the product's text
 * values, and a dirty editable flag enables or disables those same six fields. The inflate and
 * bind overloads inflate the layout and check the root's tag before building the binding.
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.sylaza.driver.seller.BR;
import com.sylaza.driver.seller.R;
import com.sylaza.driver.seller.bean.RepairProduct;

public class ActivityAddRepairProductBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final EditText branTv;
    @NonNull
    public final EditText countTv;
    @NonNull
    public final TextView deleteTv;
    @NonNull
    public final EditText descTv;
    @NonNull
    public final EditText guaranteeTv;
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    public final EditText nameTv;
    @NonNull
    public final EditText priceTv;
    @NonNull
    public final TextView selectRepairProduct;
    @NonNull
    public final TextView submitBtn;
    @Nullable
    private RepairProduct mProduct;
    @Nullable
    private Boolean mEditable;
    /**
     * Bit 1 is product, bit 2 is editable, and bit 4 is set by invalidateAll. Because 4 & 5 and 4
     * & 6 are both non-zero, bit 4 forces both groups in executeBindings.
     */
    private long mDirtyFlags;

    public ActivityAddRepairProductBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Ten slots: sViewsWithIds supplies slots 7 to 9 (selectRepairProduct, submitBtn and
        // deleteTv). Slots 0 to 6 are found by binding tag, which is why each of those seven views
        // has its tag cleared below.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.branTv = (EditText) bindings[2];
        this.branTv.setTag(null);
        this.countTv = (EditText) bindings[3];
        this.countTv.setTag(null);
        this.deleteTv = (TextView) bindings[9];
        this.descTv = (EditText) bindings[6];
        this.descTv.setTag(null);
        this.guaranteeTv = (EditText) bindings[5];
        this.guaranteeTv.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.nameTv = (EditText) bindings[1];
        this.nameTv.setTag(null);
        this.priceTv = (EditText) bindings[4];
        this.priceTv.setTag(null);
        this.selectRepairProduct = (TextView) bindings[7];
        this.submitBtn = (TextView) bindings[8];
        this.setRootTag(root);
        // Sets the flags to 4, so the first pass writes both the field texts and their enabled
        // state.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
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

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so field changes never set a dirty bit.
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.product and BR.editable are applied. The setters pass the same ids to
        // notifyPropertyChanged.
        if (BR.product == variableId) {
            this.setProduct((RepairProduct) variable);
        } else if (BR.editable == variableId) {
            this.setEditable((Boolean) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setProduct(@Nullable RepairProduct Product) {
        this.mProduct = Product;
        synchronized (this) {
            // Bit 1 falls in mask 5 in executeBindings, so the next pass refreshes only the texts.
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.product);
        // Schedules executeBindings instead of running it here.
        super.requestRebind();
    }

    @Nullable
    public RepairProduct getProduct() {
        return this.mProduct;
    }

    public void setEditable(@Nullable Boolean Editable) {
        this.mEditable = Editable;
        synchronized (this) {
            // Bit 2 falls in mask 6, so the next pass reapplies only the enabled state.
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(BR.editable);
        super.requestRebind();
    }

    @Nullable
    public Boolean getEditable() {
        return this.mEditable;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and zeroed under the lock. A setter that runs during this pass
            // then sets fresh bits and triggers another pass, so its change is not lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        RepairProduct product = this.mProduct;
        Boolean editable = this.mEditable;
        boolean productEditable = false;
        String localBran = null;
        String localGuarantee = null;
        String localCount = null;
        String localName = null;
        String localMemo = null;
        String localPrice = null;
        // Mask 5 is bits 1 and 4, set by setProduct or invalidateAll. For example, flags of 2
        // (only setEditable) give 2 & 5 = 0, so the texts are left as the user typed them.
        if ((dirtyFlags & 5L) != 0L && product != null) {
            localBran = product.getBran();
            localName = product.getName();
            localCount = product.getCountStr();
            localMemo = product.getMemo();
            localPrice = product.getPriceStr();
            localGuarantee = product.getGuarantee();
        }

        if ((dirtyFlags & 6L) != 0L) {
            // safeUnbox turns a null Boolean into false, so a null editable disables all six
            // fields.
            productEditable = ViewDataBinding.safeUnbox(editable);
        }

        // Mask 6 is bits 2 and 4. For example, flags of 1 give 1 & 6 = 0, leaving the enabled
        // state unchanged.
        if ((dirtyFlags & 6L) != 0L) {
            this.branTv.setEnabled(productEditable);
            this.countTv.setEnabled(productEditable);
            this.descTv.setEnabled(productEditable);
            this.guaranteeTv.setEnabled(productEditable);
            this.nameTv.setEnabled(productEditable);
            this.priceTv.setEnabled(productEditable);
        }

        // Runs even when product is null; the locals then stay null and every field is cleared.
        if ((dirtyFlags & 5L) != 0L) {
            TextViewBindingAdapter.setText(this.branTv, localBran);
            TextViewBindingAdapter.setText(this.countTv, localCount);
            TextViewBindingAdapter.setText(this.descTv, localMemo);
            TextViewBindingAdapter.setText(this.guaranteeTv, localGuarantee);
            TextViewBindingAdapter.setText(this.nameTv, localName);
            TextViewBindingAdapter.setText(this.priceTv, localPrice);
        }

    }

    @NonNull
    public static ActivityAddRepairProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddRepairProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding for it, attaching to root
        // only when attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.activity_add_repair_product, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityAddRepairProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddRepairProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and detached, then bind checks the root's tag.
        return bind(inflater.inflate(R.layout.activity_add_repair_product, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityAddRepairProductBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddRepairProductBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root whose tag differs, or is null, throws a RuntimeException that names the tag it
        // found.
        if (!"layout/activity_add_repair_product_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityAddRepairProductBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids for slots 7 to 9, the three views looked up by id rather than by binding tag.
        sViewsWithIds.put(2131296977, 7);
        sViewsWithIds.put(2131297034, 8);
        sViewsWithIds.put(2131296471, 9);
    }
}
