// Stand-in for Qiyu's YSFUserInfo (customer-service chat not available): who is chatting: an id and a JSON array of fields.
package com.qiyukf.unicorn.api;

public class YSFUserInfo {
    public String userId;
    /** JSON array of {key, value, hidden, index, label, href}. */
    public String data;
}
