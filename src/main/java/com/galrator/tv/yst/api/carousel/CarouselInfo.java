/*
 * A carousel area parsed by fastjson, holding its sub-stations as channels that each carry a
 * playlist of programs. JSONField maps the server's title, sub_stations and playlist keys onto
 * these field names.
 */
package com.galrator.tv.yst.api.carousel;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

@Keep
public class CarouselInfo {
    public int id;
    @JSONField(name = "title")
    public String name;
    public int status;
    public int type;
    @JSONField(name = "sub_stations")
    public List<ChannelInfo> channelInfos;

    @Keep
    public static class ChannelInfo {
        public int id;
        public int status;
        public int type;
        @JSONField(name = "title")
        public String name;
        @JSONField(name = "playlist")
        public ProgramList programList;
    }


}
