/*
 * Binds one order row. An OrderBean supplies the order number, the state text and the names of its
 * store and plan. The other views of the row are public fields that the binding never writes.
 * setOrder stores the bean, raises dirty bit 1 and requests a rebind. executeBindings clears the
 * bits under the lock and rewrites the four texts when bit 1 or the invalidate bit 2 is set.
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
import com.sylaza.driver.seller.bean.OrderBean;

/**
 * Binding for vh_order_list, a row of the order lists: order number, state, store and plan
 * names from the order variable (OrderInfoP fills the rest of the row).
 */
public class VhOrderListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * This view and the other public views that never get setTag(null) are found by id and receive
     * no value from the order.
     */
    @NonNull
    public final TextView codeDescribeTv;
    @NonNull
    public final TextView costByUser;
    @NonNull
    public final TextView costToStore;
    /**
     * The root view of the row, slot 0 of the mapped array.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView orderCode;
    @NonNull
    public final TextView orderDate;
    @NonNull
    public final TextView orderDateShort;
    @NonNull
    public final TextView orderStateTv;
    @NonNull
    public final TextView planAmount;
    @NonNull
    public final LinearLayout serviceLayout;
    @NonNull
    public final ImageView storeIcon;
    @NonNull
    public final TextView storeName;
    @NonNull
    public final TextView txtPlanName;
    @Nullable
    private OrderBean mOrder;
    /**
     * Bit 1 marks a new order and bit 2 asks for a full rebind; 0 means nothing is pending.
     */
    private long mDirtyFlags;

    public VhOrderListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Thirteen slots: 0 to 4 are the root and the four bound texts, all tagged, and 5 to 12
        // come from the id table in the static block.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.codeDescribeTv = (TextView) bindings[8];
        this.costByUser = (TextView) bindings[11];
        this.costToStore = (TextView) bindings[12];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.orderCode = (TextView) bindings[1];
        this.orderCode.setTag(null);
        // orderDate and the other views here without setTag(null) were found by id, so their tags
        // are left alone.
        this.orderDate = (TextView) bindings[9];
        this.orderDateShort = (TextView) bindings[7];
        this.orderStateTv = (TextView) bindings[2];
        this.orderStateTv.setTag(null);
        this.planAmount = (TextView) bindings[10];
        this.serviceLayout = (LinearLayout) bindings[6];
        this.storeIcon = (ImageView) bindings[5];
        this.storeName = (TextView) bindings[3];
        this.storeName.setTag(null);
        this.txtPlanName = (TextView) bindings[4];
        this.txtPlanName.setTag(null);
        this.setRootTag(root);
        // The first pass runs with no order, so the order number view shows only its label and the
        // other three texts are null.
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
     * No observable field is watched, so changes inside an OrderBean reach the row only through
     * setOrder or invalidateAll.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * An unknown id returns false and changes nothing, and a value of the wrong type fails the
     * cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.order == variableId) {
            this.setOrder((OrderBean) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Stores the order before raising the bit, so the rebind reads the new value; a null order
     * clears the texts except the label.
     */
    public void setOrder(@Nullable OrderBean Order) {
        this.mOrder = Order;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.order);
        super.requestRebind();
    }

    @Nullable
    public OrderBean getOrder() {
        return this.mOrder;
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

        OrderBean order = this.mOrder;
        String orderCode = null;
        String orderStateStr = null;
        String orderStoreName = null;
        String orderPlanName = null;
        // Mask 3 covers bits 1 and 2: after setOrder the flags are 1 and 1 & 3 = 1, and after
        // invalidateAll they are 2 and 2 & 3 = 2, so both cases rebind.
        if ((dirtyFlags & 3L) != 0L && order != null) {
            orderCode = order.getCode();
            orderStateStr = order.getStateStr();
            // A missing store or plan leaves its name null.
            if (order.getStore() != null) {
                orderStoreName = order.getStore().getName();
            }
            if (order.getPlan() != null) {
                orderPlanName = order.getPlan().getName();
            }
        }

        if ((dirtyFlags & 3L) != 0L) {
            // The order code appears after a fixed label.
            TextViewBindingAdapter.setText(this.orderCode, "订单号：" + orderCode);
            TextViewBindingAdapter.setText(this.orderStateTv, orderStateStr);
            TextViewBindingAdapter.setText(this.storeName, orderStoreName);
            TextViewBindingAdapter.setText(this.txtPlanName, orderPlanName);
        }
    }

    @NonNull
    public static VhOrderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component, which is null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VhOrderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the row and creates the binding, attaching it to root when
        // attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.vh_order_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static VhOrderListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VhOrderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no container's layout params apply, then checks the tag
        // through bind.
        return bind(inflater.inflate(R.layout.vh_order_list, null, false), bindingComponent);
    }

    @NonNull
    public static VhOrderListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VhOrderListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout fails here with RuntimeException rather than with a cast
        // error later.
        if (!"layout/vh_order_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new VhOrderListBinding(bindingComponent, view);
        }
    }

    static {
        // No included layout carries its own binding.
        sIncludes = null;
        // Views with an id and no expression; the lower indices are the tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.store_icon, 5);
        sViewsWithIds.put(R.id.service_layout, 6);
        sViewsWithIds.put(R.id.order_date_short, 7);
        sViewsWithIds.put(R.id.code_describe_tv, 8);
        sViewsWithIds.put(R.id.order_date, 9);
        sViewsWithIds.put(R.id.plan_amount, 10);
        sViewsWithIds.put(R.id.cost_by_user, 11);
        sViewsWithIds.put(R.id.cost_to_store, 12);
    }
}
