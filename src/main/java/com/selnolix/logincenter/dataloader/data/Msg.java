package com.selnolix.logincenter.dataloader.data;

/**
 * A server or client message: a code (0 is success; -1000 no answer, -1002 no network, -1003
 * timeout) and its text.
 */
public class Msg {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
