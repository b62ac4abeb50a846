/*
 * Pairs one page of collection cards with the paging counters that the JSON key page carries.
 */
package com.galrator.tv.yst.api.favorite;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.galrator.tv.yst.api.AutoPlayCard;

import java.util.List;

@Keep
public class CollectionContent {

    @JSONField(name = "page")
    public CollectionPage collectionPage;
    @JSONField(name = "cards")
    public List<AutoPlayCard> cardList;

    public boolean isEmpty() {
        // True for a null or empty card list; the page counters are not checked.
        return cardList == null || cardList.size() <= 0;
    }

    public static class CollectionPage {
        public int total;
        public int num;
        public int size;
        public int pages;
    }
}
