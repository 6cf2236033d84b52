/*
 * String keys under which login and profile values are stored; most share the login_xml_ prefix,
 * while CUSTOM_IMEI, COMMUNITIES and NULL do not.
 */
package com.sylaza.driver.seller.field;

// sharedPreferenceのkey
public class XmlField {


    public static final String CUSTOM_IMEI = "imei";


    /**
     * This value is exactly the shared prefix with no suffix, so it differs from every other login
     * key.
     */
    public static final String LOGIN_XML = "login_xml";

    public static final String LOGIN_XML_UID = "login_xml_uid";
    public static final String LOGIN_XML_ICON = "login_xml_icon";
    public static final String LOGIN_XML_NAME = "login_xml_name";
    public static final String LOGIN_XML_COMPANY = "login_xml_company";
    public static final String LOGIN_XML_REMARKS = "login_xml_remarks";



    //用户类型
    public static final String LOGIN_XML_USER_AUTHORITY = "login_xml_user_authority";

    /**
     * The key string ends in _user rather than _account, so code that matches stored keys by text
     * must use this value and not the constant's name.
     */
    public static final String LOGIN_XML_ACCOUNT = "login_xml_user";
    /**
     * pwd
     */
    public static final String LOGIN_XML_PWD = "login_xml_pwd";
    public static final String LOGIN_XML_POINT = "login_xml_point";
    public static final String LOGIN_XML_BEAN = "login_xml_bean";
    /**
     * 本名
     */
    public static final String LOGIN_XML_REAL_NAME = "login_xml_real_name";
    /**
     * openId
     */
    public static final String LOGIN_XML_OPENID = "login_xml_openId";

    /**
     * The B variants have keys of their own, separate from the plain icon, name, company and job
     * keys, so both sets can be stored side by side.
     */
    public static final String LOGIN_XML_B_ICON = "login_xml_b_icon";
    public static final String LOGIN_XML_B_NAME = "login_xml_b_name";
    public static final String LOGIN_XML_B_COMPANY = "login_xml_b_company";
    public static final String LOGIN_XML_B_JOB = "login_xml_b_job";
    // sex
    public static final String LOGIN_XML_SEX = "login_xml_sex";
    public static final String LOGIN_XML_AGE = "login_xml_age";
    // area
    public static final String LOGIN_XML_AREA = "login_xml_area";

    // email
    public static final String LOGIN_XML_EMAIL = "login_xml_email";
    public static final String LOGIN_XML_TEL = "login_xml_tel";
    public static final String LOGIN_XML_JOB = "login_xml_job";
    public static final String LOGIN_XML_JOB_FUNCTION_ID = "login_xml_job_function_id";
    public static final String LOGIN_XML_ORG_TAG = "login_xml_org_tag";

    public static final String LOGIN_XML_CODE = "login_xml_code";

    /**
     * 社会团体
     */
    public static final String COMMUNITIES = "COMMUNITIES";
    /**
     * unionId
     */
    public static final String LOGIN_XML_UNION_ID = "login_xml_union_id";
    /**
     * notifyAuthority
     */
    public static final String LOGIN_XML_NOTIFY_AUTHORITY = "login_xml_notifyAuthority";
    /**
     * This key, like the openId and notifyAuthority keys, keeps camel case after the prefix, so it
     * does not match an all-lowercase spelling.
     */
    public static final String LOGIN_XML_EVENTID = "login_xml_eventId";
    public static final String LOGIN_XML_UNREAD_MESSAGE = "login_xml_unread_message";
    /**
     * The value is the uppercase text NULL, a literal string and not a Java null.
     */
    public static final String NULL = "NULL";
}
