package com.sylaza.driver.seller.interfaces

/**
 * used:
 * 申请权限并返回申请结果

 * 用来：
 * 使用在权限申请的地方
 * 并作为封装权限申请的接口
 */

interface IPermissionResult {
    /**
     * Called with the request code only; no grant results are passed.
     */
    fun onPermissionsResult(requestCode: Int)
}
