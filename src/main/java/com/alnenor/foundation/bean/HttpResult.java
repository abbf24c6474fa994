/*
 * Holds one server reply as plain settable fields; whether it succeeded is decided by the code
 * text alone.
 */
package com.alnenor.foundation.bean;

/**
 * 账号服务器和统计服务器的统一应答: code 为文本形式的数字, "200" 表示成功, data 为业务数据。
 */
public class HttpResult {
    private static final String CODE_SUCCESS = "200";

    private String code;
    private String msg;
    private Object data;

    public boolean isSuccess() {
        // This is an exact text match, so a null code or "0200" does not count as success.
        return CODE_SUCCESS.equals(code);
    }

    public String getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
