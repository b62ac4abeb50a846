/*
 * Holds one mutable global switch, off until some code sets it true.
 */
package app.core;

public class GlobalFlags2 {
    public static boolean enabled = false;
}
