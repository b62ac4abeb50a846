/*
 * Plain record describing a cast target device. Its string setters replace null with an empty
 * string, and equality and hashing depend only on id. Two records with the same id but a different
 * ip or name therefore count as the same device.
 */
package com.bilibili.suiseiseki

import android.text.TextUtils
import androidx.annotation.Keep

@Keep
class DeviceInfo {
    /**
     * Null or empty input is stored as "", so the property never reads back as null. The same rule
     * applies to uid, ip, name and type.
     */
    var id: String? = ""
        set(value) {
            field =
                if (value.isNullOrEmpty()) {
                    ""
                } else {
                    value
                }
        }
    var uid: String? = ""
        set(value) {
            field =
                if (value.isNullOrEmpty()) {
                    ""
                } else {
                    value
                }
        }
    var ip: String? = ""
        set(value) {
            field =
                if (value.isNullOrEmpty()) {
                    ""
                } else {
                    value
                }
        }
    var port: Int = 0
    var name: String? = ""
        set(value) {
            field =
                if (value.isNullOrEmpty()) {
                    ""
                } else {
                    value
                }
        }

    var supportInstallApp: Boolean = false
    var type: String? = ""
        set(value) {
            field =
                if (value.isNullOrEmpty()) {
                    ""
                } else {
                    value
                }
        }

    override fun equals(other: Any?): Boolean {
        if (other !is DeviceInfo) {
            return false
        }
        if (other === this) {
            return true
        }
        // Compares id alone; every other field is ignored.
        return TextUtils.equals(id, other.id)
    }

    override fun hashCode(): Int {
        // Hashes id alone, which keeps it consistent with equals.
        return id?.hashCode() ?: 0
    }

    /**
     * Joins ip and port with slashes and adds no scheme. For example, ip "box" and port 80 give
     * "box/80/".
     */
    fun getUrl() = String.format("%s/%d/", ip, port)

    companion object

}
