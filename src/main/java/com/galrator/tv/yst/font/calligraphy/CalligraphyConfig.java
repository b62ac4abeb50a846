package com.galrator.tv.yst.font.calligraphy;

import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.MultiAutoCompleteTextView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.galrator.tv.yst.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The app-wide font settings: the default font file, the view attribute that names a font, and
 * the theme style each TextView class takes its font from when it names none.
 */
public class CalligraphyConfig {

    private static final Map<Class<? extends TextView>, Integer> DEFAULT_STYLES = new HashMap<>();

    static {
        DEFAULT_STYLES.put(TextView.class, android.R.attr.textViewStyle);
        DEFAULT_STYLES.put(Button.class, android.R.attr.buttonStyle);
        DEFAULT_STYLES.put(EditText.class, android.R.attr.editTextStyle);
        DEFAULT_STYLES.put(AutoCompleteTextView.class, android.R.attr.autoCompleteTextViewStyle);
        DEFAULT_STYLES.put(MultiAutoCompleteTextView.class, android.R.attr.autoCompleteTextViewStyle);
        DEFAULT_STYLES.put(CheckBox.class, android.R.attr.checkboxStyle);
        DEFAULT_STYLES.put(RadioButton.class, android.R.attr.radioButtonStyle);
        DEFAULT_STYLES.put(ToggleButton.class, android.R.attr.buttonStyleToggle);
    }

    private static CalligraphyConfig sInstance;

    /**
     * Until initDefault is called this is a config without a default font.
     */
    public static CalligraphyConfig get() {
        if (sInstance == null) {
            sInstance = new CalligraphyConfig(new Builder());
        }
        return sInstance;
    }

    public static void initDefault(CalligraphyConfig config) {
        sInstance = config;
    }

    private final String mFontPath;
    private final int mAttrId;
    private final Map<Class<? extends TextView>, Integer> mClassStyleAttributeMap;
    private final Set<Class<?>> mHasTypefaceViews;

    protected CalligraphyConfig(Builder builder) {
        mFontPath = builder.fontPath;
        mAttrId = builder.attrId;
        mClassStyleAttributeMap = Collections.unmodifiableMap(new HashMap<>(DEFAULT_STYLES));
        mHasTypefaceViews = Collections.unmodifiableSet(builder.hasTypefaceViews);
    }

    /**
     * Null or empty when no default font is set.
     */
    public String getFontPath() {
        return mFontPath;
    }

    public int getAttrId() {
        return mAttrId;
    }

    public Map<Class<? extends TextView>, Integer> getClassStyles() {
        return mClassStyleAttributeMap;
    }

    /**
     * Views that are not TextViews but have a setTypeface method get the font by reflection.
     */
    public boolean isCustomViewTypefaceSupport() {
        return !mHasTypefaceViews.isEmpty();
    }

    public boolean isCustomViewHasTypeface(View view) {
        return mHasTypefaceViews.contains(view.getClass());
    }

    public static class Builder {
        private String fontPath;
        private int attrId = R.attr.fontPath;
        private final Set<Class<?>> hasTypefaceViews = new HashSet<>();

        /**
         * A file path; an empty path means no default font.
         */
        public Builder setDefaultFontPath(String defaultFontAssetPath) {
            fontPath = TextUtils.isEmpty(defaultFontAssetPath) ? null : defaultFontAssetPath;
            return this;
        }

        public Builder setFontAttrId(int fontAssetAttrId) {
            attrId = fontAssetAttrId;
            return this;
        }

        public CalligraphyConfig build() {
            return new CalligraphyConfig(this);
        }
    }
}
