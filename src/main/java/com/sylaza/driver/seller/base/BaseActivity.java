/*
 * Base class for the app's screens that ties each Activity's lifecycle to a panel registry, a
 * global activity tracker, a lifecycle-component container, analytics and an optional event bus.
 * onCreate binds the panel and registers the activity before super.onCreate, and onDestroy and
 * finish undo the binding. The restart, resume, pause and stop callbacks forward to the component
 * container. The back key goes first to the subclass through onPanelKeyDown and otherwise to the
 * panel manager's back navigation. The class also infers soft keyboard visibility from layout
 * changes and wraps EasyPermissions for generic and location permission requests.
 */
package com.sylaza.driver.seller.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import com.sylaza.driver.seller.App;
import com.sylaza.driver.seller.common.panel.IPanel;
import com.sylaza.driver.seller.common.panel.PanelForm;
import com.sylaza.driver.seller.common.panel.PanelInfo;
import com.sylaza.driver.seller.common.panel.PanelManager;
import com.sylaza.driver.seller.field.RequestCode;
import com.sylaza.driver.seller.instance.LocationUtils;
import com.sylaza.util.BaseActivityManager;
import com.sylaza.util.BusProvider;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.app.lifecycle.IComponentContainer;
import in.srain.cube.app.lifecycle.LifeCycleComponent;
import in.srain.cube.app.lifecycle.LifeCycleComponentManager;

import java.util.List;

import me.yokeyword.fragmentation_swipeback.SwipeBackActivity;

import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseActivity extends SwipeBackActivity implements IPanel, IComponentContainer, EasyPermissions.PermissionCallbacks {
    public static final String TAG = "【BaseActivity】---->";
    protected BaseActivity activity;
    protected String src = "";
    /**
     * Height in pixels hidden below the visible frame at the previous layout pass; it starts at 0.
     */
    private int recordHeightDiff;
    /**
     * Panel status, starting as PanelStatus.OK; this class only stores and returns it.
     */
    private int panelstatus;

    {
        panelstatus = PanelStatus.OK;
    }

    private boolean needHideActionBar() {
        return false;
    }

    /**
     * Treats the gap between the root view's bottom and the visible window frame as the keyboard
     * height. Example with density 3, so the threshold is 300 px: a gap of 900 px reports shown,
     * and if the next pass gives 0, then 0 + 300 < 900 reports hidden. While the gap stays above
     * the threshold, showKeyboard is called again on every layout pass. Both hooks are empty
     * unless a subclass overrides them.
     */
    private void checkKeyboardShown(final View rootView) {
        Rect rectBounds = new Rect();
        rootView.getWindowVisibleDisplayFrame(rectBounds);
        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
        int currentHeightDiff = rootView.getBottom() - rectBounds.bottom;
        if (currentHeightDiff != recordHeightDiff && currentHeightDiff + dm.density * 100 < recordHeightDiff) {
            hideKeyboard();
        } else if (currentHeightDiff > dm.density * 100) {
            showKeyboard();
        }
        recordHeightDiff = currentHeightDiff;
    }

    @Override
    public void setContentView(View view) {
        if (needHideActionBar()) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        super.setContentView(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        activity = this;
        // Panel binding and activity tracking happen before super.onCreate, so they are in place
        // before any setup that runs inside it.
        PanelManager.Companion.getInstance().bindPanel(getPanelID(), this);
        BaseActivityManager.onAllActivityCreate(this);
        BaseActivityManager.activeActivity = this;
        //监听布局变化以检测软键盘的显示与隐藏
        getRootView()
                .getViewTreeObserver()
                .addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {

                            @Override
                            public void onGlobalLayout() {
                                checkKeyboardShown(getRootView());
                            }
                        });

        // onDestroy unregisters under the same check, so enableBusProvider must return the same
        // value for the whole lifetime.
        if (enableBusProvider()) {
            BusProvider.getInstance().register(this);
        }

        super.onCreate(savedInstanceState);
    }

    protected boolean enableBusProvider() {
        return false;
    }

    @Override
    public
    @Nullable
    Uri getReferrer() {
        return super.getReferrer();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The flag is cleared before switching, so only the first activity started after a user
        // change sends the app back to the home panel.
        if (App.userChanged) {
            App.userChanged = false;
            PanelManager.Companion.getInstance().switchPanelForNewPath(PanelInfo.ID_HOME, null);
        }

    }

    protected void setFragment(int id, Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(id, fragment);
        transaction.commit();
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        mComponentContainer.onBecomesVisibleFromTotallyInvisible();
    }

    @Override
    protected void onResume() {
        if (getPanelID() != -1) {
            App.panId = getPanelID();
        }
        // Set again on resume so that returning from another screen makes this one the active
        // activity.
        BaseActivityManager.activeActivity = this;
        super.onResume();
        mComponentContainer.onBecomesVisibleFromPartiallyInvisible();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PanelManager.Companion.getInstance().movePanelToTair(getPanelID());
    }

    @Override
    protected void onPause() {
        super.onPause();
        mComponentContainer.onBecomesPartiallyInvisible();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mComponentContainer.onBecomesTotallyInvisible();
    }

    @Override
    protected void onDestroy() {
        if (enableBusProvider()) {
            BusProvider.getInstance().unregister(this);
        }

        mComponentContainer.onDestroy();
        BaseActivityManager.onAllActivityDestroy(this);

        // unbindDrawables only touches the content root: it clears its background and detaches its
        // direct children without descending further.
        if (getRootView() != null) {
            try {
                unbindDrawables(getRootView());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // finish also unbinds, so the panel is released both on an explicit finish and when the
        // system destroys the activity.
        PanelManager.Companion.getInstance().unbindPanel(getPanelID());
        super.onDestroy();
    }



    public void unbindDrawables(View view) {
        if (view != null) {
            view.setBackgroundDrawable(null);
        }
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).removeAllViews();
        }
    }

    @Override
    public void finish() {
        PanelManager.Companion.getInstance().unbindPanel(getPanelID());
        super.finish();
    }

    public int getPanelLevel() {
        return PanelForm.getPanelLevel(getPanelID());
    }

    public PanelInfo getPanelInfo() {
        return null;
    }

    public int getPanelStatus() {
        return panelstatus;
    }

    public void setPanelStatus(int status) {
        panelstatus = status;
    }

    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // While finishing, every key is consumed without any action.
        if (isFinishing()) {
            return true;
        }

        // Back presses are consumed for every repeat count, but only the first press (repeat 0)
        // acts. onPanelKeyDown can claim it; otherwise the panel manager goes back. Other keys
        // keep the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (keyEvent.getRepeatCount() == 0) {
                if (!onPanelKeyDown(keyCode, keyEvent)) {
                    returnBack();
                }
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, keyEvent);
        }
    }

    protected abstract boolean onPanelKeyDown(int keyCode, KeyEvent event);

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        return true;
    }

    public void returnBack() {
        PanelManager.Companion.getInstance().back();
    }

    /**
     * Uses the PanelInfo ordinal as the id. With the default null getPanelInfo, every activity
     * gets id 0.
     */
    public int getPanelID() {
        if (getPanelInfo() != null) {
            return getPanelInfo().ordinal();
        }
        return 0;
    }

    public View getRootView() {
        return findViewById(android.R.id.content);
    }

    protected void hideKeyboard() {

    }

    protected void showKeyboard() {

    }

    public final Activity getActivity() {
        return this;
    }

    /**
     * Created together with the instance, so the lifecycle callbacks that forward to it never see
     * null.
     */
    private LifeCycleComponentManager mComponentContainer = new LifeCycleComponentManager();

    @Override
    public void addComponent(LifeCycleComponent component) {
        mComponentContainer.addComponent(component);
    }

    public void hideKeyboardForCurrentFocus() {
        InputMethodManager m = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null) {
            m.hideSoftInputFromWindow(getCurrentFocus()
                    .getWindowToken(), 0);
        }
    }

    public void showKeyboardForCurrentFocus() {
        InputMethodManager m = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard state instead of only opening it, and it does not
        // depend on the focused view.
        m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Rebuilds the configuration from defaults on every call, so settings such as the user's font
     * scale are reset to 1 before any resource is read.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }


    public String[] requirePermission() {
        return null;
    }

    public int requestPermissionCode() {
        return -1;
    }

    /**
     * Does nothing when requirePermission returns null. When permissions are missing, it asks only
     * if requestPermissionCode is overridden to something other than -1. The outcome arrives
     * through onPermissionsGranted or onPermissionsDenied.
     */
    public void requestPermission(String rationale) {
        String[] perms = requirePermission();
        if (perms != null) {
            if (EasyPermissions.hasPermissions(activity, perms)) {
                onPermissionSuccess();
            } else if (requestPermissionCode() != -1) {
                EasyPermissions.requestPermissions(this, rationale, requestPermissionCode(), perms);
            }
        }
    }

    /**
     * When both location permissions are held, location is requested at once. Otherwise the system
     * dialog is shown, and a later grant starts the location request through onPermissionsGranted
     * or onRequestPermissionsResult.
     */
    public void requestLocationPermissions() {
        String rationale = "需要定位权限";
        int requestPermissionCode = RequestCode.REQUEST_CODE_PERMISSION_LOCATION;
        String[] perms = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        if (perms != null) {
            if (EasyPermissions.hasPermissions(activity, perms)) {
                LocationUtils.INSTANCE.requestLocation(this);
            } else {
                EasyPermissions.requestPermissions(this, rationale, requestPermissionCode, perms);
            }
        }
    }
    /**
     * True only when both fine and coarse location are held.
     */
    public boolean hasLocationPermissions() {
        String[] perms = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        if (perms != null) {
            return EasyPermissions.hasPermissions(activity, perms);
        }
        return true;
    }


    public boolean hasPermissions() {
        String[] perms = requirePermission();
        if (perms != null) {
            return EasyPermissions.hasPermissions(activity, perms);
        }
        return true;
    }

    public void onPermissionSuccess() {

    }

    public void onPermissionFailed() {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        onPermissionFailed();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // The location request code also starts a location fix, while onPermissionSuccess runs for
        // every granted request code.
        if (requestCode == RequestCode.REQUEST_CODE_PERMISSION_LOCATION) {
            LocationUtils.INSTANCE.requestLocation(this);
        }
        onPermissionSuccess();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Re-checks the grant directly, so location starts here without relying on the
        // EasyPermissions callbacks.
        if (requestCode == RequestCode.REQUEST_CODE_PERMISSION_LOCATION) {
            if (hasLocationPermissions()) {
                LocationUtils.INSTANCE.requestLocation(this);
            }
        }
    }
}
