/*
 * Static helpers that set a support menu item's tooltip text or content description and return the
 * MenuItem the setter returns, so calls can be chained.
 */
package app.core;

import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.internal.view.SupportMenuItem;

public final class MenuItemHelper {
    @NonNull
    public static MenuItem applyTooltipText(SupportMenuItem menuItem, @Nullable CharSequence tooltipText) {
        // A null text is passed through to the setter unchanged.
        return menuItem.setTooltipText(tooltipText);
    }

    @NonNull
    public static MenuItem applyContentDescription(SupportMenuItem menuItem, @Nullable CharSequence contentDescription) {
        return menuItem.setContentDescription(contentDescription);
    }
}
