/*
 * Declares an exception type that extends Throwable directly and carries an optional message.
 */
package com.bilibili.lib.moss.api

class UsageException(message: String?) : Throwable(message)
