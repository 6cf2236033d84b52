package com.sylaza.base;

/**
 * The envelope of every answer: code (0 = success), msg, and json, the parsed data model.
 */
public class CommonRequestResult implements CommonResp {
    private int code;
    private String msg;
    private Object json;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getJson() {
        return json;
    }

    public void setJson(Object json) {
        this.json = json;
    }
}
