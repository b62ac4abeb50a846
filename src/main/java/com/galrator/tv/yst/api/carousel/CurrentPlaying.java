/*
 * Records a playing position as area, channel and program ids and indexes.
 */
package com.galrator.tv.yst.api.carousel;

import androidx.annotation.Keep;

@Keep
public class CurrentPlaying {
    public int areaId;
    public int areaIndex;
    public int channelId;
    public int channelIndex;
    public int programIndex;
}
