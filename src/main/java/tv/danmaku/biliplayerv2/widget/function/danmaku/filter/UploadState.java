/*
 * Holds one process-wide upload flag and tells registered observers when it flips. obtain creates
 * the single instance lazily, without any locking. setUploading notifies only on a real change:
 * setting true twice sends one callback. register ignores an observer that is already present, so
 * no observer is called twice for one change.
 */
package tv.danmaku.biliplayerv2.widget.function.danmaku.filter;

import java.util.ArrayList;
import java.util.List;

public class UploadState {
    private List<Observer> observers;

    public interface Observer {
        void onChanged(boolean isUploading);
    }

    private boolean uploading = false;

    private static UploadState instance;

    private void notifyObservers() {
        if (observers == null || observers.isEmpty()) {
            return;
        }
        for (Observer observer : observers) {
            observer.onChanged(uploading);
        }
    }

    public static UploadState obtain() {
        if (instance == null) {
            instance = new UploadState();
        }
        return instance;
    }

    public void register(Observer observer) {
        if (observers == null) {
            observers = new ArrayList<>();
        }
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void setUploading(boolean uploading) {
        if (this.uploading != uploading) {
            this.uploading = uploading;
            notifyObservers();
        }
    }

    public void unregister(Observer observer) {
        if (observers != null && observers.contains(observer)) {
            observers.remove(observer);
        }
    }

    public boolean isUploading() {
        return uploading;
    }
}
