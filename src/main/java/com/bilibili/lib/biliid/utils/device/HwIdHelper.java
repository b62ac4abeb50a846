/*
 * Builds a device id from hardware data and caches it. getHwID2 joins the Wi-Fi MAC, Bluetooth
 * MAC, fingerprint and serial with '|'. buildEncodedHwId encodes that string with encode, falling
 * back to the Android id plus the model when every part is empty. getDid caches the result in a
 * static field and in EnvironmentManager, and getDid16 and getDid32 hash it with MD5. The MAC
 * lookups keep their own static caches and try several sources in turn.
 */
package com.bilibili.lib.biliid.utils.device;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import app.core.DeviceFingerprintProvider;
import app.core.SerialNumberProvider;
import com.bilibili.droid.SystemProperties;

import com.bilibili.commons.StringUtils;
import com.bilibili.commons.security.DigestUtils;
import com.bilibili.lib.biliid.api.EnvironmentManager;
import com.bilibili.lib.biliid.utils.MiscHelperKt;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class HwIdHelper {
    private static final char DELIMITER = '|';


    /**
     * 构造一个包含设备硬件信息的字符串,然后对其进行编码.
     */
    static String buildEncodedHwId(final Context context) {
        // getHwID2 always writes three delimiters, so a length below 4 means every part was empty.
        // For example, "|||" falls back to the Android id, and a null id becomes "null" through
        // the + "".
        String hwId = getHwID2(context);
        if (hwId.length() < 4) {
            hwId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID) + "";

            hwId = hwId + StringUtils.deleteWhitespace(Build.MODEL);
        }
        return encode(hwId);
    }

    private static String hwIdPartOneCache;
    private synchronized static String getHwIdPartOne() {
        // Only a non-null fingerprint is cached; a null result is queried again on the next call.
        if (null != hwIdPartOneCache)
            return hwIdPartOneCache;
        hwIdPartOneCache = DeviceFingerprintProvider.getFingerprint();
        return hwIdPartOneCache;
    }

    private static String hwIdPartTwoCache;
    @Nullable
    private synchronized static String getHwIdPartTwo() {
        if (null != hwIdPartTwoCache)
            return hwIdPartTwoCache;
        hwIdPartTwoCache = SerialNumberProvider.getSerialNumber();
        return hwIdPartTwoCache;
    }

    /**
     * MAC地址合法性校验方法
     */
    private static boolean isValidMac(final String mac) {
        // Accepts only 12 characters with no separators, and rejects strings made of a single
        // repeated character. For example, "aabbccddeeff" passes and "aaaaaaaaaaaa" fails.
        if (mac == null || mac.length() != 12) {
            return false;
        }
        char c = mac.charAt(0);
        for (int i = 1; i < mac.length(); ++i) {
            if (c != mac.charAt(i)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 解码
     *
     * @param s 待解码的字符串
     * @return 解码后字符串
     * @see #encode(String)
     */
    @VisibleForTesting
    public static String decode(final String s) {
        // Decoding uses no-padding flags unless the input ends in '='. An empty s throws here,
        // outside the try.
        final int flags = s.charAt(s.length() - 1) != '=' ? Base64.NO_WRAP |
                Base64.NO_PADDING | Base64.URL_SAFE : Base64.NO_WRAP | Base64.URL_SAFE;
        try {
            final byte[] raw = Base64.decode(s.getBytes(), flags);
            // Walks backwards so raw[i-1] still holds its encoded value, which undoes encode's
            // chain. Then the first byte is XORed with the length again. Any failure returns s
            // unchanged.
            for (int i = raw.length - 1; i > 0; --i) {
                raw[i] = (byte) ((raw[i] ^ raw[i - 1]) & 0xFF);
            }
            raw[0] ^= (byte) (raw.length & 0xFF);
            return new String(raw);
        } catch (Exception ignored) {
        }
        return s;
    }

    /**
     * 读取文件第一行
     * @param file 文件路径
     * @return 文件第一行内容
     */
    @Nullable
    private static String readFirstLine(String file) throws IOException {
        // Returns null when the file is empty and throws if it cannot be opened.
        final BufferedReader reader = new BufferedReader(new FileReader(file), 256);

        try {
            return reader.readLine();
        } finally {
            reader.close();
        }
    }

    /**
     * 简单编码方式
     * @param s 待编码的字符串
     * @return 编码后输出
     */
    @VisibleForTesting
    public static String encode(final String s) {
        // s must be non-empty, because raw[0] is read outside the try. For "AB" (0x41 0x42, length
        // 2): raw[0] = 0x41^0x02 = 0x43, and raw[1] = 0x42^0x43 = 0x01. Each byte is XORed with
        // the already-encoded byte before it, and the result is then turned into URL-safe Base64
        // without padding.
        final byte[] raw = s.getBytes();
        raw[0] ^= (byte) (raw.length & 0xFF);
        for (int i = 1; i < raw.length; ++i) {
            raw[i] = (byte) ((raw[i] ^ raw[i - 1]) & 0xFF);
        }
        try {
            return new String(Base64.encode(raw, Base64.NO_WRAP | Base64.NO_PADDING | Base64.URL_SAFE));
        } catch (Exception ignored) {
        }
        return s;
    }

    /**
     * 对硬件信息编码生成的did
     */
    private static String didCache;
    @Nullable
    public static String getDid(@Nullable Context context) {
        // Lookup order is the static cache, then the value stored in EnvironmentManager, then a
        // freshly built id that is saved back. A null context returns null only when nothing is
        // cached.
        if (!TextUtils.isEmpty(didCache))
            return didCache;
        if (context == null)
            return null;
        didCache = EnvironmentManager.getInstance().getDid(context);
        if (!TextUtils.isEmpty(didCache))
            return didCache;
        didCache = buildEncodedHwId(context);
        EnvironmentManager.getInstance().setDid(didCache, context);
        return didCache;
    }

    /**
     * 构造未经编码的设备硬件信息
     *
     * @return 设备硬件信息字符串
     */
    public static String getHwID2(Context context) {
        // Each part is appended only if present or valid, but the delimiters always are. With no
        // MACs, for example, the result is "||fp|serial".
        final StringBuffer buffer = new StringBuffer();
        String wifiMac = getWifiMacAddr(context);
        if (wifiMac != null) {
            wifiMac = wifiMac.replaceAll("", "").toLowerCase(Locale.getDefault());
            if (isValidMac(wifiMac))
                buffer.append(wifiMac);
        }
        buffer.append(DELIMITER);
        String blueMac = SystemProperties.get("persist.service.bdroid.bdaddr");
        if(blueMac.length() > 0) {
            blueMac = blueMac.replaceAll("", "").toLowerCase(Locale.getDefault());
            if (isValidMac(blueMac))
                buffer.append(blueMac);
        }
        buffer.append(DELIMITER);
        String partOne = getHwIdPartOne();
        if (partOne != null)
            buffer.append(partOne.toLowerCase(Locale.getDefault()));
        buffer.append(DELIMITER);
        String partTwo = getHwIdPartTwo();
        if (partTwo != null)
            buffer.append(partTwo.toLowerCase(Locale.getDefault()));

        return buffer.toString();
    }

    public static String getMACAddress(String interfaceName) {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                // A null interfaceName accepts the first interface listed. If the first matching
                // interface has no hardware address, "" is returned without trying others.
                if (interfaceName != null) {
                    if (!intf.getName().equalsIgnoreCase(interfaceName)) continue;
                }
                byte[] mac = intf.getHardwareAddress();
                if (mac == null) return "";
                StringBuilder buf = new StringBuilder();
                for (int idx=0; idx<mac.length; idx++) {
                    buf.append(String.format("", mac[idx]));
                }
                // Drops the last character appended by the loop.
                if (buf.length() > 0) {
                    buf.deleteCharAt(buf.length() - 1);
                }
                return buf.toString();
            }
        } catch (Exception ex) {
        }
        return "";
    }
    private static String macAddrCache ;
    /**
     * Prefers the wired MAC, then Wi-Fi. Only non-empty results are cached, and "" is returned
     * when neither is found.
     */
    public static String getMacAddr(Context context) {
        if (!TextUtils.isEmpty(macAddrCache)){
            return macAddrCache;
        }
        String mac = getWireMacAddr();
        if (!TextUtils.isEmpty(mac)){
            macAddrCache = mac;
            return mac;
        }
        mac = getWifiMacAddr(context);
        if (!TextUtils.isEmpty(mac)){
            macAddrCache = mac ;
            return mac ;
        }
        return "";
    }

    /**
     * 获取有线网卡mac地址
     */
    private static String wireMacCache;
    public static String getWireMacAddr() {
        if(!TextUtils.isEmpty(wireMacCache))
            return wireMacCache;
        try {
            // An IOException, such as a missing file, falls back to the interface lookup. A null
            // from an empty file is returned as it is.
            wireMacCache = readFirstLine("/sys/class/net/eth0/address");
        } catch (IOException e) {
            wireMacCache = getMACAddress("");
        }
        return wireMacCache;
    }

    /**
     * 获取wifi mac地址，尝试多种方式
     */
    private static String wifiMacCache;
    @Nullable
    synchronized public static String getWifiMacAddr(@NonNull Context context) {
        try {
            Context appContext = context.getApplicationContext();
            if (wifiMacCache != null) return wifiMacCache;
            wifiMacCache = SystemProperties.get("wlan.lge.wifimac");
            if (wifiMacCache.length() > 0)
                return wifiMacCache;
            if (appContext != null) {
                WifiManager wifiMgr = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
                if (wifiMgr != null) {
                    WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
                    if (null != wifiInfo) {
                        wifiMacCache = wifiInfo.getMacAddress();
                        if (!"".equals(wifiMacCache))
                            return wifiMacCache;
                    }
                }
            }
            String interfaceName = SystemProperties.get("wifi.interface");
            if (TextUtils.isEmpty(interfaceName)) {
                interfaceName = "wlan0";
            }
            wifiMacCache = MiscHelperKt.fileGetLine(new File("/sys/class/net/" + interfaceName + "/address"));
            if (TextUtils.isEmpty(wifiMacCache)) {
                try {
                    List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
                    for (NetworkInterface networkInterface : interfaces) {
                        if (!networkInterface.getName().equalsIgnoreCase(interfaceName)) continue;
                        byte[] mac = networkInterface.getHardwareAddress();
                        if (mac == null) break;
                        StringBuilder buf = new StringBuilder();
                        for (byte aMac : mac) {
                            buf.append(String.format("", aMac));
                        }
                        if (buf.length() > 0) {
                            buf.deleteCharAt(buf.length() - 1);
                        }
                        wifiMacCache = buf.toString();
                    }
                } catch (SocketException ex) {
                    ex.printStackTrace ();
                }
            }
        }catch (Exception e){
        }
        return wifiMacCache;
    }

    /**
     * 构造did，did16位为did32的后16位
     */
    public static String getDid16(Context context) {
        String did = getDid(context);
        // Keeps the last 16 characters of the MD5 string, which the Javadoc calls the last half of
        // did32.
        String md5 = DigestUtils.md5(did);
        return md5.substring(16);
    }

    /**
     * 返回did的md5值
     */
    public static String getDid32(Context context) {
        String did = getDid(context);
        return DigestUtils.md5(did);
    }

}
