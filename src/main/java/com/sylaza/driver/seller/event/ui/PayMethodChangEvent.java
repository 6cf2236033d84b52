/*
 * Holds no data; its only constructor takes no arguments and does nothing.
 */
package com.sylaza.driver.seller.event.ui;

public class PayMethodChangEvent {
    public PayMethodChangEvent() {

    }
}
