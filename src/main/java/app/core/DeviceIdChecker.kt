package app.core

/**
 * Whether a device id read for the buvid is a real one: the placeholder values that devices
 * report when an id is missing or hidden are refused.
 */
object DeviceIdChecker {

    /** Emulators and some boxes give the same Android id on every device. */
    private const val SHARED_ANDROID_ID = "9774d56d682e549c"

    /** What Android reports for the wifi MAC since 6.0 when apps may not read it. */
    private const val HIDDEN_MAC = "020000000000"

    @JvmStatic
    fun checkImei(imei: String): Boolean = StringValidator.isValid(imei) && imei.all { it.isLetterOrDigit() }

    @JvmStatic
    fun checkMac(mac: String): Boolean {
        val plain = mac.replace(":", "").replace("-", "").lowercase()
        return plain.length == 12 && plain != HIDDEN_MAC && StringValidator.isValid(plain)
    }

    @JvmStatic
    fun checkAndroidId(androidId: String): Boolean =
        !androidId.equals(SHARED_ANDROID_ID, ignoreCase = true) && StringValidator.isValid(androidId)

    @JvmStatic
    fun checkDrmId(drmId: String): Boolean = StringValidator.isValid(drmId)
}
