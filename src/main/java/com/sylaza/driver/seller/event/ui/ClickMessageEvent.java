/*
 * Carries no data; its only constructor takes no arguments and does nothing.
 */
package com.sylaza.driver.seller.event.ui;

public class ClickMessageEvent {

    public ClickMessageEvent() {

    }
}
