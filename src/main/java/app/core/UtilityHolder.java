/*
 * Final class whose only constructor is private, so other classes cannot instantiate it.
 */
package app.core;

public final class UtilityHolder {

    private UtilityHolder() {
    }
}
