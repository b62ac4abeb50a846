/*
 * Declares queries for an animation's frame count, per-frame durations and loop count.
 */
package app.core;

public interface AnimatedImageInfo2
{

    int getFrameCount();

    int getFrameDurationMs(int i);

    int getLoopCount();
}
