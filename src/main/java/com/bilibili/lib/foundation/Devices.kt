/*
 * Read-only device facts: hardware, screen, OS version, IMSI and network.
 */
package com.bilibili.lib.foundation

interface Devices {
    val brand: String
    val model: String
    val screen: String
    val osVersion: Int
    val imsi: String
    val networkType: Int
    val networkTypeString: String
}
