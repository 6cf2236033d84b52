/*
 * Empty base class that LoginEvent and LogoutEvent both extend without adding members.
 */
package com.sylaza.driver.seller.event.ui;

public class LoginStateEvent {

}
