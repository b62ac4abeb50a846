package app.core

// 上报场景；callers only use the unknown scene so far
enum class SceneInfo {
    SCENE_UNKNOWN, // 未知场景
}
