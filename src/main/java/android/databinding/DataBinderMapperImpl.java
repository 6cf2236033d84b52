/*
 * Maps layout resource ids, root-view tags and binding classes to one another for nine layouts,
 * and maps numeric bindable-property ids to their names. getDataBinder takes a layout id and its
 * inflated root view, checks the view's tag and returns the matching ViewDataBinding subclass.
 * getLayoutId does the reverse lookup, from tag string to layout id. convertBrIdToString turns an
 * id from BR into its name through the InnerBrLookup table. Nothing here holds state, so every
 * call stands alone. The two switches list the same nine layouts with the same tag text and must
 * stay in step for a tag-to-id-to-binding round trip to work.
 */
package android.databinding;

import android.view.View;

import com.sylaza.driver.seller.databinding.ActivityAddRepairItemBinding;
import com.sylaza.driver.seller.databinding.ActivityAddRepairProductBinding;
import com.sylaza.driver.seller.databinding.ActivityOrderDetailBinding;
import com.sylaza.driver.seller.databinding.ItemProductBinding;
import com.sylaza.driver.seller.databinding.ItemRepairProduceBinding;
import com.sylaza.driver.seller.databinding.ItemRepairResultBinding;
import com.sylaza.driver.seller.databinding.VhOrderListBinding;
import com.sylaza.driver.seller.databinding.VhRepairItemBinding;
import com.sylaza.driver.seller.databinding.VhRepairProductBinding;

class DataBinderMapperImpl extends DataBinderMapper {
  public DataBinderMapperImpl() {
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Every case follows one pattern: the root view's tag must be the string "layout/<layout
    // name>_0", and only then is the binding built on that view. For example,
    // R.layout.item_product with tag "layout/item_product_0" yields an ItemProductBinding, while
    // the same id with tag "layout/vh_order_list_0" throws.
    switch(layoutId) {
        case com.sylaza.driver.seller.R.layout.activity_add_repair_item:
          {
            // A missing tag is rejected with a plain RuntimeException, kept apart from the
            // wrong-tag case so the two failures carry different messages.
            final Object tag = view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            // Calling equals on the literal keeps the test sound for any tag type: a non-String
            // tag fails to match and ends in the IllegalArgumentException.
            if (!"layout/activity_add_repair_item_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_add_repair_item is invalid. Received: " + tag);
            }
            return new ActivityAddRepairItemBinding(bindingComponent, view);
          }
        case com.sylaza.driver.seller.R.layout.activity_add_repair_product:
          {
            final Object tag = view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            if (!"layout/activity_add_repair_product_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_add_repair_product is invalid. Received: " + tag);
            }
            return new ActivityAddRepairProductBinding(bindingComponent, view);
          }
        case com.sylaza.driver.seller.R.layout.activity_order_detail:
          {
            final Object tag = view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            if (!"layout/activity_order_detail_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_order_detail is invalid. Received: " + tag);
            }
            return new ActivityOrderDetailBinding(bindingComponent, view);
          }
        case com.sylaza.driver.seller.R.layout.item_product:
          {
            final Object tag = view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            if (!"layout/item_product_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for item_product is invalid. Received: " + tag);
            }
            return new ItemProductBinding(bindingComponent, view);
          }
        case com.sylaza.driver.seller.R.layout.item_repair_produce:
          {
            final Object tag = view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            if (!"layout/item_repair_produce_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for item_repair_produce is invalid. Received: " + tag);
            }
            return new ItemRepairProduceBinding(bindingComponent, view);
          }
        case com.sylaza.driver.seller.R.layout.item_repair_result:
          {
            final Object tag = view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            if (!"layout/item_repair_result_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for item_repair_result is invalid. Received: " + tag);
            }
            return new ItemRepairResultBinding(bindingComponent, view);
          }
        case com.sylaza.driver.seller.R.layout.vh_order_list:
          {
            final Object tag = view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            if (!"layout/vh_order_list_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for vh_order_list is invalid. Received: " + tag);
            }
            return new VhOrderListBinding(bindingComponent, view);
          }
        case com.sylaza.driver.seller.R.layout.vh_repair_item:
          {
            final Object tag = view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            if (!"layout/vh_repair_item_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for vh_repair_item is invalid. Received: " + tag);
            }
            return new VhRepairItemBinding(bindingComponent, view);
          }
        case com.sylaza.driver.seller.R.layout.vh_repair_product:
          {
            final Object tag = view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            if (!"layout/vh_repair_product_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for vh_repair_product is invalid. Received: " + tag);
            }
            return new VhRepairProductBinding(bindingComponent, view);
          }
    }
    // Layout ids outside the nine cases fall through to null instead of throwing, so callers must
    // handle a null binding.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // The multi-view overload maps no layout, so it returns null whatever ids or views are passed.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag yields 0, the same value as an unknown tag, so 0 means no layout.
    if (tag == null) {
      return 0;
    }
    // Reverse of the switch in getDataBinder; for instance "layout/vh_repair_item_0" returns
    // R.layout.vh_repair_item. The case order differs between the two switches, which does not
    // matter.
    switch(tag) {
      case "layout/item_product_0":
        return com.sylaza.driver.seller.R.layout.item_product;
      case "layout/activity_add_repair_product_0":
        return com.sylaza.driver.seller.R.layout.activity_add_repair_product;
      case "layout/item_repair_result_0":
        return com.sylaza.driver.seller.R.layout.item_repair_result;
      case "layout/item_repair_produce_0":
        return com.sylaza.driver.seller.R.layout.item_repair_produce;
      case "layout/vh_order_list_0":
        return com.sylaza.driver.seller.R.layout.vh_order_list;
      case "layout/activity_add_repair_item_0":
        return com.sylaza.driver.seller.R.layout.activity_add_repair_item;
      case "layout/vh_repair_item_0":
        return com.sylaza.driver.seller.R.layout.vh_repair_item;
      case "layout/activity_order_detail_0":
        return com.sylaza.driver.seller.R.layout.activity_order_detail;
      case "layout/vh_repair_product_0":
        return com.sylaza.driver.seller.R.layout.vh_repair_product;
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The bounds check keeps the lookup from throwing: ids 0 to 8 return a name, while -1 or 9
    // return null.
    if (localId >= 0 && localId < InnerBrLookup.sKeys.length) {
        return InnerBrLookup.sKeys[localId];
    }
    return null;
  }

  private static class InnerBrLookup {
    /**
     * Each position in this array equals the BR constant of the same name, e.g. BR.RepairProduct
     * is 1 and sKeys[1] is "RepairProduct", and BR.repairItem is 8 and sKeys[8] is "repairItem";
     * reordering either side breaks the mapping.
     */
    static String[] sKeys = new String[]{
        "_all"
        ,"RepairProduct"
        ,"edit"
        ,"editable"
        ,"item"
        ,"order"
        ,"plan_oil"
        ,"product"
        ,"repairItem"};
  }
}
