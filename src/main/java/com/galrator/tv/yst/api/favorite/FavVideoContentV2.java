/*
 * Holds one page of favourite videos from the JSON keys page, list and login_wall.
 */
package com.galrator.tv.yst.api.favorite;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.galrator.tv.yst.api.AutoPlayCard;
import com.galrator.tv.yst.api.history.LoginWall;

import java.util.List;

@Keep
public class FavVideoContentV2 {
    @JSONField(name = "page")
    public PageDetails mPages;
    @JSONField(name = "list")
    public List<AutoPlayCard> mDataList;
    @JSONField(name = "login_wall")
    public LoginWall loginWall;

    public boolean isEmpty() {
        // True when the list is null or empty, whatever the page or loginWall hold.
        return mDataList == null || mDataList.size() <= 0;
    }

    @Keep
    public static class PageDetails {
        public int count;
        public int num;
        public int size;
        /**
         * Maps the JSON key cursor_id.
         */
        @JSONField(name = "cursor_id")
        public int cursorId;
    }
}
