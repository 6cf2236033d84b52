/*
 * Enum with no constants; a constant would carry a mutable show flag set through its constructor
 * and setShow.
 */
package com.sylaza.driver.seller.mvp.presenter;

import java.io.Serializable;

public enum  Delete implements Serializable {

        ;

        Delete(boolean show) {
            this.show = show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }

        public boolean isShow() {
            return show;
        }

        boolean show;

}
