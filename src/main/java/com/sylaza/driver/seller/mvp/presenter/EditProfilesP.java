/*
 * Holds the ordered list of field presenters and gives whole-form operations over it: one merged
 * request map, validation that stops at the first failing field, and a check for a fully empty
 * form.
 */
package com.sylaza.driver.seller.mvp.presenter;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditProfilesP {
    private List<EditProfileP> editProfileVS = new ArrayList<>();

    public EditProfilesP(List<EditProfileP> editProfileVS) {
        this.editProfileVS = editProfileVS;
    }

    /**
     * Returns null rather than an empty map for a null or empty list; AddModel.getMap handles that
     * by creating its own map.
     */
    public Map<String, String> getRequestMap() {
        if (editProfileVS == null || editProfileVS.size() < 1)
            return null;

        Map<String, String> map = new HashMap<>();
        for (EditProfileP editProfileP : editProfileVS) {
            editProfileP.getMap(map);
        }
        return map;
    }

    /**
     * Stops at the first field that reports an error, so only that field's toast appears.
     */
    public boolean isError() {
        if (editProfileVS == null || editProfileVS.size() < 1)
            return false;

        for (EditProfileP editProfileP : editProfileVS) {
            if (editProfileP.isError()) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only when every field's value is empty, and also when there are no fields.
     */
    public boolean isEmpty(){
        if(editProfileVS == null || editProfileVS.size() < 1)
            return true;

        for(EditProfileP editProfileP:editProfileVS){
            if(!TextUtils.isEmpty(editProfileP.view.getValue()))
                return false;
        }

        return true;
    }
}
