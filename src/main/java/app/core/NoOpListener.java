/*
 * ViewEventListener for AnimatedDrawable2 whose four callbacks are all empty, so start, stop,
 * change and removal events passed to it have no effect.
 */
package app.core;

import com.facebook.fresco.animation.drawable.AnimatedDrawable2;

public class NoOpListener implements ViewEventListener {
    @Override
    public void onChanged(AnimatedDrawable2 animatedDrawable2, int i) {
    }

    @Override
    public void onRemoved(AnimatedDrawable2 animatedDrawable2) {
    }

    @Override
    public void onStart(AnimatedDrawable2 animatedDrawable2) {
    }

    @Override
    public void onStop(AnimatedDrawable2 animatedDrawable2) {
    }
}
