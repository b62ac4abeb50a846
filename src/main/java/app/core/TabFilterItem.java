package app.core;

import androidx.annotation.NonNull;

/**
 * One option of the history/favourite filter pop-up: its title, its filter type and whether it is
 * the selected and the focused option.
 */
public class TabFilterItem {
    private final String tabName;
    private boolean selected;
    private boolean focused;
    private final String tabType;

    public TabFilterItem(String tabName, boolean selected, boolean focused, String tabType) {
        this.tabName = tabName;
        this.selected = selected;
        this.focused = focused;
        this.tabType = tabType;
    }

    public String getTabName() {
        return tabName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isFocused() {
        return focused;
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    public String getTabType() {
        return tabType;
    }

    @NonNull
    @Override
    public String toString() {
        return "TabFilterItem(tabName=" + tabName + ", selected=" + selected + ", focused=" + focused + ", tabType=" + tabType + ")";
    }
}
