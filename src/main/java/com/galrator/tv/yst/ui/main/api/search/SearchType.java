/*
 * Plain model holding an int id, a name and a type string.
 */
package com.galrator.tv.yst.ui.main.api.search;

import androidx.annotation.Keep;

@Keep
public class SearchType {
    public int id;
    public String name;
    public String type;
}
