/*
 * Declares native server start and stop calls; the library "impserver" is loaded at class
 * initialization.
 */
package com.bilibili.rtsplib.bridge;

public class ImpNativeBridge {

	public static native long startServer();

	public static native void stopServer(long i);

    static {
        System.loadLibrary("impserver");
    }
}
