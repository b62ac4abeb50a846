/*
 * Carries the query options passed to the history and collect query callbacks: a type filter, a
 * time sort order, page position and size, and a list flag.
 */
package com.selsarix.historylib.data;

public class QueryRequest {

    private String type;
    private SortOder timeSortOrder; //SortOder.ASC | SortOder.DESC
    /**
     * page and pageSize start at 0 and the setters accept any int, negatives included; nothing
     * here enforces a range.
     */
    private int page;
    private int pageSize;


    private int isQueryList = 0; //是否查询List ：0 默认值

    public int getIsQueryList() {
        return isQueryList;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public SortOder getTimeSortOrder() {
        return timeSortOrder;
    }

    public String getType() {
        return type;
    }

    public void setIsQueryList(int isQueryList) {
        this.isQueryList = isQueryList;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTimeSortOrder(SortOder timeSortOrder) {
        this.timeSortOrder = timeSortOrder;
    }

    public void setType(String type) {
        this.type = type;
    }
}
