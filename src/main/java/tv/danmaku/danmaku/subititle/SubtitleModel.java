/*
 * Top-level subtitle document mapped from JSON: style settings plus the cue list in body.
 * SubtitleParser reads only body and ignores the style fields here.
 */
package tv.danmaku.danmaku.subititle;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

@Keep
public class SubtitleModel {

    @JSONField(name = "background_alpha")
    public float backgroundAlpha;
    @JSONField(name = "background_color")
    public String backgroundColor;
    @JSONField(name = "body")
    public List<SubtitleItemModel> body;
    @JSONField(name = "font_color")
    public String fontColor;
    @JSONField(name = "font_size")
    public float fontSize;
    /**
     * The JSON key is the capitalized "Stroke", unlike the snake_case keys above.
     */
    @JSONField(name = "Stroke")
    public String stroke;

    public SubtitleModel() {
    }
}
