/*
 * Turns a ConfigSnapshot into serialized DeviceInfo protobuf bytes: entries of its main map are
 * copied onto matching builder fields, the caller's buvidLocal is always set, and the propery and
 * sys maps are merged in whole. Absent keys are skipped, so those fields keep their protobuf
 * defaults, and numeric fields are also skipped when their text fails to parse. toDeviceInfoBytes
 * is the only public entry point.
 */
package app.core

import com.bilibili.datacenter.hakase.protobuf.`AndroidDeviceInfo$DeviceInfo` as DeviceInfo

/**
 * Maps a map of config values to the DeviceInfo protobuf.
 */
object DeviceInfoMapper {

    /**
     * Builds a DeviceInfo protobuf from config values.
     */
    private fun buildDeviceInfo(buvidLocal: String, configUpdate: ConfigSnapshot): DeviceInfo {
        val builder = DeviceInfo.newBuilder()
        // The main map is the source for every single-value field set below.
        val wearType = configUpdate.main

        // A missing key leaves the field at its protobuf default instead of passing null to the
        // generated setter.
        wearType["sdkver"]?.let { builder.setSdkver(it) }
        wearType["app_id"]?.let { builder.setAppId(it) }
        wearType["app_version"]?.let { builder.setAppVersion(it) }
        wearType["app_version_code"]?.let { builder.setAppVersionCode(it) }
        wearType["mid"]?.let { builder.setMid(it) }
        wearType["chid"]?.let { builder.setChid(it) }
        // Numeric text goes through toLongOrNull or toIntOrNull; a value like "abc" or "" gives
        // null and the field stays unset instead of throwing.
        wearType["fts"]?.toLongOrNull()?.let { builder.setFts(it) }
        // buvidLocal comes from the argument rather than the map and is set unconditionally.
        builder.setBuvidLocal(buvidLocal)
        // Set only if the text parses as an Int, e.g. "1"; text such as "true" leaves it unset.
        wearType["first"]?.toIntOrNull()?.let { builder.setFirst(it) }
        wearType["guid"]?.let { builder.setGuid(it) }
        wearType["t"]?.toLongOrNull()?.let { builder.setT(it) }
        wearType["uid"]?.let { builder.setUid(it) }
        wearType["os"]?.let { builder.setOs(it) }
        wearType["osver"]?.let { builder.setOsver(it) }
        wearType["brand"]?.let { builder.setBrand(it) }
        wearType["model"]?.let { builder.setModel(it) }
        wearType["band"]?.let { builder.setBand(it) }
        // putAll merges the whole map into the repeated map field; a duplicate key keeps the last
        // value put.
        builder.putAllProps(configUpdate.propery)
        builder.putAllSys(configUpdate.sys)
        wearType["apps"]?.let { builder.setApps(it) }
        wearType["emu"]?.let { builder.setEmu(it) }
        wearType["boot"]?.toLongOrNull()?.let { builder.setBoot(it) }
        wearType["adid"]?.let { builder.setAdid(it) }
        wearType["proc"]?.let { builder.setProc(it) }
        wearType["files"]?.let { builder.setFiles(it) }
        wearType["axposed"]?.let { builder.setAxposed(it) }
        wearType["maps"]?.let { builder.setMaps(it) }
        wearType["virtual"]?.let { builder.setVirtual(it) }
        wearType["virtualproc"]?.let { builder.setVirtualproc(it) }
        wearType["root"]?.toIntOrNull()?.let { builder.setRoot(it) }
        wearType["btmac"]?.let { builder.setBtmac(it) }
        wearType["camcnt"]?.toIntOrNull()?.let { builder.setCamcnt(it) }
        wearType["campx"]?.let { builder.setCampx(it) }
        wearType["camzoom"]?.let { builder.setCamzoom(it) }
        wearType["camlight"]?.let { builder.setCamlight(it) }
        wearType["cpuModel"]?.let { builder.setCpuModel(it) }
        wearType["cpuCount"]?.toIntOrNull()?.let { builder.setCpuCount(it) }
        wearType["cpuFreq"]?.toLongOrNull()?.let { builder.setCpuFreq(it) }
        wearType["cpuVendor"]?.let { builder.setCpuVendor(it) }
        wearType["mem"]?.toLongOrNull()?.let { builder.setMem(it) }
        wearType["totalSpace"]?.toLongOrNull()?.let { builder.setTotalSpace(it) }
        wearType["network"]?.let { builder.setNetwork(it) }
        wearType["net"]?.let { builder.setNet(it) }
        wearType["oid"]?.let { builder.setOid(it) }
        wearType["sim"]?.let { builder.setSim(it) }
        // The map key "mac" is written to the wifimac field, unlike the neighbouring keys, which
        // match their field names.
        wearType["mac"]?.let { builder.setWifimac(it) }
        wearType["imei"]?.let { builder.setImei(it) }
        wearType["cell"]?.let { builder.setCell(it) }
        wearType["imsi"]?.let { builder.setImsi(it) }
        wearType["iccid"]?.let { builder.setIccid(it) }
        wearType["screen"]?.let { builder.setScreen(it) }
        wearType["brightness"]?.toIntOrNull()?.let { builder.setBrightness(it) }
        wearType["sensor"]?.let { builder.setSensor(it) }
        wearType["gadid"]?.let { builder.setGadid(it) }
        wearType["glimit"]?.let { builder.setGlimit(it) }

        return builder.build()
    }

    /**
     * Serializes a DeviceInfo protobuf to bytes.
     */
    @JvmStatic
    fun toDeviceInfoBytes(buvidLocal: String, data: ConfigSnapshot): ByteArray {
        val deviceInfo = buildDeviceInfo(buvidLocal, data)
        // toByteArray gives the protobuf binary wire encoding of the built message.
        return deviceInfo.toByteArray()
    }
}
