/*
 * Exception carrying an optional message and cause for a rejected fetch.
 */
package com.bilibili.comm.bbc

class RejectedFetchException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
