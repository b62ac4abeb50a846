/*
 * Holds the text, style and background settings for the download and install dialogs, built once
 * through the nested Builder and read back only through getters. The Builder needs a Context
 * because its @StringRes and @DrawableRes overloads turn resource ids into a String or Drawable at
 * the moment they are called, while the String and Drawable overloads store the value as given.
 * Style setters keep the raw @StyleRes id. Any text or background never set stays null, and any
 * style never set stays 0, so readers must handle both.
 */
package com.ralsadex.upgrade.sdk.updateself;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.core.content.ContextCompat;

/**
 * Every field is final and is assigned only by the private constructor, which only Builder.build
 * calls, so a built config never changes.
 */
public class DialogConfig {
    /**
     * Fields from here through downloadConfirmButtonText describe the download dialog;
     * contentStyle and the three checkbox fields have no install counterpart.
     */
    private final Drawable downloadDialogBackground;
    private final int downloadTitleStyle;
    private final String downloadTitleText;
    private final int contentStyle;
    /**
     * Filled from Builder.checkBoxStyle and read through getCheckboxStyle, so the three spellings
     * must be kept in step when renaming.
     */
    private final int checkboxStyle;
    private final int checkBoxTextStyle;
    private final String checkBoxText;
    private final int downloadCancelButtonStyle;
    private final int downloadConfirmButtonStyle;
    private final String downloadCancelButtonText;
    private final String downloadConfirmButtonText;
    /**
     * The install group repeats the download background, title and button settings, with no
     * content or checkbox entries.
     */
    private final Drawable installDialogBackground;
    private final int installTitleStyle;
    private final String installTitleText;
    private final int installCancelButtonStyle;
    private final int installConfirmButtonStyle;
    private final String installCancelButtonText;
    private final String installConfirmButtonText;

    /**
     * Copies each builder field once. Later builder calls change only the builder, so one Builder
     * can produce several configs that differ in what was set between build calls. Drawables are
     * shared by reference, not copied.
     */
    private DialogConfig(Builder builder) {
        this.downloadDialogBackground = builder.downloadDialogBackground;
        this.downloadTitleStyle = builder.downloadTitleStyle;
        this.downloadTitleText = builder.downloadTitleText;
        this.contentStyle = builder.contentStyle;
        this.checkboxStyle = builder.checkBoxStyle;
        this.checkBoxTextStyle = builder.checkBoxTextStyle;
        this.checkBoxText = builder.checkBoxText;
        this.downloadCancelButtonStyle = builder.downloadCancelButtonStyle;
        this.downloadConfirmButtonStyle = builder.downloadConfirmButtonStyle;
        this.downloadCancelButtonText = builder.downloadCancelButtonText;
        this.downloadConfirmButtonText = builder.downloadConfirmButtonText;
        this.installDialogBackground = builder.installDialogBackground;
        this.installTitleStyle = builder.installTitleStyle;
        this.installTitleText = builder.installTitleText;
        this.installCancelButtonStyle = builder.installCancelButtonStyle;
        this.installConfirmButtonStyle = builder.installConfirmButtonStyle;
        this.installCancelButtonText = builder.installCancelButtonText;
        this.installConfirmButtonText = builder.installConfirmButtonText;
    }

    /**
     * Null when neither checkBoxText overload was called; every String and Drawable getter here
     * behaves the same way, and the int style getters return 0 when unset.
     */
    public String getCheckBoxText() {
        return checkBoxText;
    }

    public int getCheckBoxTextStyle() {
        return checkBoxTextStyle;
    }

    public int getCheckboxStyle() {
        return checkboxStyle;
    }

    public int getContentStyle() {
        return contentStyle;
    }

    public int getDownloadCancelButtonStyle() {
        return downloadCancelButtonStyle;
    }

    public String getDownloadCancelButtonText() {
        return downloadCancelButtonText;
    }

    public int getDownloadConfirmButtonStyle() {
        return downloadConfirmButtonStyle;
    }

    public String getDownloadConfirmButtonText() {
        return downloadConfirmButtonText;
    }

    /**
     * Returns whichever background overload ran last; a resource id was already turned into a
     * Drawable when it was set.
     */
    public Drawable getDownloadDialogBackground() {
        return downloadDialogBackground;
    }

    public int getDownloadTitleStyle() {
        return downloadTitleStyle;
    }

    public String getDownloadTitleText() {
        return downloadTitleText;
    }

    public int getInstallCancelButtonStyle() {
        return installCancelButtonStyle;
    }

    public String getInstallCancelButtonText() {
        return installCancelButtonText;
    }

    public int getInstallConfirmButtonStyle() {
        return installConfirmButtonStyle;
    }

    public String getInstallConfirmButtonText() {
        return installConfirmButtonText;
    }

    public Drawable getInstallDialogBackground() {
        return installDialogBackground;
    }

    public int getInstallTitleStyle() {
        return installTitleStyle;
    }

    public String getInstallTitleText() {
        return installTitleText;
    }

    public static class Builder {
        private final Context context;
        private Drawable downloadDialogBackground;
        private int downloadTitleStyle;
        private String downloadTitleText;
        private int contentStyle;
        private int checkBoxStyle;
        private int checkBoxTextStyle;
        private String checkBoxText;
        private int downloadCancelButtonStyle;
        private int downloadConfirmButtonStyle;
        private String downloadCancelButtonText;
        private String downloadConfirmButtonText;
        private Drawable installDialogBackground;
        private int installTitleStyle;
        private String installTitleText;
        private int installCancelButtonStyle;
        private int installConfirmButtonStyle;
        private String installCancelButtonText;
        private String installConfirmButtonText;

        /**
         * The context is kept for the builder's whole life and is dereferenced by every
         * resource-id setter.
         */
        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Resolves the text now, using the context's resources as they are at this call, so the
         * stored String reflects the locale in effect here, not when a dialog is later shown.
         */
        public Builder checkBoxText(@StringRes int checkBoxText) {
            this.checkBoxText = context.getString(checkBoxText);
            return this;
        }

        public Builder downloadCancelButtonText(@StringRes int downloadCancelButtonText) {
            this.downloadCancelButtonText = context.getString(downloadCancelButtonText);
            return this;
        }

        public Builder downloadConfirmButtonText(@StringRes int downloadConfirmButtonText) {
            this.downloadConfirmButtonText = context.getString(downloadConfirmButtonText);
            return this;
        }

        public Builder downloadDialogBackground(Drawable drawable) {
            this.downloadDialogBackground = drawable;
            return this;
        }

        public Builder downloadTitleText(@StringRes int downloadTitleText) {
            this.downloadTitleText = context.getString(downloadTitleText);
            return this;
        }

        public Builder installCancelButtonText(@StringRes int installCancelButtonText) {
            this.installCancelButtonText = context.getString(installCancelButtonText);
            return this;
        }

        public Builder installConfirmButtonText(@StringRes int installConfirmButtonText) {
            this.installConfirmButtonText = context.getString(installConfirmButtonText);
            return this;
        }

        /**
         * ContextCompat.getDrawable loads the drawable immediately, so an id that is not a
         * drawable resource fails in this call rather than when the dialog is shown.
         */
        public Builder installDialogBackground(@DrawableRes int drawable) {
            this.installDialogBackground = ContextCompat.getDrawable(context, drawable);
            return this;
        }

        public Builder installTitleText(@StringRes int installTitleText) {
            this.installTitleText = context.getString(installTitleText);
            return this;
        }

        /**
         * Stores the text as given; passing null clears a value set earlier by either overload.
         */
        public Builder checkBoxText(String checkBoxText) {
            this.checkBoxText = checkBoxText;
            return this;
        }

        public Builder downloadCancelButtonText(String downloadCancelButtonText) {
            this.downloadCancelButtonText = downloadCancelButtonText;
            return this;
        }

        public Builder downloadConfirmButtonText(String downloadConfirmButtonText) {
            this.downloadConfirmButtonText = downloadConfirmButtonText;
            return this;
        }

        /**
         * Same immediate loading as installDialogBackground; passing a Drawable object instead
         * skips the context entirely.
         */
        public Builder downloadDialogBackground(@DrawableRes int drawable) {
            this.downloadDialogBackground = ContextCompat.getDrawable(context, drawable);
            return this;
        }

        public Builder downloadTitleText(String downloadTitleText) {
            this.downloadTitleText = downloadTitleText;
            return this;
        }

        public Builder installCancelButtonText(String installCancelButtonText) {
            this.installCancelButtonText = installCancelButtonText;
            return this;
        }

        public Builder installConfirmButtonText(String installConfirmButtonText) {
            this.installConfirmButtonText = installConfirmButtonText;
            return this;
        }

        public Builder installDialogBackground(Drawable drawable) {
            this.installDialogBackground = drawable;
            return this;
        }

        public Builder installTitleText(String installTitleText) {
            this.installTitleText = installTitleText;
            return this;
        }

        /**
         * Each call returns a new snapshot, and the builder stays usable afterwards.
         */
        public DialogConfig build() {
            return new DialogConfig(this);
        }

        public Builder checkBoxStyle(@StyleRes int checkboxStyle) {
            this.checkBoxStyle = checkboxStyle;
            return this;
        }

        public Builder checkBoxTextStyle(@StyleRes int checkBoxTextStyle) {
            this.checkBoxTextStyle = checkBoxTextStyle;
            return this;
        }

        public Builder contentStyle(@StyleRes int contentStyle) {
            this.contentStyle = contentStyle;
            return this;
        }

        public Builder downloadCancelButtonStyle(@StyleRes int downloadCancelButtonStyle) {
            this.downloadCancelButtonStyle = downloadCancelButtonStyle;
            return this;
        }

        public Builder downloadConfirmButtonStyle(@StyleRes int downloadConfirmButtonStyle) {
            this.downloadConfirmButtonStyle = downloadConfirmButtonStyle;
            return this;
        }

        public Builder downloadTitleStyle(@StyleRes int downloadTitleStyle) {
            this.downloadTitleStyle = downloadTitleStyle;
            return this;
        }

        public Builder installCancelButtonStyle(@StyleRes int installCancelButtonStyle) {
            this.installCancelButtonStyle = installCancelButtonStyle;
            return this;
        }

        public Builder installConfirmButtonStyle(@StyleRes int installConfirmButtonStyle) {
            this.installConfirmButtonStyle = installConfirmButtonStyle;
            return this;
        }

        public Builder installTitleStyle(@StyleRes int installTitleStyle) {
            this.installTitleStyle = installTitleStyle;
            return this;
        }
    }
}
