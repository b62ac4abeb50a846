/*
 * Offers static menu hooks that take a MenuProvider and a Menu; both bodies are empty, so calls
 * leave the menu unchanged.
 */
package app.core;

import android.view.Menu;

import androidx.annotation.NonNull;
import androidx.core.view.MenuProvider;

public final class MenuProviderHelper {
    public static void prepareMenu(MenuProvider provider, @NonNull Menu menu) {
        // Intentionally does nothing.
    }

    public static void createMenu(MenuProvider provider, @NonNull Menu menu) {
        // Intentionally does nothing.
    }
}
