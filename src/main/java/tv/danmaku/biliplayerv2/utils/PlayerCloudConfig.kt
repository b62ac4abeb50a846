package tv.danmaku.biliplayerv2.utils

/**
 * A video's player settings from the server. DanmakuConfig.createResult takes one; nothing reads a
 * setting from it yet, so it declares none.
 */
class PlayerCloudConfig
