/*
 * Binder interface through which a captured Bitmap is delivered to onPictureTaken.
 */
package com.selnolix.android.server.capture;

import android.graphics.Bitmap;
import android.os.IInterface;
import android.os.RemoteException;

public interface IScreencapCallback extends IInterface {
	void onPictureTaken(Bitmap bitmap) throws RemoteException;
}
