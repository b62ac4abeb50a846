/*
 * Holds a video-shot response parsed by fastjson: four integer fields, a pvdata string, a list of
 * image strings and a batch_list of nested VideoShots of the same shape, so one response can form
 * a tree.
 */
package com.galrator.tv.yst.api.videoshot;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

@Keep
public class VideoShots {
    @JSONField(name = "img_x_len")
    public int img_x_len;
    @JSONField(name = "img_y_len")
    public int img_y_len;
    @JSONField(name = "img_x_size")
    public int img_x_size;
    @JSONField(name = "img_y_size")
    public int img_y_size;

    @JSONField(name = "pvdata")
    public String pvdata;

    @JSONField(name = "image")
    public ArrayList<String> image;

    /**
     * Each entry may carry its own batch_list; the field stays null when the key is absent.
     */
    @JSONField(name = "batch_list")
    public List<VideoShots> videoShots;

    @Override
    public String toString() {
        // Nested entries print through the list's own toString, so output recurses down
        // batch_list, and null fields print as "null".
        return "VideoShots{" +
                "img_x_len=" + img_x_len +
                ", img_y_len=" + img_y_len +
                ", img_x_size=" + img_x_size +
                ", img_y_size=" + img_y_size +
                ", pvdata='" + pvdata + '\'' +
                ", image=" + image +
                ", videoShots=" + videoShots +
                '}';
    }

}
