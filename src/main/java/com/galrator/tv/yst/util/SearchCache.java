/*
 * Process-wide holder of search state: three concurrent string maps, a title index that starts at
 * 0 and a sort type that starts at "1".
 */
package com.galrator.tv.yst.util;

import java.util.concurrent.ConcurrentHashMap;

public final class SearchCache {
    public ConcurrentHashMap<String, String> sugFromMap;
    public ConcurrentHashMap<String, String> itemTypeMap;
    public ConcurrentHashMap<String, String> itemIdMap;
    public int mCurrentTitleIndexTid;
    public String sortType;

    private SearchCache() {
        sugFromMap = new ConcurrentHashMap<>();
        itemTypeMap = new ConcurrentHashMap<>();
        itemIdMap = new ConcurrentHashMap<>();
        mCurrentTitleIndexTid = 0;
        sortType = "1";
    }

    public static SearchCache getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Class loading creates the instance lazily on the first getInstance call, once per class
     * loader.
     */
    private static class SingletonHolder {
        public static final SearchCache instance = new SearchCache();
    }
}
