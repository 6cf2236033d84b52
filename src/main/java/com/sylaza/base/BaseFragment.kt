package com.sylaza.base

import android.support.v4.app.Fragment
import pub.devrel.easypermissions.EasyPermissions

/**
 * Base of the app's fragments. Permission results end in onPermissionSuccess / onPermissionFailed,
 * as in the app's BaseActivity.
 */
open class BaseFragment : Fragment(), EasyPermissions.PermissionCallbacks {

    open fun onPermissionSuccess() {
    }

    open fun onPermissionFailed() {
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        onPermissionSuccess()
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        onPermissionFailed()
    }
}
