/*
 * Builds the protobuf header payloads for Moss requests from SessionManager and Build values,
 * either as raw bytes or as unpadded base64 strings. Most getters rebuild their message on every
 * call, so they follow the current session. The device message is built once in deviceBytesLazy,
 * and its base64 form is cached in encodedDeviceLazy. The device model comes from
 * queryDeviceModel, which reads a system property on some TV brands and a content provider on
 * others, and falls back to Build.MODEL on any error.
 */
package com.bilibili.lib.moss.internal.impl.common.header

import android.content.Context
import android.net.Uri
import android.os.Build
import app.core.toNetworkType
import app.core.SessionManager
import com.bilibili.droid.SystemProperties
import com.fenrafen.bilibili.metadata.Metadata
import com.fenrafen.bilibili.metadata.device.Device
import com.fenrafen.bilibili.metadata.network.Network
import com.bilibili.base.BiliContext
import io.grpc.InternalMetadata
import java.util.Locale
import tv.danmaku.android.log.BLog

object MetadataHeaders {

    @JvmStatic
    fun getDeviceModel(context: Context): String {
        return queryDeviceModel(context)
    }

    @JvmStatic
    fun getEncodedAppInfo(): String {
        // Padding is omitted, so 4 input bytes encode to 6 characters instead of 8 with a trailing
        // "==".
        return InternalMetadata.BASE64_ENCODING_OMIT_PADDING.encode(getAppInfoBytes())
    }

    @JvmStatic
    fun getEncodedMetadata(): String {
        return InternalMetadata.BASE64_ENCODING_OMIT_PADDING.encode(getMetadataBytes())
    }

    @JvmStatic
    fun getEncodedNetwork(): String {
        return InternalMetadata.BASE64_ENCODING_OMIT_PADDING.encode(getNetworkBytes())
    }

    @JvmStatic
    fun getEncodedExtra(): String {
        return InternalMetadata.BASE64_ENCODING_OMIT_PADDING.encode(getExtraBytes())
    }

    @JvmStatic
    fun getAppInfoBytes(): ByteArray {
        return SessionManager.getFawkesRequest().toByteArray()
    }

    @JvmStatic
    fun getEncodedDevice(): String {
        return encodedDeviceLazy.value
    }

    @JvmStatic
    fun getDeviceBytes(): ByteArray {
        return deviceBytesLazy.value
    }

    @JvmStatic
    fun getIdentifyHeader(): String {
        val token = SessionManager.getAccessKey()
        // With no access key the result is an empty string, not the prefix followed by a blank
        // token.
        return if (token != null) "identify_v1 $token" else ""
    }

    @JvmStatic
    fun getMetadataBytes(): ByteArray {
        // Null access key and buvid are turned into empty strings before they reach the builder,
        // since protobuf setters reject null.
        return Metadata.newBuilder()
            .setAccessKey(SessionManager.getAccessKey() ?: "")
            .setMobiApp(SessionManager.getMobiApp())
            .setDevice(SessionManager.getDevice())
            .setBuild(SessionManager.getBuild())
            .setChannel(SessionManager.getChannel())
            .setBuvid(SessionManager.getBuvid() ?: "")
            .setPlatform("android")
            .build()
            .toByteArray()
    }

    @JvmStatic
    fun getNetworkBytes(): ByteArray {
        return Network.newBuilder()
            .setType(toNetworkType(SessionManager.getPlatformId()))
            .setTf(SessionManager.getTfType())
            .setOid(SessionManager.getOid())
            .build()
            .toByteArray()
    }

    @JvmStatic
    fun getExtraBytes(): ByteArray {
        return SessionManager.getRestriction().toByteArray()
    }

    @JvmStatic
    fun getSessionToken(): String {
        return SessionManager.getSessionId() ?: ""
    }

    /**
     * Runs at most once per process and reads deviceBytesLazy, so both hold the session values
     * seen on first access; later session changes are not reflected.
     */
    private val encodedDeviceLazy = lazy {
        InternalMetadata.BASE64_ENCODING_OMIT_PADDING.encode(getDeviceBytes())
    }

    private val deviceBytesLazy = lazy {
        val model = try {
            // A null BiliContext.application() throws here and lands in the catch; an empty query
            // result also falls back to Build.MODEL.
            queryDeviceModel(BiliContext.application()!!).takeIf { it.isNotEmpty() } ?: Build.MODEL
        } catch (t: Throwable) {
            BLog.e("reqDevice", "get model fail with $t")
            Build.MODEL
        }
        Device.newBuilder()
            .setAppId(SessionManager.getAppId())
            .setBuild(SessionManager.getBuild())
            .setBuvid(SessionManager.getBuvid())
            .setMobiApp(SessionManager.getMobiApp())
            .setPlatform("android")
            .setDevice(SessionManager.getDevice())
            .setChannel(SessionManager.getChannel())
            .setBrand(Build.BRAND)
            .setModel(model)
            .setOsver(Build.VERSION.RELEASE)
            .build()
            .toByteArray()
            .also { BLog.i("reqDevice", it.toString()) }
    }

    private val DEVICE_TOKEN_URI = Uri.parse("content://com.ralsadex.xian.StartandroidService.MyContentProvider/devicetoken")

    private fun queryDeviceModel(context: Context): String {
        return try {
            var model = ""
            // Brands are compared lower-cased, so "Hisense" and "HISENSE" both take the
            // system-property path.
            if (android.os.Build.BRAND.lowercase(Locale.getDefault()) == "hisense" || android.os.Build.BRAND.lowercase(Locale.getDefault()) == "droidlogic") {
                model = SystemProperties.get("ro.tv.series")
            } else {
                val selections = arrayOf("devicemodel")
                val cursor = context.contentResolver.query(DEVICE_TOKEN_URI, selections, null, null, null)
                // If several rows come back, the loop keeps the last row's devicemodel; a null
                // cursor or zero rows leaves model empty.
                cursor?.use {
                    if (cursor.moveToFirst()) {
                        do {
                            model = cursor.getString(cursor.getColumnIndex(selections[0]))
                        } while (cursor.moveToNext())
                    }
                }
            }
            model
        } catch (t: Throwable) {
            BLog.e("reqDevice", "get model fail with $t")
            // Any throwable from the property read or the provider query returns Build.MODEL
            // rather than the empty default.
            Build.MODEL
        }
    }
}
