/*
 * Binder interface to a local service, grouping calls for identity (user ID, serial, serial with
 * CRC, CRC code), URL domain rewriting, control info lookups, signature checks, network and update
 * requests carrying xmlData payloads, messages, and byte-array encoding and decoding. Every call
 * can throw RemoteException.
 */
package com.selnolix.android.server.kkserver;

import android.os.IInterface;
import android.os.RemoteException;

public interface ILocalServer extends IInterface {
    String GetUserId() throws RemoteException;   // 获取用户ID
    String GetSerial() throws RemoteException;   // 获取用户SN号
    int GetADOpenFlag() throws RemoteException;
    String ReplaceUrlDomain(String url) throws RemoteException;
    /**
     * Inner-app lookups use an int key, while third-party lookups use a URL.
     */
    String GetCtrlInfoInnerApp(int key) throws RemoteException;
    String GetCtrlInfoThirPartyApp(String url) throws RemoteException;
    String GetErrorMessage(int errorCode) throws RemoteException;

    /**
     * The generic check takes a file name and a test flag, while the Android variant takes an APK
     * path; both return an int.
     */
    int CheckSignature(String pszKey, String pszParm, String fileName, boolean istest) throws RemoteException;

    int CheckSignatureAndroid(String pszKey, String pszParm, String apkpath) throws RemoteException;   

    String GetSerialWithCRC() throws RemoteException;
    String GetCrcCode() throws RemoteException;  
	
    /**
     * The three send variants share host, type and debug key, and differ only in login or an added
     * file name.
     */
    int SendNetRequest(final String host, int type, int debug_key,  xmlData xmlStr) throws RemoteException; 
    int SendNetRequestWithLogin(final String host, int type, int debug_key,  xmlData xmlStr) throws RemoteException; 
    int SendNetRequestWithFile(final String host, int type, int debug_key,  xmlData xmlStr, final String fileName) throws RemoteException;
    int GetMessage(int nType, xmlData msg) throws RemoteException;

      byte[] Encode(byte[] srcData) throws RemoteException;   
      byte[] Decode(byte[] dstData) throws RemoteException;
      /**
       * Unlike Encode and Decode, these take the key bytes explicitly.
       */
      byte[] cDecode(byte[] cipherBytes, byte[] keyBytes)throws RemoteException;
	  byte[] cEncode(byte[] clearBytes, byte[] keyBytes) throws RemoteException;
     int UpdateRequest(final String host, xmlData value) throws RemoteException;
}
