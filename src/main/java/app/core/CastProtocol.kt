package app.core

/**
 * Where a cast to the TV came from: a DLNA renderer session on the local network, or the cloud
 * projection service.
 */
enum class CastProtocol {
    DLNA,
    CLOUD
}
