/*
 * Holds shared authentication state in static fields and offers helpers for calling an auth server
 * and reading a tenant content provider. Network calls go through httpsPost, which opens an HTTPS
 * connection and hands it to doPost, where the API name picks extra headers taken from the static
 * credentials; httpGet is the plain GET counterpart. encryptWithPublicKey RSA-encrypts payloads
 * with the static public key by calling rsaEncrypt. The provider helpers read login and account
 * data through the static resolver, which must be assigned first or they return false or an empty
 * string.
 */
package app.core;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.ralsadex.auth.util.LoadingActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthUtils {
    /**
     * Must be set before isProviderExist, isLoggedIn or getHuanId; while it is null those return
     * false, false and an empty string.
     */
    public static ContentResolver resolver;
    /**
     * Base64 text of an X.509-encoded RSA public key, which rsaEncrypt decodes on every call from
     * encryptWithPublicKey.
     */
    public static String publicKey;
    /**
     * appId and appSecret are sent as request headers by doPost for getAppInfo; accessToken is
     * sent for getUserInfo.
     */
    public static String appId;
    public static String appSecret;
    public static String accessToken;
    public static String sessionId;
    public static String deviceId;
    public static String tenantId;
    public static String userId;
    public static String accountInfo;

    public static void startLoadingActivity(Context context, String webKey, String requestKey) {
        Intent intent = new Intent(context, LoadingActivity.class);
        intent.putExtra("web_key", webKey);
        intent.putExtra("request_key", requestKey);
        // The flag lets a context that is not an Activity, such as the application context, start
        // the activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Returns Base64 RSA ciphertext of content under the static publicKey; null or empty content,
     * or any of the caught crypto exceptions, yields an empty string instead.
     */
    public static String encryptWithPublicKey(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }

        String byteEncrypted = "";

        try {
            byteEncrypted = rsaEncrypt(content, publicKey);
        } catch (BadPaddingException | IllegalBlockSizeException | NoSuchPaddingException |
                NoSuchAlgorithmException | InvalidKeyException e) {
            e.printStackTrace();
        }

        return byteEncrypted;
    }

    /**
     * Sends jsonStr as the body and returns the reply with its lines joined and line breaks
     * dropped, so a reply of "a" and "b" on two lines comes back as "ab". A null connection or
     * empty body returns an empty string without any I/O; I/O errors reach the caller, but the
     * finally block still disconnects.
     */
    public static String doPost(HttpsURLConnection conn,
                                String jsonStr,
                                String apiName) throws IOException {
        if (conn == null || TextUtils.isEmpty(jsonStr)) {
            return "";
        }

        conn.setDoOutput(true);
        conn.setDoInput(true);

        conn.setConnectTimeout(60000);
        conn.setReadTimeout(60000);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Type", "application/JSON");
        conn.setRequestProperty("Accept-Charset", "utf-8");

        // The API name selects extra headers: the access token for getUserInfo, app credentials
        // for getAppInfo, and encryption markers for getCode and getSilentToken; any other name
        // sends only the common headers.
        if ("getUserInfo".equals(apiName)) {
            conn.setRequestProperty("accessToken", accessToken);
        } else if ("getAppInfo".equals(apiName)) {
            conn.setRequestProperty("appId", appId);
            conn.setRequestProperty("appSecret", appSecret);
        } else if ("getCode".equals(apiName) || "getSilentToken".equals(apiName)) {
            conn.setRequestProperty("Encrypt", "true");
            conn.setRequestProperty("EncryptVersion", "2.0");
        }

        if (Build.VERSION.SDK != null) {
            conn.setRequestProperty("Connection", "close");
        }

        // Request properties must all be set before connect, since they cannot be changed once the
        // connection is open.
        conn.connect();

        try {
            OutputStream os = conn.getOutputStream();
            OutputStreamWriter writer = new OutputStreamWriter(os);
            writer.write(jsonStr);
            writer.flush();

            // Reading the input stream waits for the reply; a status of 400 or above makes
            // getInputStream throw an IOException.
            InputStream is = conn.getInputStream();
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader reader = new BufferedReader(isr);
            StringBuffer response = new StringBuffer();
            String line;

            while ((line = reader.readLine()) != null) {
                response.append(line);
            }

            writer.close();
            if (os != null) {
                os.close();
            }
            reader.close();
            isr.close();
            if (is != null) {
                is.close();
            }

            return response.toString();
        } finally {
            conn.disconnect();
        }
    }

    /**
     * Returns the GET response with lines joined without separators; any exception, including a
     * bad URL or an error status, is logged and turns into an empty string.
     */
    public static String httpGet(String urlString) {
        StringBuffer stringBuffer = new StringBuffer();
        HttpsURLConnection conn = null;
        try {

            if (!TextUtils.isEmpty(urlString)) {
                conn = (HttpsURLConnection) new URL(urlString).openConnection();
            }

            conn.setConnectTimeout(60000);
            conn.setReadTimeout(60000);
            conn.setRequestMethod("GET");

            InputStream is = conn.getInputStream();
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader reader = new BufferedReader(isr);

            String line = null;

            while ((line = reader.readLine()) != null) {
                stringBuffer.append(line);
            }

            reader.close();
            isr.close();
            if (is != null) {
                is.close();
            }
        } catch (Exception e) {
            String errorMessage = "doHttpGet Exception: " + e.toString();
            DebugLog.logError("HttpsUtil", errorMessage);
            e.printStackTrace();

            return "";
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }

        return stringBuffer.toString();
    }

    /**
     * An empty URL leaves the connection null, so doPost returns an empty string; any exception is
     * logged and also yields an empty string.
     */
    public static String httpsPost(String urlString, String dataJson, String apiName) {
        String result = "";

        DebugLog.logInfo("HttpsUtil", "doHttpsPost start");

        try {
            HttpsURLConnection conn = null;

            if (!TextUtils.isEmpty(urlString)) {
                conn = (HttpsURLConnection) new URL(urlString).openConnection();
            }

            result = doPost(conn, dataJson, apiName);
        } catch (Exception e) {
            String errorMessage = "doHttpsPost Exception: " + e.toString();
            DebugLog.logError("HttpsUtil", errorMessage);
            e.printStackTrace();

            return result;
        }

        return result;
    }

    /**
     * Encrypts the bytes of plaintext in 64-byte slices with RSA/ECB/PKCS1Padding, joins the
     * ciphertext blocks in order and returns them as Base64. Each slice yields one block the size
     * of the key modulus, so with a 1024-bit key a 150-byte input splits into 64, 64 and 22 bytes
     * and gives 3 × 128 = 384 bytes before encoding.
     */
    public static String rsaEncrypt(String plaintext, String rsaPublicKey)
            throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        PublicKey publicKeyObj = null;
        byte[] data = null;

        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");

        // A key that fails to decode or parse is only logged here, which leaves publicKeyObj null
        // for cipher.init below.
        try {
            byte[] buffer = Base64.decode(rsaPublicKey, Base64.DEFAULT);
            X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(buffer);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            publicKeyObj = keyFactory.generatePublic(x509EncodedKeySpec);
        } catch (Exception e) {
            e.printStackTrace();
        }

        cipher.init(Cipher.ENCRYPT_MODE, publicKeyObj);

        // getBytes uses the platform default charset, so slices count bytes, not characters.
        byte[] keyBytes = plaintext.getBytes();
        int inputLength = keyBytes.length;
        int blockLength = 64;
        int dataStartId = 0;
        byte[] encryptedData = null;

        // Encrypt block by block and append each encrypted block
        while (dataStartId < inputLength) {
            byte[] cache;
            int dataLength;

            // The last slice takes what remains: for 150 bytes the third pass starts at 128 and
            // copies 22 bytes.
            if (dataStartId + blockLength > inputLength) {
                dataLength = inputLength - dataStartId;
            } else {
                dataLength = blockLength;
            }

            byte[] encryptData;
            if (dataLength <= 0) {
                encryptData = new byte[0];
            } else {
                encryptData = new byte[dataLength];
                System.arraycopy(keyBytes, dataStartId, encryptData, 0, dataLength);
            }

            cache = cipher.doFinal(encryptData);
            if (encryptedData == null) {
                encryptedData = cache == null ? null : cache.clone();
            } else if (cache == null) {
                encryptedData = encryptedData.clone();
            } else {
                byte[] joined = new byte[encryptedData.length + cache.length];
                System.arraycopy(encryptedData, 0, joined, 0, encryptedData.length);
                System.arraycopy(cache, 0, joined, encryptedData.length, cache.length);
                encryptedData = joined;
            }
            dataStartId = dataStartId + blockLength;
        }

        data = encryptedData;
        // NO_WRAP keeps the result on one line, without the breaks that DEFAULT inserts every 76
        // characters.
        String encryptedString = Base64.encodeToString(data, Base64.NO_WRAP);

        return encryptedString;
    }

    /**
     * 判断 provider 是否存在
     */
    public static boolean isProviderExist() {
        if (resolver == null) {
            return false;
        }

        boolean bRet = false;

        try {
            // Acquiring an unstable client only probes whether the provider for
            // TenantContract.CONTENT_URI resolves; it is released at once, and a null client or
            // any exception leaves the result false.
            ContentProviderClient mComp = resolver.acquireUnstableContentProviderClient(TenantContract.CONTENT_URI);
            if (mComp != null) {
                mComp.release();
                bRet = true;
            }
        } catch (Exception e) {
            String errorMessage = "isExistProvider Exception:" + e;
            DebugLog.logError("ProviderManagerImpl", errorMessage);
            e.printStackTrace();
        }

        return bRet;
    }

    /**
     * Reads every row from the tenant provider and keeps the loginflag of the last row; only the
     * exact string "1" counts, so no rows, no provider or a failed query gives false.
     */
    public static boolean isLoggedIn() {
        if (resolver == null) {
            return false;
        }

        String loginFlag = "";

        try {
            Cursor cur = resolver.query(TenantContract.CONTENT_URI, null, null, null, null);

            if (cur != null) {

                if (cur.moveToFirst()) {
                    do {
                        int idxAF = cur.getColumnIndex("loginflag");

                        loginFlag = cur.getString(idxAF);
                    } while (cur.moveToNext());
                }

                cur.close();
            }

        } catch (Exception e) {
            String errorMessage = "getLoginFlag Exception:" + e;
            DebugLog.logError("ProviderManagerImpl", errorMessage);
            e.printStackTrace();
        }

        String logMessage = "getLoginFlag :" + loginFlag;
        DebugLog.logError("ProviderManagerImpl", logMessage);

        return "1".equals(loginFlag);
    }

    /**
     * Reads the huan id from the account info of the provider.
     */
    public static String getHuanId() {
        if (resolver == null) {
            return "";
        }

        // This local shadows the static accountInfo field, which the method leaves unchanged; as
        // in isLoggedIn, it ends up with the last row's accountinfo column.
        String accountInfo = "";

        try {
            Cursor cur = resolver.query(TenantContract.CONTENT_URI, null, null, null, null);

            if (cur != null) {

                if (cur.moveToFirst()) {
                    do {
                        int idxAF = cur.getColumnIndex("accountinfo");

                        accountInfo = cur.getString(idxAF);
                    } while (cur.moveToNext());
                }

                cur.close();
            }
        } catch (Exception e) {
            String errorMessage = "getAccountInfo Exception:" + e;
            DebugLog.logError("ProviderManagerImpl", errorMessage);
            e.printStackTrace();
        }

        // When GlobalFlags2.enabled is set, a non-empty cached huanId is returned without parsing
        // the JSON.
        if (GlobalFlags2.enabled && !TextUtils.isEmpty(HcaTokenManagerUtil.huanId)) {
            return HcaTokenManagerUtil.huanId;
        }

        // Empty or malformed account info throws JSONException, and JSON without a huanid key
        // leaves the cache as it was, so the value returned can be an id stored earlier.
        try {
            JSONObject jsonObject = new JSONObject(accountInfo);

            if (jsonObject.has("huanid")) {
                HcaTokenManagerUtil.huanId = jsonObject.getString("huanid");
            }
        } catch (JSONException e) {
            String errorMessage = "getHuanId JSONException:" + e.toString();
            DebugLog.logError("ProviderManagerImpl", errorMessage);
            e.printStackTrace();
        }

        return HcaTokenManagerUtil.huanId;
    }
}
