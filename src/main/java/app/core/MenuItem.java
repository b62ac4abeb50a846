package app.core;

import android.text.TextUtils;

import androidx.annotation.Nullable;

/**
 * One entry of the player's control menu (like, coin, danmaku switch, quality ...), built from the
 * server's menu (see DefaultMenuParser) and shown by the unite menu adapter.
 * type is the entry's kind ("35" danmaku, "26" like ...) and may be replaced by an interaction;
 * menuId keeps the kind the server sent.
 */
public class MenuItem {
    private String menuId;
    private String type;
    /** 2: the entry is drawn as one image (imageUrl / focusedImageUrl). */
    private int menuType;
    private int expGroup;
    private boolean selected;

    private String title;
    private String selectedTitle;
    private String unselectedTitle;
    /** Texts the server's interaction puts over the titles. */
    private String displayText;
    private String selectedDisplayText;

    @Nullable
    private Integer iconRes;
    /** Remote icons of the unselected and the selected entry, without and with focus. */
    private String unFocusIcon;
    private String focusIcon;
    private String checkedIcon;
    private String checkedFocusIcon;
    /** Icons the server's interaction puts over the local icon, by selection. */
    private String iconUrl;
    private String selectedIconUrl;
    private String imageUrl;
    private String focusedImageUrl;
    private String lottieUrl;
    private String focusLottieUrl;
    private String toastOn;
    private String toastOff;

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getMenuType() {
        return menuType;
    }

    public void setMenuType(int menuType) {
        this.menuType = menuType;
    }

    public int getExpGroup() {
        return expGroup;
    }

    public void setExpGroup(int expGroup) {
        this.expGroup = expGroup;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSelectedTitle() {
        return selectedTitle;
    }

    public void setSelectedTitle(String selectedTitle) {
        this.selectedTitle = selectedTitle;
    }

    public String getUnselectedTitle() {
        return unselectedTitle;
    }

    public void setUnselectedTitle(String unselectedTitle) {
        this.unselectedTitle = unselectedTitle;
    }

    public String getDisplayText() {
        return displayText;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public String getSelectedDisplayText() {
        return selectedDisplayText;
    }

    public void setSelectedDisplayText(String selectedDisplayText) {
        this.selectedDisplayText = selectedDisplayText;
    }

    @Nullable
    public Integer getIconRes() {
        return iconRes;
    }

    public void setIconRes(@Nullable Integer iconRes) {
        this.iconRes = iconRes;
    }

    public String getUnFocusIcon() {
        return unFocusIcon;
    }

    public void setUnFocusIcon(String unFocusIcon) {
        this.unFocusIcon = unFocusIcon;
    }

    public String getFocusIcon() {
        return focusIcon;
    }

    public void setFocusIcon(String focusIcon) {
        this.focusIcon = focusIcon;
    }

    public String getCheckedIcon() {
        return checkedIcon;
    }

    public void setCheckedIcon(String checkedIcon) {
        this.checkedIcon = checkedIcon;
    }

    public String getCheckedFocusIcon() {
        return checkedFocusIcon;
    }

    public void setCheckedFocusIcon(String checkedFocusIcon) {
        this.checkedFocusIcon = checkedFocusIcon;
    }

    public boolean hasRemoteIcon() {
        return !TextUtils.isEmpty(unFocusIcon) || !TextUtils.isEmpty(focusIcon);
    }

    /** The remote icon for the entry's selection and the given focus. */
    public String getIcon(boolean hasFocus) {
        if (selected) {
            return hasFocus ? checkedFocusIcon : checkedIcon;
        }
        return hasFocus ? focusIcon : unFocusIcon;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getSelectedIconUrl() {
        return selectedIconUrl;
    }

    public void setSelectedIconUrl(String selectedIconUrl) {
        this.selectedIconUrl = selectedIconUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getFocusedImageUrl() {
        return focusedImageUrl;
    }

    public void setFocusedImageUrl(String focusedImageUrl) {
        this.focusedImageUrl = focusedImageUrl;
    }

    public String getLottieUrl() {
        return lottieUrl;
    }

    public void setLottieUrl(String lottieUrl) {
        this.lottieUrl = lottieUrl;
    }

    public String getFocusLottieUrl() {
        return focusLottieUrl;
    }

    public void setFocusLottieUrl(String focusLottieUrl) {
        this.focusLottieUrl = focusLottieUrl;
    }

    public String getToastOn() {
        return toastOn;
    }

    public void setToastOn(String toastOn) {
        this.toastOn = toastOn;
    }

    public String getToastOff() {
        return toastOff;
    }

    public void setToastOff(String toastOff) {
        this.toastOff = toastOff;
    }

    @Override
    public String toString() {
        return "MenuItem2(menuId=" + menuId + ", type=" + type + ", title=" + title + ", selected=" + selected + ")";
    }
}
