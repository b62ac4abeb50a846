/*
 * Immutable holder for eight required string values, with generated equality, copy and toString.
 */
package com.selnolix.logincenter.utils.sign

data class BigDataBean(
    val appVersion: String,
    val data: String,
    val deviceId: String,
    val isTest: String,
    val logName: String,
    val programId: String,
    val sign: String,
    val token: String
)
