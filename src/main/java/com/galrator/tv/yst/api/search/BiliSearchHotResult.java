/*
 * Describes one section of search words: a title, its BiliSearchRank entries, a trace string, and
 * a column count and show size read from the JSON.
 */
package com.galrator.tv.yst.api.search;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

@Keep
public class BiliSearchHotResult {

    @JSONField(name = "title")
    public  String title;

    private List<BiliSearchRank>    list;

    @JSONField(name = "search_trace")
    private String trace;

    @JSONField(name = "column_size")
    private int wordColumn;

    /**
     * Starts at -1, so a response with no show_size key leaves it at -1, which differs from an
     * explicit 0.
     */
    @JSONField(name = "show_size")
    public int showSize = -1;

    public List<BiliSearchRank> getList() {
        return list;
    }

    public String getTrace() {
        return trace;
    }

    public int getWordColumn() {
        return wordColumn;
    }

    public void setList(List<BiliSearchRank> list) {
        this.list = list;
    }

    public void setTrace(String trace) {
        this.trace = trace;
    }

    public void setWordColumn(int wordColumn) {
        this.wordColumn = wordColumn;
    }

}
