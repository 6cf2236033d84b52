package com.sylaza.driver.seller.event.ui;

//Logout
public class LogoutEvent  extends LoginStateEvent {

}
