package app.core;

/**
 * What a bridge handler holds from its page: released with the handler, and able to tell
 * whether it is gone already.
 */
public interface ReleasableHost extends Releasable {
    boolean isReleased();
}
