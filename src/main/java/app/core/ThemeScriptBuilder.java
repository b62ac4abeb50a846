/*
 * Returns JavaScript that calls window.themeDidChange, if defined, with themeName spliced in
 * verbatim.
 */
package app.core;

public class ThemeScriptBuilder {

    public static String buildThemeScript(String themeName) {
        return "if(window.themeDidChange) " + "{" + "window.themeDidChange({ themeType : " + themeName + "})}" + ";";
    }
}
