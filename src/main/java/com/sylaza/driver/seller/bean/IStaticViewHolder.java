/*
 * Contract whose one method reports, as a boolean, whether static mode is enabled.
 */
package com.sylaza.driver.seller.bean;

public interface IStaticViewHolder {
    public boolean enableStatic();
}
