/*
 * Holds one request's header and payload for the service, and lets subclasses run onReport at most
 * once through report(), which callback handlers call first.
 */
package com.ralsadex.upgrade.sdk.core.protocol;

/**
 * [补充说明]:
 * 1、传输请求
 * 2、进行传输请求的封装
 */
public abstract class TransmissionRequest<Request, Response> implements ITransmissionRequest<Request, Response> {
    private TransmissionRequestHeader header;
    private Request request;
    private boolean reported = false;

    public TransmissionRequest(TransmissionRequestHeader header, Request request) {
        this.header = header;
        this.request = request;
    }

    public void report() {
        if (!reported) {
            reported = true;
            onReport();
        }
    }

    @Override
    public String getHeader() {
        // A null header yields null instead of a JSON string.
        return header != null ? header.getJsonString() : null;
    }

    @Override
    public Request getRequest() {
        return request;
    }

    public abstract void onReport();
}
