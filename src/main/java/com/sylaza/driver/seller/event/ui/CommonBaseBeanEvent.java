package com.sylaza.driver.seller.event.ui;

/**
 * Bus event about one list item: type picks the lists that react (their getAddDelType()), id
 * names the item (its CId).
 */
public class CommonBaseBeanEvent {
    private int type;
    private String id;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
