package app.core;

import androidx.annotation.Nullable;

import com.bilibili.lib.infoeyes.InfoEyesEvent;

import java.util.ArrayList;
import java.util.List;

/** One upload: the events it carries, posted to url with the body. */
public abstract class InfoEyesRequest {
    private final String url;
    protected final List<InfoEyesEvent> events = new ArrayList<>();

    protected InfoEyesRequest(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public List<InfoEyesEvent> getEvents() {
        return events;
    }

    /** The bytes to post, or null when there is nothing to send. */
    @Nullable
    public abstract byte[] getBody();

    public abstract boolean isGzip();
}
