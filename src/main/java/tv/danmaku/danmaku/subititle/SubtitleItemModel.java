/*
 * Holds one subtitle cue mapped from JSON by fastjson: its text, its start and end times, and a
 * location value. Each @JSONField name binds a JSON key to the package-private field beside it.
 */
package tv.danmaku.danmaku.subititle;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class SubtitleItemModel {

    @JSONField(name = "content")
    String content;
    /**
     * SubtitleParser multiplies from and to by 1000 to build its millisecond times, so it reads
     * them as seconds.
     */
    @JSONField(name = "from")
    float from;
    @JSONField(name = "location")
    int location;
    @JSONField(name = "to")
    float to;


    public String getContent() {
        return this.content;
    }

    public float getFrom() {
        return this.from;
    }

    public int getLocation() {
        return this.location;
    }

    public float getTo() {
        return this.to;
    }


    public void setContent(String content) {
        this.content = content;
    }

    public void setFrom(float f) {
        this.from = f;
    }

    public void setLocation(int i) {
        this.location = i;
    }

    public void setTo(float f) {
        this.to = f;
    }
}
