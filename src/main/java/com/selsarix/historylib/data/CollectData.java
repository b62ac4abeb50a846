/*
 * Result of ICollectBaseCallback.query: a list of CollectBean favourites, null until set.
 */
package com.selsarix.historylib.data;

import java.util.List;

public class CollectData {

    private List<CollectBean> list;

    public List<CollectBean> getList() {
        return list;
    }

    public void setList(List<CollectBean> list) {
        this.list = list;
    }
}
