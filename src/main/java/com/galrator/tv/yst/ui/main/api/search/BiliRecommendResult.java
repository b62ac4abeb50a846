/*
 * JSON model for the recommended-words payload: history, hot words, hot uppers and a guessed set,
 * plus an order string, each bound by fastjson to its own key. Getters expose the private fields,
 * while guessResult and order are also public.
 */
package com.galrator.tv.yst.ui.main.api.search;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.galrator.tv.yst.api.search.BiliSearchHistoryResult;

@Keep
public class BiliRecommendResult {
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

    public void setGuessReuslt(BiliSearchHotResult guessReuslt) {
        this.guessResult = guessReuslt;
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

    /**
     * The history type lives in the com.galrator.tv.yst.api.search package, not in this one.
     */
    @JSONField(name = "historys")
    private BiliSearchHistoryResult history;

    @JSONField(name = "hotwords")
    private BiliSearchHotResult hotWord;

    @JSONField(name = "hot_uppers")
    private BiliSearchUpperResult hotUpper;

    /**
     * Uses the same type as hotWord, so guesses and hot words share one shape: a title, a column
     * count, a trace and a list of BiliSearchRank entries.
     */
    @JSONField(name = "hot_guess")
    public BiliSearchHotResult guessResult;

    @JSONField(name = "order")
    public String order;
}
