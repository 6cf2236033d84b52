/*
 * Value holder for one editable profile field: a key, a type code, an error message and an
 * auto-update flag.
 */
package com.sylaza.driver.seller.mvp.model;

/**
 * 修改个人资料 Model
 */

public class EditProfileM {
    private String key;
    private int type;
    private String errorStr;

    /**
     * Package-visible; false until setUpdateAuto is called.
     */
    boolean updateAuto = false;

    public EditProfileM(String key, int type, String errorStr) {
        this.key = key;
        this.type = type;
        this.errorStr = errorStr;
    }

    /**
     * Leaves type at its default of 0.
     */
    public EditProfileM(String key, String errorStr) {
        this.key = key;
        this.errorStr = errorStr;
    }

    public String getKey() {
        return key;
    }

    public String getErrorStr() {
        return errorStr;
    }

    public int getType() {
        return type;
    }

    public boolean isUpdateAuto() {
        return updateAuto;
    }

    public void setUpdateAuto(boolean updateAuto) {
        this.updateAuto = updateAuto;
    }
}
