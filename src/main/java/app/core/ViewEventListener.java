package app.core;

import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.fresco.animation.drawable.AnimationListener;

/**
 * Lifecycle callbacks for an AnimatedDrawable. onChanged also passes the tick.
 * Fresco's AnimationListener events arrive here under these names (a reset is the removal).
 */
public interface ViewEventListener extends AnimationListener {
    void onStart(AnimatedDrawable2 view);
    void onStop(AnimatedDrawable2 view);
    void onChanged(AnimatedDrawable2 view, int tick);
    void onRemoved(AnimatedDrawable2 view);

    @Override
    default void onAnimationStart(AnimatedDrawable2 drawable) {
        onStart(drawable);
    }

    @Override
    default void onAnimationStop(AnimatedDrawable2 drawable) {
        onStop(drawable);
    }

    @Override
    default void onAnimationReset(AnimatedDrawable2 drawable) {
        onRemoved(drawable);
    }

    @Override
    default void onAnimationRepeat(AnimatedDrawable2 drawable) {
        // a repeat has no event of its own here; each frame is reported through onChanged
    }

    @Override
    default void onAnimationFrame(AnimatedDrawable2 drawable, int frameNumber) {
        onChanged(drawable, frameNumber);
    }
}
