package app.core;

import java.io.Serializable;

/**
 * One url of the operator SDK's config ("urls" entries): the business type it serves (key), where
 * and how to call it, its source, and its priority ("1" is the default url of a key).
 */
public class SdkEvent implements Serializable {
    private String id;
    private String key;
    private String name;
    private String url;
    private String source;
    private String method;
    private String priority;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    @Override
    public String toString() {
        return "SdkEvent{id='" + id + "', key='" + key + "', name='" + name + "', url='" + url
                + "', source='" + source + "', method='" + method + "', priority='" + priority + "'}";
    }
}
