/*
 * Fans each network-state event for an upload task out to a list of listeners, then to an optional
 * next listener. All four callbacks follow the same pattern. They copy the list with toArray and
 * call each non-null entry in list order, then forward to next when it is set. A null list skips
 * the fan-out but still reaches next.
 */
package app.core;

import com.common.bili.upload.UploadTask;

import java.util.List;

public class CompositeUploadListener
        implements UploadListener2
{
    /**
     * Receives each event only after every listed listener has been called; while null, dispatch
     * stops after the list.
     */
    private UploadListener2 next;
    /**
     * May be null or hold null entries; both cases are skipped rather than failing.
     */
    private List<UploadListener2> listeners;

    public CompositeUploadListener(List<UploadListener2> listeners)
    {
        this.listeners = listeners;
    }

    @Override
    public void onNetworkDisconnected(UploadTask task)
    {
        if (this.listeners != null)
        {
            // Iterating a toArray copy means listeners added to or removed from the list during
            // dispatch do not change the current round of calls.
            Object[] snapshot = this.listeners.toArray();
            int count = snapshot.length;
            int i = 0;
            while (i < count)
            {
                Object listener = snapshot[i];
                if (listener != null) {
                    ((UploadListener2)listener).onNetworkDisconnected(task);
                }
                i += 1;
            }
        }
        if (this.next != null) {
            this.next.onNetworkDisconnected(task);
        }
    }

    @Override
    public void onWifiNetwork(UploadTask task)
    {
        if (this.listeners != null)
        {
            Object[] snapshot = this.listeners.toArray();
            int count = snapshot.length;
            int i = 0;
            while (i < count)
            {
                Object listener = snapshot[i];
                if (listener != null) {
                    ((UploadListener2)listener).onWifiNetwork(task);
                }
                i += 1;
            }
        }
        if (this.next != null) {
            this.next.onWifiNetwork(task);
        }
    }

    @Override
    public void onFreeDataNetwork(UploadTask task)
    {
        if (this.listeners != null)
        {
            Object[] snapshot = this.listeners.toArray();
            int count = snapshot.length;
            int i = 0;
            while (i < count)
            {
                Object listener = snapshot[i];
                if (listener != null) {
                    ((UploadListener2)listener).onFreeDataNetwork(task);
                }
                i += 1;
            }
        }
        if (this.next != null) {
            this.next.onFreeDataNetwork(task);
        }
    }

    @Override
    public void onMobileNetwork(UploadTask task)
    {
        if (this.listeners != null)
        {
            Object[] snapshot = this.listeners.toArray();
            int count = snapshot.length;
            int i = 0;
            while (i < count)
            {
                Object listener = snapshot[i];
                if (listener != null) {
                    ((UploadListener2)listener).onMobileNetwork(task);
                }
                i += 1;
            }
        }
        if (this.next != null) {
            this.next.onMobileNetwork(task);
        }
    }
}
