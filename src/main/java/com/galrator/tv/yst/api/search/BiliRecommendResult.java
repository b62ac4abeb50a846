/*
 * Holds the parsed payload of the search recommendation request, where fastjson maps each JSON key
 * onto a hot-word, hot-upper, guess, history or rank section plus an order string. Some fields are
 * public and others private with accessors, so callers read guessResult, rankResult and order
 * either directly or through getters.
 */
package com.galrator.tv.yst.api.search;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class BiliRecommendResult {

    /**
     * The hotwords and hot_guess sections share the BiliSearchHotResult shape, so both carry the
     * same title, list, trace and sizing fields.
     */
    @JSONField(name = "hotwords")
    private BiliSearchHotResult     hotWord;
    @JSONField(name = "hot_uppers")
    private  BiliSearchUpperResult     hotUpper;
    @JSONField(name = "hot_guess")
    public BiliSearchHotResult    guessResult;
    @JSONField(name = "historys")
    private BiliSearchHistoryResult    history;
    @JSONField(name = "rank")
    public SearchRankResult    rankResult;
    @JSONField(name = "order")
    public String order;

    public BiliSearchHotResult getGuessResult() {
        return guessResult;
    }

    public BiliSearchHistoryResult getHistory() {
        return history;
    }

    public BiliSearchUpperResult getHotUpper() {
        return hotUpper;
    }

    public BiliSearchHotResult getHotWord() {
        return hotWord;
    }

    public String getOrder() {
        return order;
    }

    public void setGuessReuslt(BiliSearchHotResult reuslt) {
        this.guessResult = reuslt;
    }

    public void setHistory(BiliSearchHistoryResult history) {
        this.history = history;
    }

    public void setHotUpper(BiliSearchUpperResult hotUpper) {
        this.hotUpper = hotUpper;
    }

    public void setHotWord(BiliSearchHotResult hotWord) {
        this.hotWord = hotWord;
    }


}
