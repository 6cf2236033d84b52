/*
 * Int codes for post categories, ALL through ESSENCE numbered 1 to 9.
 */
package com.sylaza.driver.seller.field;

public class PostType {

    /**
     * 全部
     */
    public static final int ALL = 1;
    public static final int ARTICLE = 2;
    public static final int POST = 3;
    /**
     * 问答
     */
    public static final int QA = 4;
    /**
     * 专家
     */
    public static final int EXPERT = 5;
    /**
     * 视频
     */
    public static final int VIDEO = 6;
    /**
     * 论坛
     */
    public static final int TOPIC = 7;

    /**
     * 关注
     */
    public static final int FOLLOW = 8;
    public static final int ESSENCE = 9;


    /**
     * Zero lies outside the 1 to 9 category range, so it never matches a category code.
     */
    public static final int DEFAULT_VALUE = 0;
}
