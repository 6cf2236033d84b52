/*
 * Carries one int index, given to the constructor and read back through getIndex.
 */
package com.sylaza.driver.seller.event.ui;

/**
 * 切换主页
 */
public class PageUpdateEvent {
    int index = 0;
    public PageUpdateEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
