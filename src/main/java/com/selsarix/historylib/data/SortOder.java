/*
 * Sort direction; getValue gives the lowercase text "asc" or "desc" for each constant.
 */
package com.selsarix.historylib.data;

public enum SortOder {
    ASC("asc"), DESC("desc");

    SortOder(String asc) {
        this.value = asc;
    }

    private final String value;

    public String getValue() {
        return value;
    }
}
