package tv.danmaku.biliplayerv2.service.business

/**
 * Whether a business service starts as soon as it is bound (Immediately) or when the service
 * manager starts its services (Normal).
 */
enum class StartMode {
    Normal,
    Immediately
}
