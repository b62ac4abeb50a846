/*
 * Functional interface reporting whether a package load succeeded, so runPackage and preloadAsync
 * callers can pass a lambda.
 */
package com.bilibili.common.chronosinterface

fun interface LoadCompleteCallback {
    fun onComplete(isSuccess: Boolean )
}
