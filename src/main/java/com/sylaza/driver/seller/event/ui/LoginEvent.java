package com.sylaza.driver.seller.event.ui;

/**
 *
 * LoginSuccess
 *
 */
public class LoginEvent extends LoginStateEvent{

}
