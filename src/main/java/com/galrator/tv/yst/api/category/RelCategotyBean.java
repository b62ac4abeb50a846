/*
 * Pairs a list of category tabs with a default flag so that both can be handed around as one
 * value.
 */
package com.galrator.tv.yst.api.category;

import java.util.ArrayList;

public class RelCategotyBean {
    private boolean isDefault;
    private ArrayList<CategoryMeta> list;

    /**
     * Keeps the given list reference; getList returns that same list, so changes made through
     * either one are visible to both.
     */
    public RelCategotyBean(ArrayList<CategoryMeta> list, boolean isDefault) {
        this.list = list;
        this.isDefault = isDefault;
    }

    public ArrayList<CategoryMeta> getList() {
        return list;
    }

    public boolean isDefault() {
        return isDefault;
    }

    /**
     * Only replaces the flag; the list is left untouched.
     */
    public void setDefault(boolean asDefault) {
        isDefault = asDefault;
    }

    public void setList(ArrayList<CategoryMeta> list) {
        this.list = list;
    }
}
