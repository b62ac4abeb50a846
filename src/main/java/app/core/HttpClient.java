/*
 * Sends HTTP or HTTPS GET and POST requests on a fresh background thread and hands the status code
 * and response text to a ResponseCallback. A call goes from send (or get) to asyncGet or
 * asyncPost, which pick the TLS or plain variant by the URL prefix and run it on the new thread.
 * Every variant reads its timeout the same way: 3000 ms, or the stored "connect_timeout"
 * preference when Config2.isBizRequest is set. The callback runs on the worker thread, not the
 * caller's, with code -1 when no status line was read.
 */
package app.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.conn.ConnectTimeoutException;

import app.glue.ResponseCallback;

public class HttpClient{
	/**
	 * Volatile so that a thread skipping the synchronized block in getInstance still sees a fully
	 * built instance.
	 */
	private static volatile HttpClient instance;
	/**
	 * Double-checked locking: the lock is taken only while instance is still null, and the inner
	 * check stops two racing threads from each creating one.
	 */
	public static HttpClient getInstance(){
		if (instance == null ){
			synchronized(HttpClient.class){
				if (instance == null ){
					instance = new HttpClient();
				}
			}
		}
		return instance;
	}
	/**
	 * Returns at once. The result arrives later through callback on another thread, so callers
	 * must not expect it before send returns.
	 */
	public void send(boolean isPost,String url, String body, ResponseCallback callback){
		byte[] bodyBytes = null;
		try{
			// If body is null, getBytes throws a NullPointerException that is caught here, leaving
			// bodyBytes null. A GET then adds no query string, and a POST sends no body and no
			// Content-Length header.
			bodyBytes = body.getBytes("UTF-8");
		}catch(Exception e){
			e.printStackTrace();
		}
		// Whatever isEmpty reports as empty becomes "". The worker thread then answers with code
		// -1 and a message instead of opening a connection.
		if(StringUtils2.isEmpty(url)){
			url = "";
		} 
		if(isPost){
			asyncPost(url,bodyBytes,callback);
		}else{
			asyncGet(url,bodyBytes,callback);
		}
		
	}

	public void get(String url, ResponseCallback callback){
		// An empty body encodes to a zero-length array, so the GET variants append no "?" query.
		send(false, url, "", callback);
	}
	
	/**
	 * Starts one unpooled thread per request. An exception thrown inside the callback itself is
	 * caught here and only printed.
	 */
	private  static void asyncGet(final String url,final byte[] body, final ResponseCallback callback) {
		new Thread() {
			public void run() {
				try {
					if(!StringUtils2.isEmpty(url)) {
						if(url.startsWith("https:")) {
							httpsGet(url,body, callback);
						} else {
							httpGet(url,body, callback);
						}
					} else {
						callback.onResponse(-1,"doGet url isEmpty!");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	/**
	 * Same dispatch as asyncGet, but to the POST variants, which send the bytes as the request
	 * body.
	 */
	private  static void asyncPost(final String url,final byte[] body, final ResponseCallback callback){
		new Thread(){
			public void run(){
				try {
					if(!StringUtils2.isEmpty(url)) {
						if(url.startsWith("https:")) {
							httpsPost(url,body,callback);
						} else {
							httpPost(url,body,callback);
						}
					} else {
						callback.onResponse(-1,"doPost url isEmpty!");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	/**
	 * GET over TLS, with the body bytes used as the query string. The result reaches callback as
	 * (status, text).
	 */
	private static void httpsGet(String url, byte[] body,ResponseCallback callback){
		int responseCode = -1;
		HttpsURLConnection connection = null;
		// This placeholder survives only when a timeout exception is caught, so the callback then
		// gets (-1, "SocketTimeoutException"), or the real code if the timeout came after the
		// status line.
		String responseData = "SocketTimeoutException";
		String bodyStr = "";
		int connectTimeout = 3000;
		if (body!=null&&body.length>0) {
			bodyStr = new String(body);
		}
		if(!StringUtils2.isEmpty(bodyStr)) {
			url = url+"?"+bodyStr;
		} 
		if(Config2.isBizRequest) {
			String timeoutStr = Preferences.getInstance().getString("connect_timeout", String.valueOf(3000));
			// Runs outside the try block. A non-numeric preference throws NumberFormatException up
			// to asyncGet's catch, and the callback is then never called.
			connectTimeout = Integer.valueOf(timeoutStr);
			Logger2.debug("SNMOTTClient_V2.0.14", "getHttpsRequest 业务接口请求，"+"设置超时时间："+connectTimeout);
		}else{
			Logger2.debug("SNMOTTClient_V2.0.14", "getHttpsRequest 非业务接口请求，"+"设置超时时间："+3000);
		}
		try {
			URL httpUrl = new URL(url);
			connection = (HttpsURLConnection)httpUrl.openConnection();
			// Changes the JVM-wide default socket factory for every later HttpsURLConnection, not
			// just this one.
			HttpsURLConnection.setDefaultSSLSocketFactory(SslConfig.getSocketFactory());
			connection.setSSLSocketFactory(SslConfig.getSocketFactory());
			connection.setHostnameVerifier(SslConfig.getHostnameVerifier());
			connection.setRequestMethod("GET");
			// 设置最大连接时间
			connection.setConnectTimeout(connectTimeout);
			// 设置从主机读取数据超时
			connection.setReadTimeout(connectTimeout);
			// 设置一个浏览器标识
			connection.setRequestProperty("User-Agent","Mozilla/5.0 (compatible; MSIE 9.0; Windows NT 6.1; Trident/5.0;");
			// The same connectTimeout value bounds both connecting and each read.
			connection.setRequestProperty("Accept-Language","zh-CN");
			connection.setRequestProperty("Accept-Charset","UTF-8");
			connection.setRequestProperty("Content-Type","application/json");
			connection.setRequestProperty("Connection","Keep-Alive");
			connection.setRequestProperty("Charset","UTF-8");
			connection.setDoInput(true);// 允许输入
			connection.setUseCaches(false);
			long time = System.currentTimeMillis();
			String method = "GET";
			// The logged time covers connecting and waiting for the status line, not reading the
			// body.
			connection.connect();
			// 获取返回状态码
			responseCode = connection.getResponseCode();
			Logger2.warn("SNMOTTClient_V2.0.14", new StringBuffer().append("method: ").append(method).append(" getHttpsRequest code = "+responseCode).append(" time:  "+(System.currentTimeMillis()-time)).toString());
			InputStream inputStream = null;
			// Only status 200 reads a body. Any other status gives an empty string with the real
			// code, for example (404, "").
			if (responseCode == HttpsURLConnection.HTTP_OK) { //判断返回值是否为200，即请求处理成功
				//请求有响应
				inputStream = connection.getInputStream();
				ByteArrayOutputStream output = null;
				try{
					output = new ByteArrayOutputStream();
					byte[] buffer = new byte[1024];
					int readByte;
					// Copies 1 KB chunks until read returns -1 at end of stream.
					while ((readByte = inputStream.read(buffer)) != -1) {
						output.write(buffer, 0, readByte);
					}
					// Always decoded as UTF-8, whatever charset the server declares.
					responseData = output.toString("UTF-8");
				}finally{
					try{
						if(output!=null){
							output.close();
						}
					}catch(IOException e ){
						e.printStackTrace();
					}
					try{
						if(inputStream!=null){
							inputStream.close();
						}
					}catch(IOException e ){
						e.printStackTrace();
					}
				}
			}else{
				responseData = "";
			}
		} catch (ConnectTimeoutException e) {
			Logger2.error("SNMOTTClient_V2.0.14", "get SocketTimeoutException");
			e.printStackTrace();
		}catch(SocketTimeoutException e){
			Logger2.error("SNMOTTClient_V2.0.14", "get SocketTimeoutException");
			e.printStackTrace();
		}catch(MalformedURLException e){
			responseData = e.getMessage();
			e.printStackTrace();
		} catch (IOException e) {
			responseData = e.getMessage();
			e.printStackTrace();
		} catch (Exception e) {
			responseData = e.getMessage();
		} finally{
			// Runs after success or any caught failure. It releases the connection before the
			// callback fires.
			try{
				if(connection != null){
					connection.disconnect();
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		// Reached after every exception caught above, so each request that gets past the timeout
		// lookup reports exactly once.
		callback.onResponse(responseCode,responseData);
	}

	/**
	 * Same steps as httpsGet but without the TLS socket factory and hostname verifier.
	 */
	private static void httpGet(String url, byte[] body,ResponseCallback callback){
		int responseCode = -1;
		HttpURLConnection connection = null;
		String responseData = "SocketTimeoutException";
		String bodyStr = "";
		int connectTimeout = 3000;
		if (body!=null&&body.length>0) {
			bodyStr = new String(body);
		}
		if(!StringUtils2.isEmpty(bodyStr)) {
			url = url+"?"+bodyStr;
		} 
		if(Config2.isBizRequest) {
			String timeoutStr = Preferences.getInstance().getString("connect_timeout", String.valueOf(3000));
			connectTimeout = Integer.valueOf(timeoutStr);
			Logger2.debug("SNMOTTClient_V2.0.14", "getRequest 业务接口请求，"+"设置超时时间："+connectTimeout);
		}else{
			Logger2.debug("SNMOTTClient_V2.0.14", "getRequest 非业务接口请求，"+"设置超时时间："+3000);
		}
		try {
			URL httpUrl = new URL(url);
			connection = (HttpURLConnection)httpUrl.openConnection();
			connection.setRequestMethod("GET");
			// 设置最大连接时间
			connection.setConnectTimeout(connectTimeout);
			// 设置从主机读取数据超时
			connection.setReadTimeout(connectTimeout);

			// 设置一个浏览器标识
			connection.setRequestProperty("User-Agent","Mozilla/5.0 (compatible; MSIE 9.0; Windows NT 6.1; Trident/5.0;");
			connection.setRequestProperty("Accept-Language","zh-CN");
			connection.setRequestProperty("Accept-Charset","UTF-8");
			connection.setRequestProperty("Content-Type","application/json");
			connection.setRequestProperty("Connection","Keep-Alive");
			connection.setRequestProperty("Charset","UTF-8");
			
			connection.setDoInput(true);
			connection.setUseCaches(false);

			long time = System.currentTimeMillis();
			String method = "GET";
			connection.connect();
			// 获取返回状态码
			responseCode = connection.getResponseCode();
			Logger2.warn("SNMOTTClient_V2.0.14", new StringBuffer().append("method: ").append(method).append(" getRequest code = "+responseCode).append(" time:  "+(System.currentTimeMillis()-time)).toString());
			InputStream inputStream = null;
			// A non-200 status yields an empty string while keeping the real code.
			if (responseCode == HttpURLConnection.HTTP_OK) { //判断返回值是否为200，即请求处理成功
				//请求有响应
				// 获取响应
				inputStream = connection.getInputStream();
				ByteArrayOutputStream output = null;
				try{
					output = new ByteArrayOutputStream();
					// 转化为字节数组
					byte[] buffer = new byte[1024];
					int readByte;
					while ((readByte = inputStream.read(buffer)) != -1) {
						output.write(buffer, 0, readByte);
					}
					responseData = output.toString("UTF-8");
				}finally{
					try{
						if(output!=null){
							output.close();
						}
					}catch(IOException e ){
						e.printStackTrace();
					}
					try{
						if(inputStream!=null){
							inputStream.close();
						}
					}catch(IOException e ){
						e.printStackTrace();
					}
				}
			} else {
				responseData = "";
			}
		}catch (ConnectTimeoutException e) {
			Logger2.error("SNMOTTClient_V2.0.14", "get ConnectTimeoutException");
			e.printStackTrace();
		}catch(SocketTimeoutException e){
			Logger2.error("SNMOTTClient_V2.0.14", "get SocketTimeoutException");
			e.printStackTrace();
		}catch(MalformedURLException e){
			responseData = e.getMessage();
			e.printStackTrace();
		}catch (IOException e) {
			responseData = e.getMessage();
			e.printStackTrace();
		}catch (Exception e) {
			responseData = e.getMessage();
		}finally{
			try{
				if(connection!=null){
					connection.disconnect();
				}
			}catch(Exception e ){
				e.printStackTrace();
			}
		}
		callback.onResponse(responseCode,responseData);
	}

	/**
	 * POST over TLS, writing the raw bytes as the body. Unlike the GET variants, it reads the
	 * response stream whatever the status.
	 */
	private static void httpsPost(String aesUrl, byte[] aesData,ResponseCallback callback){
		int responseCode = -1;
		HttpsURLConnection httpsURLConnection = null;
		// As in the GET variants, this text remains only when a timeout is caught.
		String responseData = "SocketTimeoutException";
		URL url = null;
		OutputStream outputStream = null;
		InputStream inputStream = null;
		ByteArrayOutputStream output = null;
		int connectTimeout = 3000;
		// Reads the timeout before the try block, so a non-numeric preference escapes to asyncPost
		// and no callback follows.
		if(Config2.isBizRequest) {
			String timeoutStr = Preferences.getInstance().getString("connect_timeout", String.valueOf(3000));
			connectTimeout = Integer.valueOf(timeoutStr);
			Logger2.debug("SNMOTTClient_V2.0.14", "postHttpsRequest 业务接口请求，"+"设置超时时间："+connectTimeout);
		}else{
			Logger2.debug("SNMOTTClient_V2.0.14", "postHttpsRequest 非业务接口请求，"+"设置超时时间："+3000);
		}
		try {
			url = new URL(aesUrl);
			httpsURLConnection = (HttpsURLConnection)url.openConnection();
			HttpsURLConnection.setDefaultSSLSocketFactory(SslConfig.getSocketFactory());
			httpsURLConnection.setSSLSocketFactory(SslConfig.getSocketFactory());
			httpsURLConnection.setHostnameVerifier(SslConfig.getHostnameVerifier());
			
			httpsURLConnection.setRequestMethod("POST");
			// 设置最大连接时间
			httpsURLConnection.setConnectTimeout(connectTimeout);
			// 设置从主机读取数据超时
			httpsURLConnection.setReadTimeout(connectTimeout);
			httpsURLConnection.setRequestProperty("User-Agent","Mozilla/5.0 (compatible; MSIE 9.0; Windows NT 6.1; Trident/5.0;");
			httpsURLConnection.setRequestProperty("Accept-Language","zh-CN");
			httpsURLConnection.setRequestProperty("Accept-Charset","UTF-8");
			httpsURLConnection.setRequestProperty("Content-Type","application/json");
			httpsURLConnection.setRequestProperty("Connection","Keep-Alive");
			httpsURLConnection.setRequestProperty("Charset","UTF-8");
			if(aesData!=null){
				// The header uses the byte length, not the character count. For example, "é"
				// counts as 2 after UTF-8 encoding.
				httpsURLConnection.setRequestProperty("Content-Length",String.valueOf(aesData.length));
			}
			httpsURLConnection.setDoInput(true);
			httpsURLConnection.setDoOutput(true);
			httpsURLConnection.setUseCaches(false);
			// Getting the output stream already connects, so the later connect() does nothing. The
			// logged time then starts after the body is written.
			outputStream = httpsURLConnection.getOutputStream();
			if(aesData!=null){
				outputStream.write(aesData);
			}
			
            long  time = System.currentTimeMillis();
			String method = "POST";
			
            httpsURLConnection.connect();
			responseCode = httpsURLConnection.getResponseCode();//发送HTTP请求
			Logger2.warn("SNMOTTClient_V2.0.14", new StringBuffer().append("method: ").append(method).append(" postHttpsRequest code = "+responseCode).append(" time:  "+(System.currentTimeMillis()-time)).toString());
			// HttpURLConnection throws IOException here for 4xx and 5xx responses, so a 500
			// reports (500, "") through the IOException branch.
			inputStream = httpsURLConnection.getInputStream();
			output = new ByteArrayOutputStream();
			// 8 KB buffer. The copy loop otherwise matches the GET variants.
			byte[] buffer = new byte[8192];
			int readByte;
			while ((readByte = inputStream.read(buffer)) != -1) {
				output.write(buffer, 0, readByte);
			}
			inputStream.close();
			responseData = output.toString("UTF-8");
		} catch (ConnectTimeoutException e) {
			Logger2.error("SNMOTTClient_V2.0.14", "post ConnectTimeoutException");
			e.printStackTrace();
		}catch(SocketTimeoutException e){
			Logger2.error("SNMOTTClient_V2.0.14", "post SocketTimeoutException");
			e.printStackTrace();
		}catch(MalformedURLException e){
			// Unlike the GET variants, non-timeout failures report an empty string rather than the
			// exception message.
			responseData = "";
			e.printStackTrace();
		}catch (IOException e) {
			responseData = "";
			e.printStackTrace();
		}catch (Exception e) {
			responseData = "";
			e.printStackTrace();
		}finally{
			// Each close has its own try, so a failing close still lets the later streams and the
			// connection be released.
			try{
				if(output!=null){
					output.close();
				}
			}catch(IOException e ){
				e.printStackTrace();
			}
			try{
				if(inputStream!=null){
					inputStream.close();
				}
			}catch(IOException e ){
				e.printStackTrace();
			}
			try{
				if(outputStream!=null){
					outputStream.close();
				}
			}catch(IOException e ){
				e.printStackTrace();
			}
			try{
				if(httpsURLConnection!=null){
					httpsURLConnection.disconnect();
				}
			}catch(Exception e ){
				e.printStackTrace();
			}			
		}
		// Called once on the worker thread after every exception caught inside the try.
		callback.onResponse(responseCode,responseData);
	}

	/**
	 * Plain-HTTP twin of httpsPost. It uses the same body, header, status and error handling,
	 * without the TLS setup.
	 */
	private static void httpPost(String aesUrl, byte[] aesData,ResponseCallback callback){
		int responseCode = -1;
		HttpURLConnection connection = null;
		String responseData = "SocketTimeoutException";
		URL url = null;
		OutputStream outputStream = null;
		InputStream inputStream = null;
		ByteArrayOutputStream output = null;
		int connectTimeout = 3000;
		if(Config2.isBizRequest) {
			String timeoutStr = Preferences.getInstance().getString("connect_timeout", String.valueOf(3000));
			connectTimeout = Integer.valueOf(timeoutStr);
			Logger2.debug("SNMOTTClient_V2.0.14", "postRequest 业务接口请求，"+"设置超时时间："+connectTimeout);
		}else{
			Logger2.debug("SNMOTTClient_V2.0.14", "postRequest 非业务接口请求，"+"设置超时时间："+3000);
		}
		try {
			url = new URL(aesUrl);
			connection = (HttpURLConnection)url.openConnection();
			connection.setRequestMethod("POST");
			// 设置最大连接时间
			connection.setConnectTimeout(connectTimeout);
			// 设置从主机读取数据超时
			connection.setReadTimeout(connectTimeout);
			connection.setRequestProperty("User-Agent","Mozilla/5.0 (compatible; MSIE 9.0; Windows NT 6.1; Trident/5.0;");
			connection.setRequestProperty("Accept-Language","zh-CN");
			connection.setRequestProperty("Accept-Charset","UTF-8");
			connection.setRequestProperty("Content-Type","application/json");
			connection.setRequestProperty("Connection","Keep-Alive");
			connection.setRequestProperty("Charset","UTF-8");
			if(aesData!=null){
				connection.setRequestProperty("Content-Length",String.valueOf(aesData.length));
			}
			connection.setDoInput(true);
			connection.setDoOutput(true);
			connection.setUseCaches(false);
			// Opens the connection implicitly, so connect() below has no further effect.
			outputStream = connection.getOutputStream();
			if(aesData!=null){
				outputStream.write(aesData);
			}
            long  time = System.currentTimeMillis();
			String method = "POST";
            connection.connect();
			responseCode = connection.getResponseCode();//发送HTTP请求
			Logger2.warn("SNMOTTClient_V2.0.14", new StringBuffer().append("method: ").append(method).append(" postRequest code = "+responseCode).append(" time:  "+(System.currentTimeMillis()-time)).toString());
			// For error statuses this throws IOException, so the data becomes "" while
			// responseCode keeps the status already read.
			inputStream = connection.getInputStream();
			output = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int readByte;
			while ((readByte = inputStream.read(buffer)) != -1) {
				output.write(buffer, 0, readByte);
			}
			inputStream.close();
			responseData = output.toString("UTF-8");
		}catch (ConnectTimeoutException e) {
			Logger2.error("SNMOTTClient_V2.0.14", "post ConnectTimeoutException");
			e.printStackTrace();
		}catch(SocketTimeoutException e){
			Logger2.error("SNMOTTClient_V2.0.14", "post SocketTimeoutException");
			e.printStackTrace();
		}catch(MalformedURLException e){
			responseData = "";
			e.printStackTrace();
		}catch (IOException e) {
			responseData = "";
			e.printStackTrace();
		}catch (Exception e) {
			responseData = "";
			e.printStackTrace();
		}finally{
			try{
				if(output!=null){
					output.close();
				}
			}catch(IOException e ){
				e.printStackTrace();
			}
			try{
				if(inputStream!=null){
					inputStream.close();
				}
			}catch(IOException e ){
				e.printStackTrace();
			}
			try{
				if(outputStream!=null){
					outputStream.close();
				}
			}catch(IOException e ){
				e.printStackTrace();
			}
			try{
				if(connection!=null){
					connection.disconnect();
				}
			}catch(Exception e ){
				e.printStackTrace();
			}
		}
		// Delivers the final code and text on the worker thread after cleanup.
		callback.onResponse(responseCode,responseData);
	}
	
}
