/*
 * Carries one page of stored rows plus a flag that marks the last page.
 */
package com.galrator.tv.yst.player.storage.kvtdatabase;

import java.util.ArrayList;

public class KVTDBDataList {

    /**
     * KVTDBData array
     */
    public ArrayList<KVTDBData> mDataArray = new ArrayList<>();

    /**
     * indicate if this is the last page
     */
    public boolean mLastPage;


    /**
     * Returns the keys in list order, including any null keys, and returns an empty list when the
     * array is null.
     */
    public ArrayList<String> getKeys() {
        ArrayList<String> keys = new ArrayList<>();
        if (mDataArray != null) {
            for (KVTDBData data : mDataArray) {
                keys.add(data.mKey);
            }
        }
        return keys;
    }

}
