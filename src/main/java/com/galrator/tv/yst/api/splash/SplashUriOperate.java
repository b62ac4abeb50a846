/*
 * fastjson mapping of image-based splash settings with carousel timings and key codes, plus the
 * local adTime and noSkipTime fields.
 */
package com.galrator.tv.yst.api.splash;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

@Keep
public class SplashUriOperate {
    @JSONField(name = "show_time")
    public long showTime;

    @JSONField(name = "style_version")
    public int styleVersion;

    @JSONField(name = "Img")
    public List<String> imgList;
    public long adTime;
    public int noSkipTime;

    @JSONField(name = "carousel_time")
    public List<Long> carouselTime;

    @JSONField(name = "key_code")
    public List<Integer> keycodes;

    /**
     * A null or empty carouselTime gives 0, and a single entry is used as is. Otherwise adTime
     * chooses the entry: with [3, 4], an adTime of 6 gives 4 and an adTime of 5 gives 3.
     */
    public long countTime(){
        if (carouselTime != null && carouselTime.size() > 0) {
            if (carouselTime.size() == 1) {
                return carouselTime.get(0);
            } else {
                //广告时长超过5秒时取第二个轮播时长
                long time = adTime > 5 ? carouselTime.get(1) : carouselTime.get(0);
                return time;
            }
        }
        return 0;
    }

    public int counts(){
        // Uses integer division by 3 when adTime is 5 or less and by 5 otherwise: 5 gives 1, 9
        // gives 1, 10 gives 2, 0 gives 0.
        long count = adTime / (adTime <= 5 ? 3 : 5);
        return (int) count;
    }
}
