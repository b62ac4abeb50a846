/*
 * Contract an implementer fills to return history records matching a QueryRequest as HistoryData
 * and to delete records by id.
 */
package com.selsarix.historylib.callback;

import android.content.Context;

import com.selsarix.historylib.data.HistoryData;
import com.selsarix.historylib.data.QueryRequest;

public interface IHistoryBaseCallback {

    /**
     * 查询历史记录
     *
     * @param request 查询条件
     */
    HistoryData query(Context context, QueryRequest request);

    /**
     * 删除历史记录
     */
    int delete(Context context, String[] recordIds, String fromPackage);

}
