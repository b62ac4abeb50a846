package app.core

/** One network interface: its name, its addresses (joined by ","), its MAC address. */
data class NetworkInterfaceInfo(
    val name: String,
    val address: String,
    val mac: String
) {
    /** One object of the JSON array that the fingerprint's "net" value is. */
    override fun toString(): String {
        return "{\"name\":\"$name\",\"address\":\"$address\",\"mac\":\"$mac\"}"
    }
}
