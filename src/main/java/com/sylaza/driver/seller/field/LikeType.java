/*
 * String codes for the kinds of item a like can target, stored as numeric strings rather than
 * ints.
 */
package com.sylaza.driver.seller.field;

/**
 * 类型
 */
public class LikeType {

    public static final String ARTICLE = "1";
    public static final String ARTICLE_COMMENT = "2";
    public static final String TOPIC_COMMENT = "3";
    public static final String QUESTIONS = "4";
    public static final String QUESTIONS_COMMMENT = "5";
    public static final String DYNAMIC = "6";
    public static final String DYNAMIC_COMMENT = "7";
    public static final String GOSSIP = "8";
    public static final String GOSSIP_COMMENT = "9";
    public static final String ARTICLE_REWARD = "10";
    public static final String USERS_FOLLOW = "11";
    /**
     * Codes are not in declaration order: VIDEO and VIDEO_COMMENT take 20 and 21, while POST and
     * POST_COMMENT below take 12 and 13, so no two constants share a value.
     */
    public static final String VIDEO = "20";
    public static final String VIDEO_COMMENT = "21";

    public static final String POST = "12";
    public static final String POST_COMMENT = "13";

}
