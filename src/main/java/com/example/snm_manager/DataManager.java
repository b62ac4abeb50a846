/*
 * Builds a login request URL from account and device details, each URL-encoded, sends it through
 * HttpRequester, and reports the outcome through LoginResultCallBack. A second, unencoded copy of
 * the URL is only logged. The reply is treated as XML and parsed only when it holds both Result
 * tags. The trimmed Result value goes into static fields that every call shares, and getResultCode
 * reads it back. Callers get "998" only for that code, "000" for every other reply or for an
 * exception raised while starting the request, and onErrorCallBack for transport failures.
 */
package com.example.snm_manager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

public class DataManager {
	/**
	 * Replaced as a whole by each valid parsed reply; it is never cleared when a later call fails.
	 */
	private static HashMap<String, String> resultMap = new HashMap<String, String>();
	/**
	 * Holds "no_value" until the first valid reply arrives and then keeps the most recent code, so
	 * after a failed call getResultCode can still return an earlier call's result.
	 */
	private static String result = "no_value";
	
	static String getResultCode() {
		return result;
	}
	
	private static String enc(String s) {
		try {
			// String.valueOf makes a null argument into the text "null" before encoding; for
			// example "a b&c" becomes "a+b%26c".
			return URLEncoder.encode(String.valueOf(s), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is a charset every Java platform must support, so this fallback returns the
			// raw text only if encoding somehow fails.
			return String.valueOf(s);
		}
	}
	
	/**
	 * Each positional parameter maps to a fixed query key, for example macNum to Mac and
	 * versionCode to apkver, so swapping two arguments at a call site silently sends wrong values.
	 */
	public static void getlogin(String userid,String account,String productline,String channel,String versionName,String versionCode,String vendorinfo,String modelno ,String boardno,String macNum,String ip ,String platformver,String adchid,String playerver,String resolution, final LoginResultCallBack callback) {

		// 请求地址
        String url_snm =
        "http://auth.example:8085/snmaaa/Service/Login?SeqNo=111&Source=snm_bilibili" +
		"&LoginAccount="+
		enc(userid) +"&LoginType=1&TimeStamp=20150624&"+
		"Password=YOUR_PASSWORD&TerminalType=&TerminalModel="+
		"&account=" + enc(account) +
		"&channel=" +enc(channel)+
		"&Mac=" + enc(macNum) +
		"&apkver=" + enc(versionCode) +
		"&appversionName=" + enc(versionName)+
		"&resolution=" +enc(resolution)+
		"&vendorinfo=" +enc(vendorinfo)+
		"&modelno=" +enc(modelno)+
		"&productline=" +enc(productline)+
		"&boardno=" +enc(boardno)+
		"&platformver=" +enc(platformver)+
		"&adchid="+enc(adchid)+
		"&playerver="+enc(playerver)+
		"&ip=" +enc(ip)+
		"&sdkver="+"bilibili_login_v1.0.0";

		// 日志中记录的请求报文
        String url_log =
        "http://auth.example:8085/snmaaa/Service/Login?SeqNo=111&Source=snm_bilibili" +
		"&LoginAccount="+
		userid +"&LoginType=1&TimeStamp=20150624&"+
		"Password=YOUR_PASSWORD&TerminalType=&TerminalModel="+
		"&account=" + account +
		"&channel=" +channel+
		"&Mac=" + macNum +
		"&apkver=" + versionCode +
		"&appVersionName=" + versionName+
		"&resolution=" +resolution+
		"&vendorinfo=" +vendorinfo+
		"&modelno=" +modelno+
		"&productline=" +productline+
		"&boardno=" +boardno+
		"&platformver=" +platformver+
		"&adchid="+adchid+
		"&playerver="+playerver+
		"&ip=" +ip+
		"&sdkver="+"bilibili_login_v1.0.0";

		// Logs the raw, unencoded parameter values before any network call happens.
		Logger.log("bilibili_login_v1.0.0", "||开始执行apk认证:"
                +"userId="+userid
                +",account="+account
                +",productLine="+productline
                +",channel="+channel
                +",macAddr="+macNum
                +",versionCode="+versionCode
                +",versionName="+versionName
                +",resolution="+resolution
                +",vendorinfo="+vendorinfo
                +",modelNo="+modelno
                +",boardNo="+boardno
                +",ip="+ip
                +",platformVer="+platformver
                +",adChid="+adchid
                +",playerVer="+playerver+"||SDK版本="+"bilibili_login_v1.0.0");
		try {
			Logger.log("bilibili_login_v1.0.0","请求报文="+url_log);
			HttpRequester.request(url_snm, new HttpCallback() {
				
				@Override
				public void onResponse(String result) {
					Logger.log("bilibili_login_v1.0.0","认证返回结果xml—result=" + result);
					// A null or empty body is reported as "000" and leaves the stored result code
					// unchanged.
					if(result==null || "".equals(result))
					{
						Logger.log("bilibili_login_v1.0.0","认证服务返回空");
						callback.onResultCallBack("000");
					}else{		

					// Both the opening and closing tag must appear; for example
					// "<Result>0</Result>" passes this check, but "<Result>0" does not.
					if ((result.contains("<Result>")==false) || (result.contains("</Result>")==false)){
						Logger.log("bilibili_login_v1.0.0","认证服务返回xml无效数据");
						callback.onResultCallBack("000");
					}else{
						Logger.log("bilibili_login_v1.0.0","认证服务返回xml有效数据");
					    resultMap = XmlParser.parse(result);
					    // The trim means a padded value such as " 998 " still matches the check
					    // below.
					    DataManager.result = resultMap.get("Result").toString().trim();
						// Only 998 is told apart; any other code, including ones that may mean
						// success, goes to the caller as "000".
						if(DataManager.getResultCode().equals("998")){
						 Logger.log("bilibili_login_v1.0.0","认证失败：998");				
						 callback.onResultCallBack("998");					 
					    }else{
					     Logger.log("bilibili_login_v1.0.0","认证返回其他："+DataManager.getResultCode());
					     callback.onResultCallBack("000");
					    }						
					}					
				}
			}
						
				@Override
				public void onFailure(String error) {
					// Transport failures go to onErrorCallBack with the error text, not to
					// onResultCallBack, so the caller must handle both paths.
					Logger.log("bilibili_login_v1.0.0","认证失败，失败原因:"+error);
					callback.onErrorCallBack("认证失败，失败原因:"+error);
					
				}
			});
			
		} catch (Exception e) {
			e.printStackTrace();
			Logger.log("bilibili_login_v1.0.0","Exception------认证出现异常！捕获");
			// Exceptions thrown while the request is being started are folded into the same "000"
			// result as an invalid reply.
			callback.onResultCallBack("000");

		}
		
	}
}
