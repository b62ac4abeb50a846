/*
 * Holds one constant integer id, menu_context, for lookup by other code.
 */
package app.core;

public final class MenuIds {
    public static final int menu_context = 2131558400;
}
