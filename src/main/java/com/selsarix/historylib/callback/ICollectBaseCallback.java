/*
 * Contract an implementer fills to return favourite records matching a QueryRequest as CollectData
 * and to delete records by their ids.
 */
package com.selsarix.historylib.callback;

import android.content.Context;

import com.selsarix.historylib.data.CollectData;
import com.selsarix.historylib.data.QueryRequest;

public interface ICollectBaseCallback {

    /**
     * 查询收藏记录
     *
     * @param request 查询条件
     */
    CollectData query(Context context, QueryRequest request);

    /**
     * 删除收藏记录
     */
    int delete(Context context, String[] recordIds, String fromPackage);
}
