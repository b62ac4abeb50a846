/*
 * Binder interface to a set-top box service: sending key codes, checking whether the box is the
 * current source and whether it is set up, counting channels, stepping up or down, tuning to a
 * number, and reading the current channel, all channels and setting info.
 */
package com.selnolix.android.server.stb;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * Interface to the stb manager service.
 */
public interface ISTBManager extends IInterface {

	boolean sendKeyToSTB(int KeyCode) throws RemoteException;

	boolean isUnderSTBSource() throws RemoteException;
	     
	boolean isSTBSet() throws RemoteException;

	int getChannelCount() throws RemoteException;

	void channelDown() throws RemoteException;

	void channelUp() throws RemoteException;

	void channelTo(int number) throws RemoteException;

	ChannelItem getCurrentChannel() throws RemoteException;

	STBSettingInfo getSTBSettingInfo() throws RemoteException;

	List<ChannelItem> getAllChannels() throws RemoteException;

}
