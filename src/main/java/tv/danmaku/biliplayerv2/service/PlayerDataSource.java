package tv.danmaku.biliplayerv2.service;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import tv.danmaku.biliplayerv2.cache.IMediaPreloadStrategy;

/**
 * What a player plays: a list of videos, each with its playable items. The business fills it and
 * calls notifyDataSetChanged; the director service that it is given to then re-reads it.
 * (Java, so that callers may use both isProjection() and the property form.)
 */
public abstract class PlayerDataSource {

    /**
     * Told when the content of the source changed.
     */
    public interface DataSetChangedObserver {
        /**
         * @param updateCurrent true when the video being played should be looked up again
         */
        void onDataSetChanged(boolean updateCurrent);
    }

    private final List<DataSetChangedObserver> observers = new CopyOnWriteArrayList<>();

    public abstract int getVideoCount();

    @Nullable
    public abstract Video getVideo(int index);

    public abstract int getVideoItemCount(Video video);

    @Nullable
    public abstract Video.PlayableParams getVideoItem(Video video, int index);

    /**
     * Rebuilds the current video of the source from its data.
     */
    public void updateVideo() {
    }

    /**
     * How the items after the current one are preloaded, or null for no preloading.
     */
    @Nullable
    public IMediaPreloadStrategy getPreloadStrategy() {
        return null;
    }

    /**
     * Whether the source holds projected content: true when its first playable item says so.
     */
    public boolean isProjection() {
        List<Video.PlayableParams> items = getAvailableVideoItemList();
        return !items.isEmpty() && items.get(0).isProjection();
    }

    /**
     * Every playable item of every video, in play order.
     */
    public List<Video.PlayableParams> getAvailableVideoItemList() {
        List<Video.PlayableParams> items = new ArrayList<>();
        int videoCount = getVideoCount();
        for (int i = 0; i < videoCount; i++) {
            Video video = getVideo(i);
            if (video == null) {
                continue;
            }
            int itemCount = getVideoItemCount(video);
            for (int j = 0; j < itemCount; j++) {
                Video.PlayableParams item = getVideoItem(video, j);
                if (item != null) {
                    items.add(item);
                }
            }
        }
        return items;
    }

    public int getAvailableVideoItemCount() {
        return getAvailableVideoItemList().size();
    }

    public void registerDataSetChangedObserver(DataSetChangedObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void unregisterDataSetChangedObserver(DataSetChangedObserver observer) {
        observers.remove(observer);
    }

    /**
     * Tells the observers (the director service playing this source) that the content changed.
     */
    public void notifyDataSetChanged(boolean updateCurrent) {
        for (DataSetChangedObserver observer : observers) {
            observer.onDataSetChanged(updateCurrent);
        }
    }
}
