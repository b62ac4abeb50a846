/*
 * Abstracts where an OkHttpClient comes from; callers depend only on get().
 */
package app.core

import okhttp3.OkHttpClient

/**
 * HTTP 客户端提供者。
 */
interface HttpClientProvider {
    fun get(): OkHttpClient
}
