/*
 * Shows bottom-sheet choosers through DialogPlus and reports the pick through SelectedCallBack.
 * The sex and visibility types show a plain text list. The area types show a three-level province,
 * city and area selector built from a JSON string resource. The open dialog is kept in dialogPlus
 * so that onBackPressed and the selection handlers can dismiss it. The city data is parsed once
 * per instance and then changed in place: a leading "全部" (all) entry is added or dropped depending
 * on the mode.
 */
package com.sylaza.driver.seller.mvp.presenter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.sylaza.driver.seller.R;
import com.sylaza.driver.seller.bean.City;
import com.sylaza.driver.seller.bean.Citys;
import com.sylaza.driver.seller.bean.Province;
import com.sylaza.driver.seller.utils.DialogUtil;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.yiguo.adressselectorlib.AddressSelector;
import com.yiguo.adressselectorlib.CityInterface;
import com.yiguo.adressselectorlib.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BottomDialogP {
    /**
     * Type codes passed to show; any other value shows nothing.
     */
    public final static int SEX = 1;
    public final static int SELECT_AREA = 5;//选择省市区
    public static final int SELECT_AREA_ALL = 6;//选择省市区 新增全部
    public static final int AUTH = 7;


    private Activity activity;
    private DialogPlus dialogPlus;


    /**
     * Parsed lazily and kept for the life of this instance. Because it is changed in place, an
     * all-mode call leaves the "全部" entry in it until a later non-all call removes it.
     */
    private Citys citys;

    /**
     * For the area types, dialogPlus is assigned inside ShowAddressDialog rather than here.
     */
    public void show(Activity activity, int type,final SelectedCallBack selectedCallBack) {
        this.activity=activity;

        List<String> dataList = new ArrayList<>();
        switch (type) {
            case SEX:
                dataList.add("男");
                dataList.add("女");

                //OnlyContentDialog
                dialogPlus=showListDialog(activity,dataList,"性别",selectedCallBack);
				break;
            case SELECT_AREA:
                ShowAddressDialog(activity,false,selectedCallBack);
                break;
            case SELECT_AREA_ALL:
                ShowAddressDialog(activity,true,selectedCallBack);
                break;
            case AUTH:
                dataList.add("公开");
                dataList.add("只给客户看");
                dataList.add("只给供应商看");
                dialogPlus=showListDialog(activity,dataList,"谁可以看",selectedCallBack);
                break;
        }


    }



    private void ShowAddressDialog(Activity activity,boolean all,final SelectedCallBack selectedCallBack) {


        // The resource is read through org.json and then mapped to Citys by fastjson, only while
        // nothing is cached yet.
        if(citys==null) {
            try {
                citys = JSON.parseObject(new JSONObject(activity.getString(R.string.city)).toString(), Citys.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Uses the activity field that show set just before calling this method.
        View view = LayoutInflater.from(this.activity).inflate(R.layout.dialog_address_selector, null);

        final AddressSelector addressSelector = (AddressSelector) view.findViewById(R.id.address_selector);
        // Three tabs: province, city and area.
        addressSelector.setTabAmount(3);

        if(all){

            // Only the first element is checked, so the synthetic "全部" province is prepended at
            // most once and removed at most once per call.
            if (citys.getCitylist()!=null&&citys.getCitylist().size()>0&&!citys.getCitylist().get(0).getP().equals("全部")) {

                Province p=new Province();
                p.setP("全部");
                citys.getCitylist().add(0,p);
            }

        }else{

            if (citys.getCitylist()!=null&&citys.getCitylist().size()>0&&citys.getCitylist().get(0).getP().equals("全部")) {
                citys.getCitylist().remove(0);
            }
        }

        addressSelector.setCities(citys.getCitylist());

        addressSelector.setOnItemClickListener(new OnItemClickListener() {
            // These listener fields keep earlier picks across clicks, so the area click can join
            // them: provinceStr "A", cityStr "B" and areaStr "C" report "A-B-C".
            String provinceStr;
            String cityStr;
            String areaStr;

            @Override
            public void itemClick(AddressSelector addressSelector, CityInterface city, int tabPosition) {
                switch (tabPosition) {
                    case 0:
                        provinceStr = city.getCityName();
                        // Picking "全部" reports null and closes the dialog; the break leaves the
                        // switch before the Province handling.
                        if(provinceStr.equals("全部")){
                            if(selectedCallBack!=null)
                                selectedCallBack.selected(null);
                            onBackPressed();
                            break;
                        }
                        if (city instanceof Province) {
                            // In all mode a province is the final answer; otherwise its cities are
                            // loaded into the next tab.
                            if(all){
                                selectedCallBack.selected(provinceStr);
                                onBackPressed();
                            }else {
                                Province province = (Province) city;
                                addressSelector.setCities(province.getC());
                            }
                        }

                        break;
                    case 1:
                        cityStr = city.getCityName();
                        // Loads the chosen city's areas for the third tab.
                        if (city instanceof City) {
                            City cityOnlyA = (City) city;
                            addressSelector.setCities(cityOnlyA.getA());
                        }

                        break;
                    case 2:
                        areaStr = city.getCityName();
                        selectedCallBack.selected(provinceStr + "-" + cityStr + "-" + areaStr);
                        onBackPressed();
                        break;

                    default:
                        break;
                }


            }
        });
        addressSelector.setOnTabSelectedListener(new AddressSelector.OnTabSelectedListener() {
            @Override
            public void onTabSelected(AddressSelector addressSelector, AddressSelector.Tab tab) {
                switch (tab.getIndex()) {
                    case 0:
                       // Going back to the first tab restores the full province list, including
                       // any "全部" entry.
                       addressSelector.setCities(citys.getCitylist());
                        break;
                    case 1:
                        // The tab text is matched against city names, and the province that owns a
                        // matching city has its city list shown again. The break leaves only the
                        // inner loop, so later provinces are still scanned.
                        String provinceStr = tab.getText().toString();
                        if(TextUtils.isEmpty(provinceStr))
                            break;
                        for (Province province : citys.getCitylist()) {
                            for (City city : province.getC()) {
                                if (provinceStr.equals(city.getN())) {
                                    addressSelector.setCities(province.getC());
                                    break;
                                }
                            }
                        }

                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onTabReselected(AddressSelector addressSelector, AddressSelector.Tab tab) {

            }
        });



        // The content click listener does nothing because selections are handled by the selector's
        // item listener.
        dialogPlus=DialogUtil.showOnlyContentDialog(this.activity, view, Gravity.BOTTOM, false, new OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View view) {
            }
        });

    }

    /**
     * Callers use it raw, so selected receives a String, or null for the "全部" choice.
     */
    public interface SelectedCallBack<T> {
        void selected(T t);
    }

//<editor-fold desc="DialogUtil">

    /**
     * @param context           activity
     * @param stringList 显示的文本
     * @param title
     * @param selectedCallBack
     */
    public static DialogPlus showListDialog(Context context, List<String> stringList, String title, final SelectedCallBack selectedCallBack) {

        // Returns null and shows nothing when the list is null or empty. Being static, it does not
        // set dialogPlus; show stores the returned dialog.
        final View dialogView = getDialogView(context, stringList, title);
        if (dialogView == null)
            return null;

        DialogPlus dialogPlus = DialogUtil.showOnlyContentDialog(context, dialogView, Gravity.BOTTOM, false, new OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View view) {

                if (view == null)
                    return;

                // Clicks are told apart by view id: cancel only dismisses, and an item passes its
                // text to the callback and then dismisses.
                switch (view.getId()) {
                    case R.id.cancel:
                        dialog.dismiss();
                        break;

                    case R.id.item_text:
                        TextView textView = (TextView) view;
                        selectedCallBack.selected(textView.getText().toString());
                        dialog.dismiss();
                        break;

                }
            }
        });

        return dialogPlus;
    }

    /**
     * 获取显示的view
     *
     * @param context
     * @param stringList
     * @param title
     * @return
     */
    @Nullable
    public static View getDialogView(Context context, List<String> stringList, String title) {
        // A null or empty list yields null.
        if (stringList == null || stringList.size() < 1)
            return null;

        View dialogView = LayoutInflater.from(context).inflate(R.layout.bottom_base_dialog, null);
        //content的item
        LinearLayout bottomDialogLayout = (LinearLayout) dialogView.findViewById(R.id.bottom_dialog_layout);
        //标题
        TextView bottomDialogTitle = (TextView) dialogView.findViewById(R.id.bottom_dialog_title);

        // An empty title leaves the layout's own title text in place.
        if (!TextUtils.isEmpty(title)) {
            bottomDialogTitle.setText(title);
        }
        //content的item
        for (String string : stringList) {
            // Each string gets its own inflated item whose text view has the id item_text, which
            // is the id the list click handler matches.
            View itemView = LayoutInflater.from(context).inflate(R.layout.bottom_dialog_item, null);
            TextView textView = (TextView) itemView.findViewById(R.id.item_text);
            textView.setText(string);
            bottomDialogLayout.addView(itemView);

        }

        return dialogView;
    }

 //</editor-fold>

    /**
     * back 关闭dialog
     * @return
     */
    public boolean onBackPressed() {
        // Returns true only when it actually dismissed a showing dialog, so the caller can treat
        // the back press as handled.
        if (dialogPlus!=null&&dialogPlus.isShowing()) {
            dialogPlus.dismiss();
            return true;
        }
        return false;
    }
}
