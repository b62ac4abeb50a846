/*
 * A row in the follow list, which is either a group header or an account row, as the type says.
 */
package com.galrator.tv.yst.api.attention;

public class AttentionListBean {

    public static final int GROUP_TYPE = 1;
    public static final int UP_TYPE = 2;

    public int type;
    public AttentionGroup group;
    public AttentionResult result;

    /**
     * Equality uses only type and result and ignores group. So two GROUP_TYPE rows that both have
     * a null result are equal even when their groups differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AttentionListBean)) return false;

        AttentionListBean that = (AttentionListBean) o;

        if (type != that.type) return false;
        return result != null ? result.equals(that.result) : that.result == null;
    }

    @Override
    public int hashCode() {
        int result1 = type;
        result1 = 31 * result1 + (result != null ? result.hashCode() : 0);
        return result1;
    }
}
