/*
 * Builds the protobuf request-metadata payloads (device, metadata, network, restriction and
 * fawkes) from RuntimeHelper.instance values. It encodes them as unpadded base64 with gRPC's
 * InternalMetadata encoding, which is used for binary header values. The device payload and its
 * encoded form are computed once and cached by lazy. The other payloads are rebuilt on every call,
 * so changes to account or network state show up in the next request.
 */
package com.bilibili.lib.moss.internal.impl.common.header

import android.os.Build

import bl.RuntimeHelper

import com.fenrafen.bilibili.metadata.Metadata
import com.fenrafen.bilibili.metadata.device.Device
import com.fenrafen.bilibili.metadata.network.Network

import io.grpc.InternalMetadata

/**
 * Evaluated on first access only, so later changes to buvid or channel do not reach these cached
 * bytes or encodedReqDevice.
 */
internal val reqDevice: ByteArray by lazy {
    with(RuntimeHelper.instance) {
        Device.newBuilder()
            .setAppId(appId())
            .setBuild(build())
            .setBuvid(buvid().orEmpty())
            .setMobiApp(mobiApp())
            .setPlatform("android")
            .setDevice(device())
            .setChannel(channel())
            .setBrand(Build.BRAND)
            .setModel(Build.MODEL)
            .setOsver(Build.VERSION.RELEASE)
            .build()
    }.toByteArray()
}

internal val encodedReqDevice: String by lazy { InternalMetadata.BASE64_ENCODING_OMIT_PADDING.encode(reqDevice) }

internal fun fawkesReqBase64() = InternalMetadata.BASE64_ENCODING_OMIT_PADDING.encode(fawkesReq2())

internal fun reqMetaBase64() = InternalMetadata.BASE64_ENCODING_OMIT_PADDING.encode(reqMeta2())

internal fun reqNetworkBase64() = InternalMetadata.BASE64_ENCODING_OMIT_PADDING.encode(reqNetwork2())

internal fun reqRestrictionBase64() = InternalMetadata.BASE64_ENCODING_OMIT_PADDING.encode(reqRestriction2())

internal fun fawkesReq2(): ByteArray = RuntimeHelper.instance.fawkesReq().toByteArray()

/**
 * Yields "identify_v1 <key>" when an access key exists, and an empty string when accessKey()
 * returns null.
 */
internal fun identifyValue() = RuntimeHelper.instance.accessKey()?.let { "identify_v1 $it" }.orEmpty()

/**
 * A null access key or buvid becomes an empty string through orEmpty, so these two setters are
 * never given null.
 */
internal fun reqMeta2(): ByteArray = Metadata.newBuilder()
    .setAccessKey(RuntimeHelper.instance.accessKey().orEmpty())
    .setMobiApp(RuntimeHelper.instance.mobiApp())
    .setDevice(RuntimeHelper.instance.device())
    .setBuild(RuntimeHelper.instance.build())
    .setChannel(RuntimeHelper.instance.channel())
    .setBuvid(RuntimeHelper.instance.buvid().orEmpty())
    .setPlatform("android")
    .build()
    .toByteArray()

internal fun reqNetwork2(): ByteArray = Network.newBuilder()
    .setType(NetworkTypeMapper.map(RuntimeHelper.instance.networkType()))
    .setTf(RuntimeHelper.instance.tf())
    .setOid(RuntimeHelper.instance.oid())
    .build()
    .toByteArray()

internal fun reqRestriction2(): ByteArray = RuntimeHelper.instance.restriction().toByteArray()
