/*
 * Describes one service call: header, request payload, callback object, plus error and close
 * hooks.
 */
package com.ralsadex.upgrade.sdk.core.protocol;

public interface ITransmissionRequest<Request, Response> {

    String getHeader();

    Request getRequest();

    Response getTransmissionCallback();

    void onTransmissionError();

    void onTransmissionClose();

}
