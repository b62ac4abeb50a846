/*
 * Contract for a progress control: it reports progress and max, tracks touch start and stop with
 * direction, and takes position and buffered-percentage updates.
 */
package tv.danmaku.videoplayer.basic.mediacontroller;

public interface Seekable {

    int getProgress();

    int getMax();

    boolean isSeeking();

    void onStartTrackingTouch();

    void onStopTrackingTouch(boolean forward);

    void onProgressChanged(int progress, boolean fromUser, boolean forward);

    void updateCurrentPosition(int currentPosition, int bufferedPercentage);

    void setProgress(int progress);

}
