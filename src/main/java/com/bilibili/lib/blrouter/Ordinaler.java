package com.bilibili.lib.blrouter;

/**
 * A kind of route target that routes are grouped and tried by: {@link Runtime}'s constants, and
 * the compat kind of ordinal -1.
 */
public interface Ordinaler {
    String name();

    int ordinal();
}
