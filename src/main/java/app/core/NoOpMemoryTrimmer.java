/*
 * Provides one shared PipelineListener whose callbacks all do nothing, for places that require a
 * listener but need no reaction.
 */
package app.core;

import javax.annotation.Nullable;

public class NoOpMemoryTrimmer implements PipelineListener {
    @Nullable
    private static NoOpMemoryTrimmer instance;

    private NoOpMemoryTrimmer() {
    }

    /**
     * Creates the instance on the first call. The synchronized method and the inner block both
     * lock the class object, so concurrent first calls all receive the same instance.
     */
    public static synchronized NoOpMemoryTrimmer getInstance() {
        NoOpMemoryTrimmer noOpMemoryTrimmer;
        synchronized (NoOpMemoryTrimmer.class) {
            if (instance == null) {
                instance = new NoOpMemoryTrimmer();
            }
            noOpMemoryTrimmer = instance;
        }
        return noOpMemoryTrimmer;
    }

    @Override
    public void onProgressChanged(int frameNum) {
    }

    @Override
    public void onSizeChanged(int requestedSize) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onErrorCode(int errorCode) {
    }

    @Override
    public void onStatusChanged(int priorStatus) {
    }

    @Override
    public void onBitmapAllocated(com.facebook.imagepipeline.memory.b buffer) {
    }
}
