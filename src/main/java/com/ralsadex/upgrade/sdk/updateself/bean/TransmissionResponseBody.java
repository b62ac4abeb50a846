/*
 * Serializable holder for one app_state integer, read and written through its getter and setter.
 */
package com.ralsadex.upgrade.sdk.updateself.bean;

import java.io.Serializable;

/**
 * <pre>
 *     Description      : TransmissionResponseBody
 * </pre>
 */
public class TransmissionResponseBody implements Serializable {
    private int app_state;

    public int getApp_state() {
        return app_state;
    }

    public void setApp_state(int app_state) {
        this.app_state = app_state;
    }
}
