/*
 * Callbacks for a pipeline's completion, cancellation, integer error codes, progress, size and
 * status changes, plus an allocation event.
 */
package app.core;

public interface PipelineListener {
    void onBitmapAllocated(com.facebook.imagepipeline.memory.b bitmap);
    void onComplete();
    void onCancel();
    void onErrorCode(int errorCode);
    void onProgressChanged(int progress);
    void onSizeChanged(int size);
    void onStatusChanged(int status);
}
