/*
 * Binder interface that requests a capture at a left and top offset, with a boolean result, and
 * sends the image to the given callback.
 */
package com.selnolix.android.server.capture;

import android.os.IInterface;
import android.os.RemoteException;

public interface IScreencapManager extends IInterface {
	boolean takeScreenCapture(int left, int top, IScreencapCallback captureCallback, int asyncFlag) throws RemoteException;
}
