/*
 * Maps a JSON object of season and archive ids, an index, type flags, a token parameter, cover and
 * title. Every field, including numeric-looking ones such as aid, is kept as a String, so callers
 * parse them.
 */
package com.galrator.tv.yst.api.remote;

import android.support.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class RemoteUniformBean {

    @JSONField(name = "seasonId")
    public String seasonId;
    @JSONField(name = "isBangumi")
    public String isBangumi;
    @JSONField(name = "index")
    public String index;
    @JSONField(name = "seasonType")
    public String seasonType;
    @JSONField(name = "tokenParam")
    public String tokenParam;
    @JSONField(name = "cover")
    public String cover;
    @JSONField(name = "aid")
    public String aid;
    @JSONField(name = "title")
    public String title;

}
