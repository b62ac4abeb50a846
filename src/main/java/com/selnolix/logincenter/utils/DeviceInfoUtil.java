/*
 * Supplies cached device identifiers: a device id built on CommonUtils with a fixed last-resort
 * value, and a MAC string read from the network interface files under /sys. Each result is kept in
 * a static field and reused once it is non-empty.
 */
package com.selnolix.logincenter.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class DeviceInfoUtil {
	private static String ip = "";
	private static String mac = "";
	private static String wifiMac = "";
	private static String sn = "";

	/**
	 * CommonUtils.getDeviceId already ends with its own non-empty fallback, so the fixed value
	 * here is reached only if that call throws or returns empty.
	 */
	public static String getDeviceId(Context context) {
		if (!TextUtils.isEmpty(sn)) {
			return sn;
		}
		try{
			sn = CommonUtils.getDeviceId(context);
		} catch (Exception e){
			e.printStackTrace();
			sn = null;
		}catch (Throwable throwable){
			sn = null;
		}

		if(TextUtils.isEmpty(sn)){
			sn = "NBH1829K5007117OFXX1";
		}
		return sn;
	}

	public static String getMacAddress_eth0(){
		if(!TextUtils.isEmpty(mac))
			return mac;
		try{
			// Upper-cases the text and keeps the first 17 characters, the length of
			// "AA:BB:CC:DD:EE:FF", which also drops the trailing newline. Text shorter than 17
			// characters makes substring throw an unchecked exception that this catch does not
			// cover.
			mac = loadFileAsString("/sys/class/net/eth0/address").toUpperCase().substring(0, 17);
			return  mac;
		} catch (IOException e){
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Falls back to wlan0's address file when the given path is missing. When neither exists it
	 * returns the zeroed string, which is exactly 17 characters, so the caller's substring
	 * succeeds.
	 */
	private static String loadFileAsString(String filePath) throws IOException {

		StringBuffer fileData;
		File file = new File(filePath);
		if(file.exists()){
			fileData = new StringBuffer(1000);
			BufferedReader reader = new BufferedReader(new FileReader(file));
			char[] buf = new char[1024];
			int numRead=0;
			while((numRead=reader.read(buf)) != -1){
				String readData = String.valueOf(buf, 0, numRead);
				fileData.append(readData);
			}
			reader.close();
			return fileData.toString();
		} else {
			File file_wlan  = new File("/sys/class/net/wlan0/address");
			if(file_wlan.exists()){
				fileData = new StringBuffer(1000);
				BufferedReader reader = new BufferedReader(new FileReader(file_wlan));
				char[] buf = new char[1024];
				int numRead=0;
				while((numRead=reader.read(buf)) != -1){
					String readData = String.valueOf(buf, 0, numRead);
					fileData.append(readData);
				}
				reader.close();

				return fileData.toString();
			}
		}
		return "00:00:00:00:00:00";
	}
}
