/*
 * Request parameters for an index page, built from the mode given to ParamsMap, the category and
 * the page number as the string "pn", for example 3 becomes "3".
 */
package com.galrator.tv.yst.api.index;

import android.text.TextUtils;

import com.bilibili.api.base.util.ParamsMap;

public class IndexParamsMap extends ParamsMap {

    public IndexParamsMap(int mode, String mCategory, int mCurrentPage) {
        super(mode);
        putParams("category", mCategory);
        putParams("pn", mCurrentPage + "");
    }

    public void putKeyValue(String key, String value) {
        // A pair with a null or empty key or value is dropped, not stored.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            putParams(key, value);
        }
    }
}
