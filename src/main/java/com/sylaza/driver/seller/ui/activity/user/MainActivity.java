/*
 * Home screen with three tabs in a TabHost: article, message and mine. setupTab builds one
 * MainBottomView indicator per tab, each holding its fragment. Every tab change goes through
 * selectFragment, which marks the indicator, notifies fragments that implement IHostFragmentResume
 * and attaches the fragment to its container once. That includes the first selection and the
 * switch to the message tab on a ClickMessageEvent. Each resume also notifies the current
 * fragment. Until an update prompt has been shown, each resume also fetches red-point data and
 * offers a browser download when the store version is newer.
 */
package com.sylaza.driver.seller.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TabHost;

import com.sylaza.driver.seller.R;
import com.sylaza.driver.seller.base.TitleBaseActivity;
import com.sylaza.driver.seller.bean.IHostFragmentResume;
import com.sylaza.driver.seller.common.panel.PanelInfo;
import com.sylaza.driver.seller.event.ui.ClickMessageEvent;
import com.sylaza.driver.seller.net.interfaces.IReqHandler;
import com.sylaza.driver.seller.net.resp.RedPointResp;
import com.sylaza.driver.seller.ui.activity.HomeConsultationFragment;
import com.sylaza.driver.seller.ui.activity.HomeFragment;
import com.sylaza.driver.seller.ui.activity.HomeMineFragment;
import com.sylaza.driver.seller.ui.views.MainBottomView;
import com.sylaza.driver.seller.utils.DialogUtil;
import com.sylaza.driver.seller.utils.LoginUtil;
import com.sylaza.driver.seller.utils.SystemParameter;
import com.sylaza.util.UtilKt;
import com.orhanobut.dialogplus.DialogPlus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends TitleBaseActivity implements TabHost.OnTabChangeListener {

    /**
     * Set once the update dialog is shown; after that onResume skips the red-point request
     * altogether.
     */
    boolean showUpdate = false;

    private TabHost mTabHost;

    /**
     * Parallel arrays indexed by tab position 0 to 2; the nameIDs strings serve as both tab tags
     * and fragment tags, so this order must match the fragments list in setupTab.
     */
    int[] nameIDs = {R.string.home_article, R.string.home_message, R.string.home_my},
            tabIds = {R.id.tab1, R.id.tab3, R.id.tab4},
            normalIDs = {R.drawable.icon_bottom_1, R.drawable.icon_bottom_3, R.drawable.icon_bottom_4},
            selectedIDs = {R.drawable.icon_bottom_1s, R.drawable.icon_bottom_3s, R.drawable.icon_bottom_4s};

    /**
     * Localized name of the last selected tab; onResume uses it to find the fragment to notify.
     */
    String currentTag;

    List<Fragment> fragments;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_main_activity);
        hideTitleBar();
        setupTab();

        if (!LoginUtil.INSTANCE.isGotoLogin()) {
            LoginUtil.INSTANCE.refreshLogonQIYU();
        } else {
            requestLocationPermissions();
            setSwipeBackEnable(false);//关闭滑动退出
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(currentTag);
        // A tag with no attached fragment gives null, which fails instanceof and is skipped.
        if (fragment instanceof IHostFragmentResume) {
            ((IHostFragmentResume) fragment).onFragmentResume();
        }
        if (!showUpdate) {
            LoginUtil.INSTANCE.refreshRedPoint(new IReqHandler<RedPointResp>() {
                @Override
                public void onRequestSuccess(final RedPointResp result) {
                    LoginUtil.INSTANCE.setRedPointResp(result);
                    // Compares the store's numeric version code with the installed one: 42 > 41
                    // shows the dialog. An equal or lower code shows nothing and leaves showUpdate
                    // false, so the check repeats on the next resume.
                    if (result.getAndroidShuziVersionStore() > SystemParameter.getVersionCode()) {
                        {
                            showUpdate = true;
                            DialogUtil.showCenterDialog(MainActivity.this, "更新提示",
                                    "当前最新版本" + result.getAndroidVersionStore() + "\n" +
                                            result.getAndroidUpdateDescStore(), "取消", -1, "立即更新", -1, Gravity.CENTER, new DialogUtil.DialogOnclick() {
                                        @Override
                                        public void click(DialogPlus dialog, boolean isConfirm) {
                                            dialog.dismiss();
                                            if (isConfirm) {
                                                UtilKt.openBrowser(result.getAndroidDownloadUrlStore(), MainActivity.this);
                                            }
                                        }
                                    });
                        }
                    }
                }

                @Override
                public void onRequestError(int code, String message) {

                }
            }, null);
        }

    }

    private void setupTab() {
        mTabHost = findViewById(R.id.tab_host);
        mTabHost.setup();
        fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new HomeConsultationFragment());
        fragments.add(new HomeMineFragment());
        List<MainBottomView> mainBottomViews = new ArrayList<>();
        // Stops at the shorter of nameIDs and tabIds; normalIDs, selectedIDs and fragments are
        // also indexed by i and must be at least that long.
        for (int i = 0; i < nameIDs.length && i < tabIds.length; i++) {
            mainBottomViews.add(new MainBottomView(this, nameIDs[i], i, normalIDs[i], selectedIDs[i], R.color.app_color, R.color.black_un_select_text, fragments.get(i)));
            // The tab tag is the localized tab name, which onTabChanged later passes to
            // selectFragment.
            mTabHost.addTab(mTabHost.newTabSpec(getString(nameIDs[i]))
                    .setIndicator(mainBottomViews.get(i))
                    .setContent(tabIds[i]));
        }
        mTabHost.setOnTabChangedListener(this);
        // The listener is set after the tabs are added, so the first tab's fragment is attached by
        // this explicit call.
        selectFragment(getString(R.string.home_article));
        LoginUtil.INSTANCE.setJP(this);
    }

    @Override
    public int getPanelID() {
        return PanelInfo.ID_HOME.ordinal();
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        // Starts the launcher's home screen and reports the key as handled.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
        return true;
    }

    public void selectMsgFragment() {

        // Index 1 is the home_message tab in nameIDs order. setCurrentTab fires onTabChanged, which
        // attaches the fragment.
        mTabHost.setCurrentTab(1);
    }

    @Override
    public void onTabChanged(String tabId) {
        selectFragment(tabId);
    }

    /**
     * The loop leaves index at 0 when no name matches, so an unknown tag selects the article tab.
     */
    public void selectFragment(String tag) {
        currentTag = tag;
        int index = 0;
        for (int i = 0; i < nameIDs.length; i++) {
            if (getString(nameIDs[i]).equals(tag)) {
                index = i;
                break;
            }
        }
        Fragment localFragment = null;
        // Only a MainBottomView indicator carries a fragment; any other view returns early with
        // nothing attached.
        View targetView = mTabHost.getTabWidget().getChildTabViewAt(index);
        if (targetView instanceof MainBottomView) {
            MainBottomView tabView = (MainBottomView) targetView;
            tabView.setSelected(true);
            localFragment = tabView.fragment;
        }
        if (localFragment == null) {
            return;
        }
        if (localFragment instanceof IHostFragmentResume) {
            ((IHostFragmentResume) localFragment).onFragmentResume();
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A fragment already attached under this tag is left alone, so each tab's fragment is put
        // into its container only the first time. Later visits rely on TabHost showing that
        // container.
        Fragment f = fragmentManager.findFragmentByTag(tag);
        if (f == null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.replace(tabIds[index], localFragment, tag);
            ft.commit();
        }
    }

    @Subscribe
    public void clickMessage(ClickMessageEvent clickMessageEvent) {
        selectMsgFragment();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected boolean enableBusProvider() {
        return true;
    }

}
