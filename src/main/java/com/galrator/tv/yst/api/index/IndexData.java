/*
 * Fastjson model for an index page: the result array becomes a list of Content entries, title
 * becomes indexTitle, and page carries paging numbers. Each Content holds a season's title, cover,
 * id, newest episode, corner badge and data type.
 */
package com.galrator.tv.yst.api.index;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.galrator.tv.yst.api.BadgeContent;

import java.util.List;

@Keep
public class IndexData {


    //数据content
    @JSONField(name = "result")
    public List<Content> data;

    //标题
    @JSONField(name = "title")
    public String indexTitle;

    //分页信息
    public Page page;


    @Keep
    public static class Page {
        public int num;
        public int size;
        public int total;
        /**
         * The JSON key page_num fills totalPage, while num, size and total bind by their own field
         * names.
         */
        @JSONField(name = "page_num")
        public int totalPage;
    }

    @Keep
    public static class NewEp {
        public String cover;
        public int id;
        public String index;
        @JSONField(name = "index_show")
        public String indexShow;
    }


    public static class Content {
        @JSONField(name = "title")
        public String title;//标题

        @JSONField(name = "cover")
        public String cover;//封面

        @JSONField(name = "season_id")
        public long seasonId;//seasonId

        @JSONField(name = "new_ep")
        public NewEp newEp;//剧集信息

        @JSONField(name = "cornermark")
        public BadgeContent badge;//角标信息

        @JSONField(name = "data_type")
        public int dataType;//data_type
    }


}
