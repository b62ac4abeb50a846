/*
 * Paging data for an uploader's videos: the current page, the page size, the total count and the
 * page count.
 */
package com.galrator.tv.yst.api.auth;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class BiliSpaceVideoPage {
    @JSONField(name = "num")
    public int num; // 页码
    @JSONField(name = "size")
    public int size; // 每页条数
    @JSONField(name = "total")
    public int total; // 总计数
    @JSONField(name = "page_num")
    public int pageNum; // 总页数

}
