package app.core;

/**
 * Lifecycle callbacks for an AnimatedDrawable. onChanged also passes the tick.
 */
public interface ViewEventListener {
    void onStart(AnimatedDrawable view);
    void onStop(AnimatedDrawable view);
    void onChanged(AnimatedDrawable view, int tick);
    void onRemoved(AnimatedDrawable view);
}
