/*
 * Holds public static int identifiers for attributes, one field per attribute name, all set to the
 * same numeric value here. The fields are mutable statics, so any code can reassign them at
 * runtime.
 */
package app.core;

public class AttrIds {
    public static int alpha = 2130771969;
    public static int font = 2130771969;
    public static int fontProviderAuthority = 2130771969;
    public static int fontProviderCerts = 2130771969;
    public static int fontProviderFetchStrategy = 2130771969;
    public static int fontProviderFetchTimeout = 2130771969;
    public static int fontProviderPackage = 2130771969;
    public static int fontProviderQuery = 2130771969;
    public static int fontStyle = 2130771969;
    public static int fontVariationSettings = 2130771969;
    public static int fontWeight = 2130771969;
    public static int ttcIndex = 2130771969;
}
