/*
 * Binds the order-detail screen to two variables: an order, which drives most of the texts and
 * section visibility, and a plan oil product, which fills the oil row. The setters store a
 * variable, set its bit in the shared mDirtyFlags mask and ask for a rebind; executeBindings later
 * takes and clears that mask and refreshes only the views whose masks match. Bit 0x1 stands for
 * the plan oil, 0x2 for the order and 0x4 for a full refresh. The bind and inflate factories build
 * an instance only from the matching layout, and the constructor runs invalidateAll, so the first
 * pass refreshes every bound view.
 */
package com.sylaza.driver.seller.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sylaza.driver.seller.BR;
import com.sylaza.R;
import com.sylaza.driver.seller.bean.OrderBean;
import com.sylaza.driver.seller.bean.PlanProductBean;

/**
 * Holds a view reference for every mapped view, public or private, plus the two bound variables.
 * No observable fields are registered, so each refresh starts from a setter call or from
 * invalidateAll.
 */
public class ActivityOrderDetailBinding extends ViewDataBinding {
  /**
   * The layout has no included layouts, so mapBindings receives null include data.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps view ids that carry no binding expression to binding slots 38 to 67; views with
   * expressions fill slots 0 to 37.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Slot 38 backs the public rootView field; the layout root itself takes slot 0 as
    // rootContentLayout.
    sViewsWithIds.put(R.id.root_view, 38);
    sViewsWithIds.put(com.sylaza.driver.seller.R.id.state_text_layout, 39);
    sViewsWithIds.put(com.sylaza.driver.seller.R.id.order_state_tv, 40);
    sViewsWithIds.put(com.sylaza.driver.seller.R.id.order_date_layout, 41);
    sViewsWithIds.put(R.id.date_time_tv, 42);
    sViewsWithIds.put(R.id.order_service_date_tv, 43);
    sViewsWithIds.put(R.id.pick_up_location_layout, 44);
    sViewsWithIds.put(R.id.pick_up_location_tv, 45);
    sViewsWithIds.put(com.sylaza.driver.seller.R.id.order_info_layout, 46);
    sViewsWithIds.put(R.id.order_code, 47);
    sViewsWithIds.put(com.sylaza.driver.seller.R.id.order_date, 48);
    sViewsWithIds.put(com.sylaza.driver.seller.R.id.contact_info_layout, 49);
    sViewsWithIds.put(R.id.contact_name_tv, 50);
    sViewsWithIds.put(R.id.call_layout, 51);
    sViewsWithIds.put(R.id.contact_phone_tv, 52);
    sViewsWithIds.put(R.id.car_name_tv, 53);
    sViewsWithIds.put(R.id.fault_auto_fit, 54);
    sViewsWithIds.put(R.id.check_fee, 55);
    sViewsWithIds.put(R.id.check_result, 56);
    sViewsWithIds.put(R.id.coupon_layout, 57);
    sViewsWithIds.put(R.id.coupon_amount_tv, 58);
    sViewsWithIds.put(R.id.plan_name, 59);
    sViewsWithIds.put(R.id.inner_services_layout, 60);
    sViewsWithIds.put(R.id.repair_result_tag_tv, 61);
    sViewsWithIds.put(R.id.check_results_view, 62);
    sViewsWithIds.put(R.id.old_inner_services_layout, 63);
    sViewsWithIds.put(R.id.shrink, 64);
    sViewsWithIds.put(R.id.shrink_iv, 65);
    sViewsWithIds.put(R.id.inner_line, 66);
    sViewsWithIds.put(R.id.inner_services_layout_check, 67);
  }
  // views
  @NonNull
  public final android.widget.LinearLayout callLayout;
  @NonNull
  public final android.widget.TextView carNameTv;
  @NonNull
  public final android.widget.LinearLayout changeTimeTip;
  /**
   * Shown only when the order allows its time to be edited.
   */
  @NonNull
  public final android.widget.EditText checkFee;
  /**
   * Shown only when the order asks for a check fee input.
   */
  @NonNull
  public final android.widget.LinearLayout checkFeeInputLayout;
  @NonNull
  public final android.widget.EditText checkResult;
  @NonNull
  public final com.sylaza.driver.seller.ui.views.CheckResultsView checkResultsView;
  @NonNull
  public final android.widget.LinearLayout contactInfoLayout;
  @NonNull
  public final android.widget.TextView contactNameTv;
  @NonNull
  public final android.widget.TextView contactPhoneTv;
  /**
   * Shows the order's costByUser2 amount, formatted with the amount string resource.
   */
  @NonNull
  public final android.widget.TextView costByUser;
  /**
   * Shows costToStore for order type 2 and costToStore2 for any other type.
   */
  @NonNull
  public final android.widget.TextView costToStore;
  @NonNull
  public final android.widget.TextView couponAmountTv;
  @NonNull
  public final android.widget.LinearLayout couponLayout;
  @NonNull
  public final android.widget.TextView dateTimeTv;
  @NonNull
  public final android.widget.LinearLayout detailLayout;
  @NonNull
  public final com.sylaza.adapter.AutoFitViewGroup faultAutoFit;
  @NonNull
  public final android.widget.LinearLayout frameNumberLayout;
  @NonNull
  public final android.view.View innerLine;
  @NonNull
  public final android.widget.LinearLayout innerServicesLayout;
  @NonNull
  public final android.widget.LinearLayout innerServicesLayoutCheck;
  /**
   * The layout root, in binding slot 0; it is only reached from executeBindings.
   */
  @NonNull
  private final android.widget.LinearLayout rootContentLayout;
  @NonNull
  private final android.widget.TextView planNameTv;
  @NonNull
  private final android.widget.TextView oilAmountTv;
  @NonNull
  private final android.widget.LinearLayout faultImgsLayout;
  @NonNull
  private final android.widget.TextView repairCountTv;
  /**
   * Shown only when the order type is 1, like type1DetailLayout.
   */
  @NonNull
  private final android.widget.LinearLayout type1Layout;
  @NonNull
  private final android.widget.TextView costByUserSummaryTv;
  @NonNull
  private final android.widget.TextView costByStoreTv;
  @NonNull
  private final android.widget.TextView costByPlatTv;
  @NonNull
  private final android.widget.TextView costToStoreDetailTv;
  @NonNull
  private final android.widget.LinearLayout type1DetailLayout;
  /**
   * Shown only for order type 2, as are frameNumberLayout and repairReasonLayout.
   */
  @NonNull
  private final android.widget.LinearLayout type2Layout;
  @NonNull
  private final android.widget.TextView costByUserDetailTv;
  @NonNull
  private final android.widget.TextView faultDescTv;
  @NonNull
  private final android.widget.TextView costByStoreDetailTv;
  @NonNull
  private final android.widget.TextView costByPlatDetailTv;
  @NonNull
  private final android.widget.TextView planNameDetailTv;
  /**
   * Receives the string from getShowChejia as it is.
   */
  @NonNull
  private final android.widget.TextView chejiaTv;
  @NonNull
  private final android.widget.LinearLayout travelLayout;
  @NonNull
  private final android.widget.TextView travelTv;
  @NonNull
  private final android.widget.LinearLayout oilInfoLayout;
  @NonNull
  public final android.widget.ImageView oilLogo;
  @NonNull
  public final android.widget.TextView oilNum;
  @NonNull
  public final android.widget.LinearLayout oldInnerServicesLayout;
  @NonNull
  public final android.widget.LinearLayout oldPlanInfoLayout;
  @NonNull
  public final android.widget.TextView orderCode;
  @NonNull
  public final android.widget.TextView orderDate;
  @NonNull
  public final android.widget.LinearLayout orderDateLayout;
  @NonNull
  public final android.widget.LinearLayout orderInfoLayout;
  @NonNull
  public final android.widget.LinearLayout orderNormalPayInfo;
  @NonNull
  public final android.widget.TextView orderServiceDateTv;
  @NonNull
  public final android.widget.TextView orderServiceDescEt;
  @NonNull
  public final android.widget.TextView orderStateTv;
  @NonNull
  public final android.widget.LinearLayout pickUpLocationLayout;
  @NonNull
  public final android.widget.TextView pickUpLocationTv;
  @NonNull
  public final android.widget.LinearLayout planInfoLayout;
  @NonNull
  public final android.widget.TextView planName;
  @NonNull
  public final android.widget.LinearLayout repairProductsLayout;
  @NonNull
  public final android.widget.LinearLayout repairProjectsLayout;
  @NonNull
  public final android.widget.LinearLayout repairReasonLayout;
  @NonNull
  public final android.widget.TextView repairResultTagTv;
  @NonNull
  public final android.widget.LinearLayout rootView;
  @NonNull
  public final android.widget.LinearLayout secondPayInfoLayout;
  @NonNull
  public final android.widget.RelativeLayout shrink;
  @NonNull
  public final android.widget.ImageView shrinkIv;
  @NonNull
  public final android.widget.LinearLayout stateTextLayout;
  /**
   * Shows getTotalPrice2 passed through the amount string resource.
   */
  @NonNull
  public final android.widget.TextView totalFee;
  // variables
  @Nullable
  private PlanProductBean mPlanOil;
  /**
   * The order last passed to setOrder, or null, which leaves every order-driven section hidden and
   * every amount at zero on the next pass.
   */
  @Nullable
  private OrderBean mOrder;

  /**
   * Looks up all 68 slots in one pass over the inflated tree, casts each to its field type, then
   * tags the root and asks for a full bind.
   */
  public ActivityOrderDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The 0 tells the base class that no observable fields are tracked, which matches
    // onFieldChange always returning false.
    super(bindingComponent, root, 0);
    // The returned array holds views by slot; tagged views with expressions come first, and the
    // id-mapped ones follow at 38 to 67.
    final Object[] bindings = mapBindings(bindingComponent, root, 68, sIncludes, sViewsWithIds);
    // initialize fields
    this.callLayout = (android.widget.LinearLayout) bindings[51];
    this.carNameTv = (android.widget.TextView) bindings[53];
    this.changeTimeTip = (android.widget.LinearLayout) bindings[1];
    // Views found by binding tag have that tag cleared after lookup, so the tag field is free
    // again; id-mapped views keep theirs.
    this.changeTimeTip.setTag(null);
    this.checkFee = (android.widget.EditText) bindings[55];
    this.checkFeeInputLayout = (android.widget.LinearLayout) bindings[16];
    this.checkFeeInputLayout.setTag(null);
    this.checkResult = (android.widget.EditText) bindings[56];
    this.checkResultsView = (com.sylaza.driver.seller.ui.views.CheckResultsView) bindings[62];
    this.contactInfoLayout = (android.widget.LinearLayout) bindings[49];
    this.contactNameTv = (android.widget.TextView) bindings[50];
    this.contactPhoneTv = (android.widget.TextView) bindings[52];
    this.costByUser = (android.widget.TextView) bindings[27];
    this.costByUser.setTag(null);
    this.costToStore = (android.widget.TextView) bindings[32];
    this.costToStore.setTag(null);
    this.couponAmountTv = (android.widget.TextView) bindings[58];
    this.couponLayout = (android.widget.LinearLayout) bindings[57];
    this.dateTimeTv = (android.widget.TextView) bindings[42];
    this.detailLayout = (android.widget.LinearLayout) bindings[37];
    this.detailLayout.setTag(null);
    this.faultAutoFit = (com.sylaza.adapter.AutoFitViewGroup) bindings[54];
    this.frameNumberLayout = (android.widget.LinearLayout) bindings[4];
    this.frameNumberLayout.setTag(null);
    this.innerLine = (android.view.View) bindings[66];
    this.innerServicesLayout = (android.widget.LinearLayout) bindings[60];
    this.innerServicesLayoutCheck = (android.widget.LinearLayout) bindings[67];
    // Slot 0 is the layout root, so its binding tag is cleared too before setRootTag stores this
    // binding on the root.
    this.rootContentLayout = (android.widget.LinearLayout) bindings[0];
    this.rootContentLayout.setTag(null);
    this.planNameTv = (android.widget.TextView) bindings[10];
    this.planNameTv.setTag(null);
    this.oilAmountTv = (android.widget.TextView) bindings[11];
    this.oilAmountTv.setTag(null);
    this.faultImgsLayout = (android.widget.LinearLayout) bindings[15];
    this.faultImgsLayout.setTag(null);
    this.repairCountTv = (android.widget.TextView) bindings[18];
    this.repairCountTv.setTag(null);
    this.type1Layout = (android.widget.LinearLayout) bindings[2];
    this.type1Layout.setTag(null);
    this.costByUserSummaryTv = (android.widget.TextView) bindings[20];
    this.costByUserSummaryTv.setTag(null);
    this.costByStoreTv = (android.widget.TextView) bindings[21];
    this.costByStoreTv.setTag(null);
    this.costByPlatTv = (android.widget.TextView) bindings[22];
    this.costByPlatTv.setTag(null);
    this.costToStoreDetailTv = (android.widget.TextView) bindings[23];
    this.costToStoreDetailTv.setTag(null);
    this.type1DetailLayout = (android.widget.LinearLayout) bindings[26];
    this.type1DetailLayout.setTag(null);
    this.type2Layout = (android.widget.LinearLayout) bindings[28];
    this.type2Layout.setTag(null);
    this.costByUserDetailTv = (android.widget.TextView) bindings[29];
    this.costByUserDetailTv.setTag(null);
    this.faultDescTv = (android.widget.TextView) bindings[3];
    this.faultDescTv.setTag(null);
    this.costByStoreDetailTv = (android.widget.TextView) bindings[30];
    this.costByStoreDetailTv.setTag(null);
    this.costByPlatDetailTv = (android.widget.TextView) bindings[31];
    this.costByPlatDetailTv.setTag(null);
    this.planNameDetailTv = (android.widget.TextView) bindings[36];
    this.planNameDetailTv.setTag(null);
    this.chejiaTv = (android.widget.TextView) bindings[5];
    this.chejiaTv.setTag(null);
    this.travelLayout = (android.widget.LinearLayout) bindings[6];
    this.travelLayout.setTag(null);
    this.travelTv = (android.widget.TextView) bindings[7];
    this.travelTv.setTag(null);
    this.oilInfoLayout = (android.widget.LinearLayout) bindings[8];
    this.oilInfoLayout.setTag(null);
    this.oilLogo = (android.widget.ImageView) bindings[9];
    this.oilLogo.setTag(null);
    this.oilNum = (android.widget.TextView) bindings[12];
    this.oilNum.setTag(null);
    this.oldInnerServicesLayout = (android.widget.LinearLayout) bindings[63];
    this.oldPlanInfoLayout = (android.widget.LinearLayout) bindings[35];
    this.oldPlanInfoLayout.setTag(null);
    this.orderCode = (android.widget.TextView) bindings[47];
    this.orderDate = (android.widget.TextView) bindings[48];
    this.orderDateLayout = (android.widget.LinearLayout) bindings[41];
    this.orderInfoLayout = (android.widget.LinearLayout) bindings[46];
    this.orderNormalPayInfo = (android.widget.LinearLayout) bindings[19];
    this.orderNormalPayInfo.setTag(null);
    this.orderServiceDateTv = (android.widget.TextView) bindings[43];
    this.orderServiceDescEt = (android.widget.TextView) bindings[14];
    this.orderServiceDescEt.setTag(null);
    this.orderStateTv = (android.widget.TextView) bindings[40];
    this.pickUpLocationLayout = (android.widget.LinearLayout) bindings[44];
    this.pickUpLocationTv = (android.widget.TextView) bindings[45];
    this.planInfoLayout = (android.widget.LinearLayout) bindings[33];
    this.planInfoLayout.setTag(null);
    this.planName = (android.widget.TextView) bindings[59];
    this.repairProductsLayout = (android.widget.LinearLayout) bindings[34];
    this.repairProductsLayout.setTag(null);
    this.repairProjectsLayout = (android.widget.LinearLayout) bindings[17];
    this.repairProjectsLayout.setTag(null);
    this.repairReasonLayout = (android.widget.LinearLayout) bindings[13];
    this.repairReasonLayout.setTag(null);
    this.repairResultTagTv = (android.widget.TextView) bindings[61];
    // Comes from the root_view id entry, not from a binding tag, so no tag is cleared.
    this.rootView = (android.widget.LinearLayout) bindings[38];
    this.secondPayInfoLayout = (android.widget.LinearLayout) bindings[24];
    this.secondPayInfoLayout.setTag(null);
    this.shrink = (android.widget.RelativeLayout) bindings[64];
    this.shrinkIv = (android.widget.ImageView) bindings[65];
    this.stateTextLayout = (android.widget.LinearLayout) bindings[39];
    this.totalFee = (android.widget.TextView) bindings[25];
    this.totalFee.setTag(null);
    // Records this binding on the root view so the binding can be looked up from that view later.
    setRootTag(root);
    // The mDirtyFlags field starts with every bit set; this call replaces that with 0x4 and
    // schedules the first full pass.
    invalidateAll();
  }

  /**
   * Forces a complete refresh: 0x4 matches both the 0x5 plan-oil mask and the 0x6 order mask in
   * executeBindings.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, but 0x4 already covers what bits 0x1 and 0x2 would refresh, so
        // no pending change is lost.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  /**
   * Reports true whenever any bit is still set, either from a setter or from invalidateAll, before
   * executeBindings clears the mask.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  /**
   * Routes a generic variable id to the typed setter and returns false for any id this layout does
   * not declare; a value of the wrong class fails in the cast.
   */
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      if (BR.plan_oil == variableId) {
        setPlanOil((PlanProductBean) variable);
      }
      else if (BR.order == variableId) {
        setOrder((OrderBean) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  /**
   * Stores the plan oil product, marks bit 0x1 and schedules a rebind; only the four oil views
   * depend on it.
   */
  public void setPlanOil(@Nullable PlanProductBean PlanOil) {
    this.mPlanOil = PlanOil;
    synchronized(this) {
      // Set under the lock so it cannot interleave with executeBindings taking and clearing the
      // mask.
      mDirtyFlags |= 0x1L;
    }
    // Notifies listeners of this binding about the plan_oil property before the rebind runs.
    notifyPropertyChanged(BR.plan_oil);
    super.requestRebind();
  }
  @Nullable
  public PlanProductBean getPlanOil() {
    return mPlanOil;
  }
  /**
   * Stores the order, marks bit 0x2 and schedules a rebind of every order-driven view; changes
   * made inside the bean later need this setter or invalidateAll again.
   */
  public void setOrder(@Nullable OrderBean Order) {
    this.mOrder = Order;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.order);
    super.requestRebind();
  }
  @Nullable
  public OrderBean getOrder() {
    return mOrder;
  }

  /**
   * Reads the variables, derives strings and visibility values, then writes to the views in two
   * groups: the order group under mask 0x6 and the plan-oil group under mask 0x5.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the mask atomically, so a setter that runs during this pass sets a fresh
    // bit and triggers another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String planOilAuount = null;
    // Variables are read once into locals, so a setter called mid-pass does not mix old and new
    // values in one refresh.
    com.sylaza.driver.seller.bean.PlanProductBean planOil = mPlanOil;
    java.lang.String planOilLogo = null;
    java.lang.String planOilName = null;
    java.lang.String planOilOil_num = null;
    com.sylaza.driver.seller.bean.OrderBean order = mOrder;
    double orderCostByUser2Double = 0.0;
    boolean orderShowOldInnerService = false;
    boolean orderSecendOrder = false;
    double orderCostByStoreDouble = 0.0;
    boolean orderShowOilInfo = false;
    boolean orderShowPayInfo = false;
    boolean orderShowEditOrderTimeTap = false;
    boolean orderShowCheckFee = false;
    boolean orderShowNormalPaiInfo = false;
    double orderCostByPlatDouble = 0.0;
    com.sylaza.driver.seller.bean.PlanBean orderPlan = null;
    double orderCostByUserDouble = 0.0;
    boolean orderShowInnerService = false;
    double orderCostToStoreDouble = 0.0;
    boolean orderShowweixiuTravel = false;
    boolean orderShowCheckResultEdit = false;
    java.lang.String orderWeixiuTravel = null;
    int orderRepairCount = 0;
    java.lang.String orderFaultDesc = null;
    boolean orderShowProductsLayout = false;
    java.lang.String orderShowChejia = null;
    boolean orderIsShowCheckResult = false;
    boolean orderShowfaultImgs = false;
    java.lang.String orderTotalPriceStr = null;
    int orderOrderType = 0;
    java.lang.String orderPlanName = null;
    boolean orderIsType1 = false;
    boolean orderIsType2 = false;
    double orderCostToStore2Double = 0.0;
    double orderCostByStore2Double = 0.0;
    double orderCostByPlat2Double = 0.0;
    int orderShowOldInnerServiceViewVISIBLEViewGONE = 0;
    int orderShowOilInfoViewVISIBLEViewGONE = 0;
    int orderShowPayInfoViewVISIBLEViewGONE = 0;
    int orderShowEditOrderTimeTapViewVISIBLEViewGONE = 0;
    int orderShowCheckFeeViewVISIBLEViewGONE = 0;
    int orderShowNormalPaiInfoViewVISIBLEViewGONE = 0;
    int orderShowInnerServiceViewVISIBLEViewGONE = 0;
    int orderShowweixiuTravelViewVISIBLEViewGONE = 0;
    int orderShowCheckResultEditViewVISIBLEViewGONE = 0;
    int orderShowProductsLayoutViewVISIBLEViewGONE = 0;
    int orderIsShowCheckResultViewVISIBLEViewGONE = 0;
    int orderShowfaultImgsViewVISIBLEViewGONE = 0;
    int orderIsType1ViewVISIBLEViewGONE = 0;
    int orderIsType2ViewVISIBLEViewGONE = 0;
    java.lang.String orderCostByUser2DoubleStr = null;
    java.lang.String orderCostByStoreStr = null;
    java.lang.String orderCostByPlatStr = null;
    java.lang.String orderCostByUserDetailStr2 = null;
    java.lang.String orderCostByUserDetailStr = null;
    java.lang.String orderCostToStoreDetailStr = null;
    java.lang.String orderRepairCountStr = null;
    java.lang.String orderTotalPriceText = null;
    java.lang.String orderCostByPlatDetailStr = null;
    java.lang.String orderCostByStoreDetailStr = null;
    java.lang.String orderCostToStoreStr = null;

    // Runs when bit 0x1 is set or on a full refresh (0x4).
    if ((dirtyFlags & 0x5L) != 0) {
        // With a null plan oil the four strings stay null, so the oil texts are set to null and
        // the logo helper receives null.
        if (planOil != null) {
          // read planOil.oil_auount
          planOilAuount = planOil.getOil_auount();
          // read planOil.logo
          planOilLogo = planOil.getLogo();
          // read planOil.name
          planOilName = planOil.getName();
          // read planOil.oil_num
          planOilOil_num = planOil.getOil_num();
        }
    }
    // Runs when bit 0x2 is set or on a full refresh; every order-derived value below is computed
    // inside this block.
    if ((dirtyFlags & 0x6L) != 0) {
        // With a null order all flags stay false, the amounts 0.0, the count 0 and the type 0, so
        // every order section is hidden and the amounts read as zero.
        if (order != null) {
          // read order.costByUser2
          orderCostByUser2Double = order.getCostByUser2();
          // read order.showOldInnerService
          orderShowOldInnerService = order.getShowOldInnerService();
          // read order.secendOrder
          orderSecendOrder = order.isSecendOrder();
          // read order.costByStore
          orderCostByStoreDouble = order.getCostByStore();
          // read order.showOilInfo
          orderShowOilInfo = order.getShowOilInfo();
          // read order.showPayInfo
          orderShowPayInfo = order.getShowPayInfo();
          // read order.showEditOrderTimeTap
          orderShowEditOrderTimeTap = order.getShowEditOrderTimeTap();
          // read order.showCheckFee
          orderShowCheckFee = order.getShowCheckFee();
          // read order.showNormalPaiInfo
          orderShowNormalPaiInfo = order.getShowNormalPaiInfo();
          // read order.costByPlat
          orderCostByPlatDouble = order.getCostByPlat();
          // read order.plan
          orderPlan = order.getPlan();
          // read order.costByUser
          orderCostByUserDouble = order.getCostByUser();
          // read order.showInnerService
          orderShowInnerService = order.getShowInnerService();
          // read order.costToStore
          orderCostToStoreDouble = order.getCostToStore();
          // read order.showweixiuTravel
          orderShowweixiuTravel = order.getShowweixiuTravel();
          // read order.showCheckResultEdit
          orderShowCheckResultEdit = order.getShowCheckResultEdit();
          // read order.weixiuTravel
          orderWeixiuTravel = order.getWeixiuTravel();
          // read order.repairCount
          orderRepairCount = order.getRepairCount();
          // read order.faultDesc
          orderFaultDesc = order.getFaultDesc();
          // read order.showProductsLayout
          orderShowProductsLayout = order.getShowProductsLayout();
          // read order.showChejia
          orderShowChejia = order.getShowChejia();
          // read order.isShowCheckResult
          orderIsShowCheckResult = order.isShowCheckResult();
          // read order.showfaultImgs
          orderShowfaultImgs = order.getShowfaultImgs();
          // read order.totalPrice2
          orderTotalPriceStr = order.getTotalPrice2();
          // read order.orderType
          orderOrderType = order.getOrderType();
        }
      // Each boolean also sets a local branch bit in dirtyFlags; these bits never reach
      // mDirtyFlags and only decide which extra getters run further down.
      if((dirtyFlags & 0x6L) != 0) {
        if(orderShowOldInnerService) {
            dirtyFlags |= 0x40000000L;
        }
        else {
            dirtyFlags |= 0x20000000L;
        }
      }
      if((dirtyFlags & 0x6L) != 0) {
        // A second order sets 0x10000, which later allows costByStore2 to be read; otherwise that
        // getter is not called.
        if(orderSecendOrder) {
            dirtyFlags |= 0x10000L;
        }
        else {
            dirtyFlags |= 0x8000L;
        }
      }
      if((dirtyFlags & 0x6L) != 0) {
        if(orderShowOilInfo) {
            dirtyFlags |= 0x400L;
        }
        else {
            dirtyFlags |= 0x200L;
        }
      }
      if((dirtyFlags & 0x6L) != 0) {
        if(orderShowPayInfo) {
            dirtyFlags |= 0x100000L;
        }
        else {
            dirtyFlags |= 0x80000L;
        }
      }
      if((dirtyFlags & 0x6L) != 0) {
        if(orderShowEditOrderTimeTap) {
            dirtyFlags |= 0x1000000L;
        }
        else {
            dirtyFlags |= 0x800000L;
        }
      }
      if((dirtyFlags & 0x6L) != 0) {
        if(orderShowCheckFee) {
            dirtyFlags |= 0x10L;
        }
        else {
            dirtyFlags |= 0x8L;
        }
      }
      if((dirtyFlags & 0x6L) != 0) {
        if(orderShowNormalPaiInfo) {
            dirtyFlags |= 0x100L;
        }
        else {
            dirtyFlags |= 0x80L;
        }
      }
      if((dirtyFlags & 0x6L) != 0) {
        if(orderShowInnerService) {
            dirtyFlags |= 0x40L;
        }
        else {
            dirtyFlags |= 0x20L;
        }
      }
      if((dirtyFlags & 0x6L) != 0) {
        if(orderShowweixiuTravel) {
            dirtyFlags |= 0x1000000000L;
        }
        else {
            dirtyFlags |= 0x800000000L;
        }
      }
      if((dirtyFlags & 0x6L) != 0) {
        if(orderShowCheckResultEdit) {
            dirtyFlags |= 0x40000L;
        }
        else {
            dirtyFlags |= 0x20000L;
        }
      }
      if((dirtyFlags & 0x6L) != 0) {
        if(orderShowProductsLayout) {
            dirtyFlags |= 0x10000000L;
        }
        else {
            dirtyFlags |= 0x8000000L;
        }
      }
      if((dirtyFlags & 0x6L) != 0) {
        if(orderIsShowCheckResult) {
            dirtyFlags |= 0x1000L;
        }
        else {
            dirtyFlags |= 0x800L;
        }
      }
      if((dirtyFlags & 0x6L) != 0) {
        if(orderShowfaultImgs) {
            dirtyFlags |= 0x400000000L;
        }
        else {
            dirtyFlags |= 0x200000000L;
        }
      }

      // These strings are built even when order is null, so the views get formatted zero amounts
      // rather than empty text.
      orderCostByUser2DoubleStr = this.costByUser.getResources().getString(com.sylaza.driver.seller.R.string.amount, orderCostByUser2Double);
      // Each show flag becomes VISIBLE or GONE; GONE also removes the view's space from the
      // layout.
      orderShowOldInnerServiceViewVISIBLEViewGONE = ((orderShowOldInnerService) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
      // Store and platform shares use the disamount resource, while user and store totals use
      // amount.
      orderCostByStoreStr = costByStoreTv.getResources().getString(com.sylaza.driver.seller.R.string.disamount, orderCostByStoreDouble);
      orderShowOilInfoViewVISIBLEViewGONE = ((orderShowOilInfo) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
      orderShowPayInfoViewVISIBLEViewGONE = ((orderShowPayInfo) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
      orderShowEditOrderTimeTapViewVISIBLEViewGONE = ((orderShowEditOrderTimeTap) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
      orderShowCheckFeeViewVISIBLEViewGONE = ((orderShowCheckFee) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
      orderShowNormalPaiInfoViewVISIBLEViewGONE = ((orderShowNormalPaiInfo) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
      orderCostByPlatStr = costByPlatTv.getResources().getString(com.sylaza.driver.seller.R.string.disamount, orderCostByPlatDouble);
      orderCostByUserDetailStr2 = costByUserDetailTv.getResources().getString(com.sylaza.driver.seller.R.string.amount, orderCostByUserDouble);
      orderCostByUserDetailStr = costByUserSummaryTv.getResources().getString(com.sylaza.driver.seller.R.string.amount, orderCostByUserDouble);
      orderShowInnerServiceViewVISIBLEViewGONE = ((orderShowInnerService) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
      orderCostToStoreDetailStr = costToStoreDetailTv.getResources().getString(com.sylaza.driver.seller.R.string.amount, orderCostToStoreDouble);
      orderShowweixiuTravelViewVISIBLEViewGONE = ((orderShowweixiuTravel) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
      orderShowCheckResultEditViewVISIBLEViewGONE = ((orderShowCheckResultEdit) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
      // The repair count is an int passed to the added_count resource.
      orderRepairCountStr = repairCountTv.getResources().getString(com.sylaza.driver.seller.R.string.added_count, orderRepairCount);
      orderShowProductsLayoutViewVISIBLEViewGONE = ((orderShowProductsLayout) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
      orderIsShowCheckResultViewVISIBLEViewGONE = ((orderIsShowCheckResult) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
      orderShowfaultImgsViewVISIBLEViewGONE = ((orderShowfaultImgs) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
      // The total arrives as a string from getTotalPrice2 and goes into the amount resource
      // unchanged.
      orderTotalPriceText = totalFee.getResources().getString(com.sylaza.driver.seller.R.string.amount, orderTotalPriceStr);
      // order types 1 and 2 switch the type-specific layouts and amounts
      orderIsType1 = orderOrderType == 1;
      orderIsType2 = orderOrderType == 2;
    if((dirtyFlags & 0x6L) != 0) {
        if(orderIsType1) {
            dirtyFlags |= 0x400000L;
        }
        else {
            dirtyFlags |= 0x200000L;
        }
    }
    // For any type other than 2, bits 0x2000 and 0x2000000 are set, which lets the code read
    // costByPlat2 and costToStore2 below; type 2 sets neither, so those getters are skipped.
    if((dirtyFlags & 0x6L) != 0) {
        if(orderIsType2) {
            dirtyFlags |= 0x4000L | 0x4000000L | 0x100000000L;
        }
        else {
            dirtyFlags |= 0x2000L | 0x2000000L | 0x80000000L;
        }
    }

      // A missing plan leaves the plan name null, and the plan name text is cleared.
      if (orderPlan != null) {
        // read order.plan.name
        orderPlanName = orderPlan.getName();
      }
      // Types 1 and 2 are exclusive, so at most one of the two type layout groups is visible; type
      // 0 (also used for a null order) hides both.
      orderIsType1ViewVISIBLEViewGONE = ((orderIsType1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
      orderIsType2ViewVISIBLEViewGONE = ((orderIsType2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }

    // Read only for non-type-2 orders that are not null; otherwise the value stays 0.0.
    if ((dirtyFlags & 0x2000000L) != 0 && order != null) {
      // read order.costToStore2
      orderCostToStore2Double = order.getCostToStore2();
    }
    // Read only for second orders, matching the selection made for the store detail amount below.
    if ((dirtyFlags & 0x10000L) != 0 && order != null) {
      // read order.costByStore2
      orderCostByStore2Double = order.getCostByStore2();
    }
    // Read only for non-type-2 orders, like costToStore2.
    if ((dirtyFlags & 0x2000L) != 0 && order != null) {
      // read order.costByPlat2
      orderCostByPlat2Double = order.getCostByPlat2();
    }

    // Picks which field backs each detail amount. For example, a type 2 order with costByPlat 5.0
    // shows disamount of 5.0, while a type 1 order with costByPlat2 3.0 shows 3.0; a second order
    // shows costByStore2 instead of costByStore.
    if ((dirtyFlags & 0x6L) != 0) {
      // For type 2 the value comes from costByPlat, read above; otherwise costByPlat2, read only
      // because bit 0x2000 was set.
      double orderCostByPlatDetail = orderIsType2 ? orderCostByPlatDouble : orderCostByPlat2Double;
      double orderCostByStoreDetail = orderSecendOrder ? orderCostByStore2Double : orderCostByStoreDouble;
      double orderCostToStoreValue = orderIsType2 ? orderCostToStoreDouble : orderCostToStore2Double;
      orderCostByPlatDetailStr = costByPlatDetailTv.getResources().getString(com.sylaza.driver.seller.R.string.disamount, orderCostByPlatDetail);
      orderCostByStoreDetailStr = costByStoreDetailTv.getResources().getString(com.sylaza.driver.seller.R.string.disamount, orderCostByStoreDetail);
      orderCostToStoreStr = this.costToStore.getResources().getString(com.sylaza.driver.seller.R.string.amount, orderCostToStoreValue);
    }

    // Applies every order-derived value; it is guarded by the same 0x6 mask as the reads, so a
    // plan-oil-only change leaves these views alone.
    if ((dirtyFlags & 0x6L) != 0) {
      this.changeTimeTip.setVisibility(orderShowEditOrderTimeTapViewVISIBLEViewGONE);
      this.checkFeeInputLayout.setVisibility(orderShowCheckFeeViewVISIBLEViewGONE);
      TextViewBindingAdapter.setText(this.costByUser, orderCostByUser2DoubleStr);
      TextViewBindingAdapter.setText(this.costToStore, orderCostToStoreStr);
      // The detail section follows isShowCheckResult, not the check-result edit flag.
      this.detailLayout.setVisibility(orderIsShowCheckResultViewVISIBLEViewGONE);
      // Frame number, repair reason and type2Layout all share the type 2 visibility value.
      this.frameNumberLayout.setVisibility(orderIsType2ViewVISIBLEViewGONE);
      this.faultImgsLayout.setVisibility(orderShowfaultImgsViewVISIBLEViewGONE);
      TextViewBindingAdapter.setText(this.repairCountTv, orderRepairCountStr);
      this.type1Layout.setVisibility(orderIsType1ViewVISIBLEViewGONE);
      TextViewBindingAdapter.setText(this.costByUserSummaryTv, orderCostByUserDetailStr);
      TextViewBindingAdapter.setText(this.costByStoreTv, orderCostByStoreStr);
      TextViewBindingAdapter.setText(this.costByPlatTv, orderCostByPlatStr);
      TextViewBindingAdapter.setText(this.costToStoreDetailTv, orderCostToStoreDetailStr);
      this.type1DetailLayout.setVisibility(orderIsType1ViewVISIBLEViewGONE);
      this.type2Layout.setVisibility(orderIsType2ViewVISIBLEViewGONE);
      TextViewBindingAdapter.setText(this.costByUserDetailTv, orderCostByUserDetailStr2);
      // The fault description goes to both faultDescTv and orderServiceDescEt.
      TextViewBindingAdapter.setText(this.faultDescTv, orderFaultDesc);
      TextViewBindingAdapter.setText(this.costByStoreDetailTv, orderCostByStoreDetailStr);
      TextViewBindingAdapter.setText(this.costByPlatDetailTv, orderCostByPlatDetailStr);
      // Set directly rather than through the adapter, so the plan name is passed to setText even
      // when it is unchanged.
      this.planNameDetailTv.setText(orderPlanName);
      TextViewBindingAdapter.setText(this.chejiaTv, orderShowChejia);
      this.travelLayout.setVisibility(orderShowweixiuTravelViewVISIBLEViewGONE);
      TextViewBindingAdapter.setText(this.travelTv, orderWeixiuTravel);
      this.oilInfoLayout.setVisibility(orderShowOilInfoViewVISIBLEViewGONE);
      this.oldPlanInfoLayout.setVisibility(orderShowOldInnerServiceViewVISIBLEViewGONE);
      this.orderNormalPayInfo.setVisibility(orderShowNormalPaiInfoViewVISIBLEViewGONE);
      TextViewBindingAdapter.setText(this.orderServiceDescEt, orderFaultDesc);
      this.planInfoLayout.setVisibility(orderShowInnerServiceViewVISIBLEViewGONE);
      this.repairProductsLayout.setVisibility(orderShowProductsLayoutViewVISIBLEViewGONE);
      // The repair projects section follows showCheckResultEdit.
      this.repairProjectsLayout.setVisibility(orderShowCheckResultEditViewVISIBLEViewGONE);
      this.repairReasonLayout.setVisibility(orderIsType2ViewVISIBLEViewGONE);
      this.secondPayInfoLayout.setVisibility(orderShowPayInfoViewVISIBLEViewGONE);
      TextViewBindingAdapter.setText(this.totalFee, orderTotalPriceText);
    }
    // Runs on bit 0x1 or a full refresh, so an order-only change leaves the oil views alone.
    if ((dirtyFlags & 0x5L) != 0) {
      TextViewBindingAdapter.setText(this.planNameTv, planOilName);
      TextViewBindingAdapter.setText(this.oilAmountTv, planOilAuount);
      // The logo URL goes through the project's setImageUrl helper; with a null plan oil it
      // receives null.
      com.sylaza.driver.seller.utils.BindingUtilKt.setImageUrl(this.oilLogo, planOilLogo);
      TextViewBindingAdapter.setText(this.oilNum, planOilOil_num);
    }
  }

  /**
   * Uses the default binding component and passes the parent through so inflation can use its
   * layout params.
   */
  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets DataBindingUtil inflate the layout and create this binding, attaching it to root only
   * when attachToRoot is true.
   */
  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.inflate(inflater,
        com.sylaza.driver.seller.R.layout.activity_order_detail, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and then goes through bind, so the root tag check below also applies
   * here.
   */
  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(com.sylaza.driver.seller.R.layout.activity_order_detail, null, false), bindingComponent);
  }

  @NonNull
  public static ActivityOrderDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Accepts only a view whose root tag names this layout; any other view, including one with no
   * tag, throws instead of producing a binding.
   */
  @NonNull
  public static ActivityOrderDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The expected tag is the one the layout's root carries, so a view from another layout is
    // rejected here, before any field casts.
    if (!"layout/activity_order_detail_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityOrderDetailBinding(bindingComponent, view);
  }

  /**
   * No observable fields were registered (0 in the constructor), so there is never a field change
   * to react to and nothing is marked dirty here.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
