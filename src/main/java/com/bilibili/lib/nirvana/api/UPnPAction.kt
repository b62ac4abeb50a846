/*
 * A single UPnP action call, with named string arguments going in and out and an error code and
 * message set through setError.
 */
package com.bilibili.lib.nirvana.api

import app.core.ErrorCode

interface UPnPAction {

    fun setError(status: ErrorCode, errorMessage: String)

    val errorCode: Int

    val errorMessage: String

    fun getArgument(name: String): String?

    fun setArgument(name: String, value: String)

    val name: String
}
