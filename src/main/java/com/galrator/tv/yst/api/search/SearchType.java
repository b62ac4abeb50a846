/*
 * Holds a search type's type string, name and numeric id, filled by field name.
 */
package com.galrator.tv.yst.api.search;

import androidx.annotation.Keep;

@Keep
public class SearchType {
    public String type;
    public String name;
    public int    id;
}
