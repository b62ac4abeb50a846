// Stand-in for the TV maker's system factory-data service (its serial number); off that maker's sets there is none.
package com.selnolix.android.tv;

import android.content.Context;

/**
 * The maker's factory data as the login centre reads it (CommonUtils.getSelnolixSerialNumber).
 * Only the maker's own firmware carries it: here the serial number is empty, so the login centre
 * treats the device as not on the maker's channel and falls back to the network MAC.
 */
public class KKFactoryManager {
    private static KKFactoryManager sInstance;

    private KKFactoryManager() {
    }

    public static synchronized KKFactoryManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new KKFactoryManager();
        }
        return sInstance;
    }

    public byte[] getSerialNumber() {
        return new byte[0];
    }
}
