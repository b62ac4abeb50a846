/*
 * Carries one connectivity category, which defaults to not connected. Equality and hash code use
 * only that category, so instances with the same enum value compare equal.
 */
package app.core

class NetworkInfo2(
    val connectivity: Connectivity = Connectivity.NETWORK_NOT_CONNECTED,
) {
    /**
     * Each constant has its own lowercase string value.
     */
    enum class Connectivity(val value: String) {
        NETWORK_NOT_CONNECTED("network_not_connected"),
        NETWORK_ETHERNET("network_ethernet"),
        NETWORK_WIFI("network_wifi"),
        NETWORK_BLUETOOTH("network_bluetooth"),
        NETWORK_2G("network_2G"),
        NETWORK_3G("network_3G"),
        NETWORK_4G("network_4G"),
        NETWORK_5G("network_5G"),
        NETWORK_MOBILE_OTHER("network_mobile_other"),
        NETWORK_CELLULAR("network_cellular"),
        NETWORK_OTHER("network_other"),
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NetworkInfo2) return false

        if (connectivity != other.connectivity) return false

        return true
    }

    override fun hashCode(): Int {
        return connectivity.hashCode()
    }

    override fun toString(): String {
        return "NetworkInfo(connectivity=$connectivity)"
    }
}
