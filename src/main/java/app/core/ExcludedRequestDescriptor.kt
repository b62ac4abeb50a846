package app.core

/**
 * A web request that must not be forwarded to the native network stack: the resource interceptor
 * answers it with null, so the WebView loads it itself.
 */
interface ExcludedRequestDescriptor : RequestDescriptor
