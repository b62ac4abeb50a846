package com.selnolix.logincenter.dataloader.net;

/**
 * Outcome of one request: the HTTP status, a business code (set from the body's Msg when the
 * server refused, or a client code such as -1002 offline) and the body text.
 */
public class NetResult {
    private int httpCode;
    private int businessCode;
    private String response;

    public NetResult() {
    }

    public NetResult(int httpCode, int businessCode, String response) {
        this.httpCode = httpCode;
        this.businessCode = businessCode;
        this.response = response;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public void setHttpCode(int httpCode) {
        this.httpCode = httpCode;
    }

    public int getBusinessCode() {
        return businessCode;
    }

    public void setBusinessCode(int businessCode) {
        this.businessCode = businessCode;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}
