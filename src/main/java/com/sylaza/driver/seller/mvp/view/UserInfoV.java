/*
 * View class with one method, setFolloState, whose body is empty.
 */
package com.sylaza.driver.seller.mvp.view;

public class UserInfoV {

    public void setFolloState() {

    }
}
