/*
 * Integer event-type codes held as static constants; all four values are distinct.
 */
package com.sylaza.driver.seller.event;

public class EventType {


    public static final int TYPE_       = 20;



    // 评论类型
    public static final int TYPE_POST_COMMENT = 31;
    public static final int TYPE_CIRCLE = 30;
    public static final int TYPE_POST = 41;
}
