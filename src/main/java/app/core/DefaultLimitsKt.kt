/*
 * Reads two limits from RemoteConfig and uses defaults when a value is null or not numeric, for
 * example "abc" gives 10000.
 */
package app.core

fun getMaxCount(): Int {
    return RemoteConfig.getMaxCount()?.toIntOrNull() ?: 10000
}

fun getMaxRetries(): Int {
    return RemoteConfig.getMaxRetries()?.toIntOrNull() ?: 10
}
