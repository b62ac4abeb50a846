package com.selsarix.historylib;

import android.text.TextUtils;

import com.selsarix.historylib.data.QueryRequest;
import com.selsarix.historylib.data.SortOder;

/**
 * Reads a provider query's selectionArgs into a QueryRequest. Each arg is "name=value" with the
 * names of QueryRequest: type, timeSortOrder ("asc" or "desc"), page, pageSize, isQueryList.
 * Unknown names and values that don't parse are skipped, so those fields keep their defaults
 * (page 0, pageSize 0, newest first, isQueryList 0).
 */
public class QueryParser {

    public static QueryRequest parse(String[] selectionArgs) {
        QueryRequest request = new QueryRequest();
        request.setTimeSortOrder(SortOder.DESC);
        if (selectionArgs == null) {
            return request;
        }
        for (String arg : selectionArgs) {
            if (TextUtils.isEmpty(arg)) {
                continue;
            }
            int eq = arg.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String name = arg.substring(0, eq).trim();
            String value = arg.substring(eq + 1).trim();
            try {
                switch (name) {
                    case "type":
                        request.setType(value);
                        break;
                    case "timeSortOrder":
                        request.setTimeSortOrder(SortOder.ASC.getValue().equalsIgnoreCase(value) ? SortOder.ASC : SortOder.DESC);
                        break;
                    case "page":
                        request.setPage(Integer.parseInt(value));
                        break;
                    case "pageSize":
                        request.setPageSize(Integer.parseInt(value));
                        break;
                    case "isQueryList":
                        request.setIsQueryList(Integer.parseInt(value));
                        break;
                    default:
                        break;
                }
            } catch (NumberFormatException ignored) {
            }
        }
        return request;
    }
}
