package com.sylaza.driver.seller.common.panel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.sylaza.driver.seller.App
import com.sylaza.util.BaseActivityManager

/**
 * Navigator behind every screen switch: starts info.activityClass with the bundle as extras and
 * keeps the bound panels (oldest first), so back() finishes the top one.
 */
class PanelManager private constructor() {
    private val panels = ArrayList<Pair<Int, IPanel>>()

    fun bindPanel(panelId: Int, panel: IPanel) {
        panels.removeAll { it.second === panel }
        panels.add(panelId to panel)
    }

    /**
     * Several panels can share an id (same screen twice, or screens without a PanelInfo). Then only
     * the finishing or destroyed ones are dropped; a lone panel with the id is dropped at once.
     */
    fun unbindPanel(panelId: Int) {
        val same = panels.filter { it.first == panelId }
        val gone = same.filter { (it.second as? Activity)?.run { isFinishing || isDestroyed } ?: true }
        panels.removeAll(if (gone.isEmpty() && same.size == 1) same else gone)
    }

    fun movePanelToTair(panelId: Int) {
        val last = panels.lastOrNull { it.first == panelId } ?: return
        panels.remove(last)
        panels.add(last)
    }

    /** Finishes the panel in front (finish() unbinds a panel before it is gone, so not the top bound one). */
    fun back() {
        (BaseActivityManager.activeActivity ?: topActivity())?.finish()
    }

    /** from: the activity to start from; null means the current one. */
    @JvmOverloads
    fun switchPanel(info: PanelInfo, bundle: Bundle? = null, from: Activity? = null) {
        start(info, bundle, from, null, 0)
    }

    /** The result goes to the activity it is started from (from, else the current one). */
    @JvmOverloads
    fun switchPanelForResult(info: PanelInfo, requestCode: Int, bundle: Bundle? = null, from: Activity? = null) {
        start(info, bundle, from, requestCode, 0)
    }

    /** Clears the task back to that panel: down to its bound instance, else a new task. */
    fun switchPanelForNewPath(info: PanelInfo, bundle: Bundle?) {
        start(info, bundle, null, null, if (panels.any { it.first == info.ordinal })
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        else Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }

    private fun start(info: PanelInfo, bundle: Bundle?, from: Activity?, requestCode: Int?, flags: Int) {
        val activity = from ?: BaseActivityManager.activeActivity?.takeUnless { it.isFinishing || it.isDestroyed } ?: topActivity()
        val context: Context = activity ?: App.getContext()
        val intent = Intent(context, info.activityClass).addFlags(flags)
        if (bundle != null) intent.putExtras(bundle)
        // A root panel is never stacked twice: the one already open comes back to the top.
        if (info.level == PanelLevel.PANEL_LEVEL_ROOT) intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        if (activity == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (activity != null && requestCode != null) activity.startActivityForResult(intent, requestCode)
        else context.startActivity(intent)
    }

    private fun topActivity(): Activity? =
            panels.asReversed().map { it.second }.filterIsInstance<Activity>().firstOrNull { !it.isFinishing && !it.isDestroyed }

    companion object {
        private val sInstance = PanelManager()

        @JvmStatic
        fun getInstance(): PanelManager = sInstance

        @JvmStatic
        fun switchPage(info: PanelInfo) = sInstance.switchPanel(info)
    }
}
