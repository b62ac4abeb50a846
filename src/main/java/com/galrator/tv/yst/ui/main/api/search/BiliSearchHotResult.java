/*
 * JSON model for a hot-word block: a title, a column count, a trace string and the list of rank
 * entries.
 */
package com.galrator.tv.yst.ui.main.api.search;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

@Keep
public class BiliSearchHotResult {
    /**
     * Read from column_size; as a primitive int it stays 0 when the key is absent.
     */
    @JSONField(name = "column_size")
    private int wordColumn;

    @JSONField(name = "title")
    public String title;

    @JSONField(name = "search_trace")
    private String trace;

    /**
     * No JSONField name here, so it binds to a key named list by its property name.
     */
    private List<BiliSearchRank> list;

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
