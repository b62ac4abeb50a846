package app.core

public interface PlaybackListener : BundleWithMeta {
    /**
     * Takes no arguments; implementations must also satisfy BundleWithMeta.
     */
    public fun onUpdate()
}
