package app.core

/**
 * The ad SDK's default hook (BCMSDK.Config.hook) for the Brotli body: no Brotli encoder is built
 * in, so it gives no result and the report goes out uncompressed. An app that wants Brotli sets
 * its own hook through BCMSDK.Config.Builder.setHook.
 */
class DefaultResourceLoader : ResourceLoader {
    override fun loadResource(key: String): Pair<String, ByteArray?>? = null
}
