package com.galrator.tv.yst.font.calligraphy;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import app.core.TypefaceUtils;

/**
 * Sets fonts on TextViews and finds the font a view asks for: on the view itself, in its style,
 * in its text appearance, or in the theme style of its class.
 */
public final class CalligraphyUtils {

    private static final int[] ANDROID_ATTR_TEXT_APPEARANCE = {android.R.attr.textAppearance};

    private CalligraphyUtils() {
    }

    /**
     * Turns on subpixel text and anti-aliasing with the typeface. A deferred typeface is set
     * again after every text change, for views (action bar titles) that reset it.
     *
     * @return false when there is no view or no typeface
     */
    private static boolean applyFontToTextView(final TextView textView, final Typeface typeface, boolean deferred) {
        if (textView == null || typeface == null) {
            return false;
        }
        textView.setPaintFlags(textView.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        textView.setTypeface(typeface);
        if (deferred) {
            textView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (textView.getTypeface() != typeface) {
                        textView.setTypeface(typeface);
                    }
                }
            });
        }
        return true;
    }

    public static boolean applyFontToTextView(final Context context, final TextView textView, final String filePath) {
        return applyFontToTextView(context, textView, filePath, false);
    }

    static boolean applyFontToTextView(final Context context, final TextView textView, final String filePath, boolean deferred) {
        if (textView == null || context == null || TextUtils.isEmpty(filePath)) {
            return false;
        }
        return applyFontToTextView(textView, TypefaceUtils.load(filePath), deferred);
    }

    public static void applyFontToTextView(final Context context, final TextView textView, final CalligraphyConfig config, final String textViewFont) {
        applyFontToTextView(context, textView, config, textViewFont, false);
    }

    /**
     * The view's own font when it names one that loads, otherwise the config's default font.
     */
    static void applyFontToTextView(final Context context, final TextView textView, final CalligraphyConfig config, final String textViewFont, boolean deferred) {
        if (context == null || textView == null || config == null) {
            return;
        }
        if (!TextUtils.isEmpty(textViewFont) && applyFontToTextView(context, textView, textViewFont, deferred)) {
            return;
        }
        applyFontToTextView(context, textView, config.getFontPath(), deferred);
    }

    /**
     * The font attribute written on the view's tag in the layout, as a string or a string
     * resource.
     */
    static String pullFontPathFromView(Context context, AttributeSet attrs, int[] attributeId) {
        if (attributeId == null || attrs == null) {
            return null;
        }
        final String attributeName;
        try {
            attributeName = context.getResources().getResourceEntryName(attributeId[0]);
        } catch (Resources.NotFoundException e) {
            return null;
        }
        final int stringResourceId = attrs.getAttributeResourceValue(null, attributeName, -1);
        return stringResourceId > 0 ? context.getString(stringResourceId) : attrs.getAttributeValue(null, attributeName);
    }

    static String pullFontPathFromStyle(Context context, AttributeSet attrs, int[] attributeId) {
        if (attributeId == null || attrs == null) {
            return null;
        }
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, attributeId);
        try {
            final String fontFromAttribute = typedArray.getString(0);
            return TextUtils.isEmpty(fontFromAttribute) ? null : fontFromAttribute;
        } catch (Exception ignore) {
            return null;
        } finally {
            typedArray.recycle();
        }
    }

    static String pullFontPathFromTextAppearance(final Context context, AttributeSet attrs, int[] attributeId) {
        if (attributeId == null || attrs == null) {
            return null;
        }
        int textAppearanceId;
        final TypedArray typedArrayAttr = context.obtainStyledAttributes(attrs, ANDROID_ATTR_TEXT_APPEARANCE);
        try {
            textAppearanceId = typedArrayAttr.getResourceId(0, -1);
        } catch (Exception ignored) {
            return null;
        } finally {
            typedArrayAttr.recycle();
        }
        if (textAppearanceId == -1) {
            return null;
        }
        final TypedArray textAppearanceAttrs = context.obtainStyledAttributes(textAppearanceId, attributeId);
        try {
            return textAppearanceAttrs.getString(0);
        } catch (Exception ignore) {
            return null;
        } finally {
            textAppearanceAttrs.recycle();
        }
    }

    /**
     * The font in the theme style that styleAttrId points at (textViewStyle for a TextView).
     */
    static String pullFontPathFromTheme(Context context, int styleAttrId, int[] attributeId) {
        if (styleAttrId == -1 || attributeId == null) {
            return null;
        }
        final Resources.Theme theme = context.getTheme();
        final TypedValue value = new TypedValue();
        theme.resolveAttribute(styleAttrId, value, true);
        final TypedArray typedArray = theme.obtainStyledAttributes(value.resourceId, attributeId);
        try {
            return typedArray.getString(0);
        } catch (Exception ignore) {
            return null;
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * The font in a style nested in a theme style, such as the title text style of the action bar
     * style.
     */
    static String pullFontPathFromThemeStyle(Context context, int styleAttrId, int subStyleAttrId, int[] attributeId) {
        if (styleAttrId == -1 || attributeId == null) {
            return null;
        }
        final Resources.Theme theme = context.getTheme();
        final TypedValue value = new TypedValue();
        theme.resolveAttribute(styleAttrId, value, true);
        int subStyleResId;
        final TypedArray parentTypedArray = theme.obtainStyledAttributes(value.resourceId, new int[]{subStyleAttrId});
        try {
            subStyleResId = parentTypedArray.getResourceId(0, -1);
        } catch (Exception ignore) {
            return null;
        } finally {
            parentTypedArray.recycle();
        }
        if (subStyleResId == -1) {
            return null;
        }
        final TypedArray subTypedArray = context.obtainStyledAttributes(subStyleResId, attributeId);
        try {
            return subTypedArray.getString(0);
        } catch (Exception ignore) {
            return null;
        } finally {
            subTypedArray.recycle();
        }
    }
}
