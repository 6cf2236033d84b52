/*
 * Int request codes; the three permission codes are hex 1 to 3, distinct from the decimal 20 and
 * 30 to 32 used for the other requests.
 */
package com.sylaza.driver.seller.field;

// Requestのuniqueな番号を使用。
public class RequestCode {


    /**
     * 相册采集
     */
    public static final int REQUEST_CODE_PERMISSION_PHOTO_PICKER = 0x000001;

    /**
     * 授权访问QQ通讯录
     */
    public static final int REQUEST_CODE_PERMISSION_READ_CONTACT = 0x000002;

    public static final int REQUEST_CODE_PERMISSION_LOCATION = 0x000003;


    public static final int SELECT_PHOTO = 30;//选择照片
    public static final int SELECT_MAIN = 31;//选择大图

    public static final int EDIT_PROFILE = 32;//编辑资料

    public static final int ADD = 20;
}
