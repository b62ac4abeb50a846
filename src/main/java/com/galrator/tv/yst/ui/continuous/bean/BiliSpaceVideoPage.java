package com.galrator.tv.yst.ui.continuous.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * UP主空间视频列表分页
 */
@Keep
public class BiliSpaceVideoPage {

    //每页的项数
    @JSONField(name = "size")
    public int size;
    //前一页的页数
    @JSONField(name = "num")
    public int num;
    //当前页的页数
    @JSONField(name = "page_num")
    public int pageNum;
    //视频总数目
    @JSONField(name = "total")
    public int total;
}
