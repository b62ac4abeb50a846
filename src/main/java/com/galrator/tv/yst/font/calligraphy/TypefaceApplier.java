/*
 * Picks a font for an inflated view and applies it. For a TextView it searches the view's own
 * attributes, then its style, then its text appearance, and finally theme styles chosen from its
 * class or its action-bar role. Views that implement TypefaceLoadListener, or custom views the
 * config allows, get a Typeface through the callback or through a reflective setTypeface call.
 * applyCalligraphy is the entry point: it tags each view so it is processed once.
 */
package com.galrator.tv.yst.font.calligraphy;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import app.core.CalligraphyIds;
import app.core.TypefaceLoadListener;
import app.core.TypefaceUtils;

import java.lang.reflect.Method;

class TypefaceApplier {
    /**
     * The font attribute id is wrapped in a one-element array, the form that the CalligraphyUtils
     * lookups take.
     */
    private final int[] attrIds;

    public TypefaceApplier(int attrId) {
        attrIds = new int[]{attrId};
    }

    protected static boolean isActionBarTitle(TextView textView) {
        if (hasResourceEntryName(textView, "action_bar_title")) {
            return true;
        }
        return false;
    }

    protected static boolean isActionBarSubtitle(TextView textView) {
        if (hasResourceEntryName(textView, "action_bar_subtitle")) {
            return true;
        }
        return false;
    }

    /**
     * A view with no id never matches. Otherwise its resource entry name is compared without
     * regard to case.
     */
    protected static boolean hasResourceEntryName(View textView, String name) {
        if (textView.getId() == View.NO_ID) {
            return false;
        }
        return textView.getResources().getResourceEntryName(textView.getId()).equalsIgnoreCase(name);
    }

    /**
     * Returns a {style attr, item attr} pair. Action bar titles and subtitles get actionBarStyle
     * plus the title or subtitle text style. Any other view keeps item -1 and uses its class style
     * from the config, or textAppearance by default. For example, a plain TextView with no class
     * style gives {textAppearance, -1}.
     */
    protected static int[] getStyleAttrs(final TextView textView) {
        final int[] attrs = {-1, -1};
        if (isActionBarTitle(textView)) {
            attrs[0] = android.R.attr.actionBarStyle;
            attrs[1] = android.R.attr.titleTextStyle;
        } else if (isActionBarSubtitle(textView)) {
            attrs[0] = android.R.attr.actionBarStyle;
            attrs[1] = android.R.attr.subtitleTextStyle;
        }
        if (attrs[0] == -1) {
            attrs[0] = CalligraphyConfig.get().getClassStyles().containsKey(textView.getClass()) ? CalligraphyConfig.get().getClassStyles().get(textView.getClass()) : android.R.attr.textAppearance;
        }
        return attrs;
    }

    /**
     * The lookups are tried in order, and the first non-empty path wins. The result may still be
     * empty.
     */
    private String getFontPathFromAttrs(final Context context, final AttributeSet attrs) {
        String path = CalligraphyUtils.pullFontPathFromView(context, attrs, attrIds);
        if (TextUtils.isEmpty(path)) {
            path = CalligraphyUtils.pullFontPathFromStyle(context, attrs, attrIds);
        }
        if (TextUtils.isEmpty(path)) {
            path = CalligraphyUtils.pullFontPathFromTextAppearance(context, attrs, attrIds);
        }
        return path;
    }

    private Typeface resolveTypeface(final Context context, final String path) {
        // An empty path falls back to the config's default font path. If both are empty, null is
        // returned and no font is loaded.
        final String finalPath = TextUtils.isEmpty(path) ? CalligraphyConfig.get().getFontPath() : path;
        return !TextUtils.isEmpty(finalPath) ? TypefaceUtils.load(finalPath) : null;
    }

    public View applyCalligraphy(View view, Context context, AttributeSet attrs) {
        // The check uses ==, which works because setTag(…, true) autoboxes to the cached
        // Boolean.TRUE. Views already tagged are returned without changes.
        if (view == null || view.getTag(CalligraphyIds.calligraphy_tag_id) == Boolean.TRUE) return view;
        applyTypeface(view, context, attrs);
        view.setTag(CalligraphyIds.calligraphy_tag_id, true);
        return view;
    }

    void applyTypeface(final View view, final Context context, final AttributeSet attrs) {
        if (view instanceof TextView) {
            final TextView textView = (TextView) view;
            // A TextView whose current typeface TypefaceUtils reports as loaded is skipped. The
            // listener and reflection steps below are skipped for it too.
            if (TypefaceUtils.isLoaded(textView.getTypeface())) {
                return;
            }

            String textViewFont = getFontPathFromAttrs(context, attrs);
            if (TextUtils.isEmpty(textViewFont)) {
                // No font defined
                final int[] styleAttrs = getStyleAttrs(textView);
                // An item attr other than -1 means an action bar title or subtitle, so the font is
                // read from that item inside the style. Otherwise it is read from the theme style
                // directly.
                if (styleAttrs[1] != -1) {
                    textViewFont = CalligraphyUtils.pullFontPathFromThemeStyle(context, styleAttrs[0], styleAttrs[1], attrIds);
                } else {
                    textViewFont = CalligraphyUtils.pullFontPathFromTheme(context, styleAttrs[0], attrIds);
                }
            }
            // The title and subtitle flag is handed to applyFontToTextView so those views can be
            // handled apart from other text views.
            final boolean isActionBarTitle = hasResourceEntryName(view, "action_bar_title") || hasResourceEntryName(view, "action_bar_subtitle");
            CalligraphyUtils.applyFontToTextView(context, textView, CalligraphyConfig.get(), textViewFont, isActionBarTitle);
        }
        if (view instanceof TypefaceLoadListener) {
            TypefaceLoadListener listener = (TypefaceLoadListener) view;
            // This path reads only the view's attributes and the config default, with no theme
            // lookup. A TextView that is also a listener is handled by both branches.
            Typeface typeface = resolveTypeface(context, getFontPathFromAttrs(context, attrs));
            if (typeface != null) {
                listener.onTypefaceLoaded(typeface);
            }
        } else if (CalligraphyConfig.get().isCustomViewTypefaceSupport() && CalligraphyConfig.get().isCustomViewHasTypeface(view)) {
            // Reached only when the view is not a listener and the config allows custom view
            // typefaces for it. The call is made only if a setTypeface method is found and a
            // typeface was resolved.
            final Method setTypefaceMethod = ReflectionUtils.findMethod(view.getClass(), "setTypeface");
            final Typeface typeface = resolveTypeface(context, getFontPathFromAttrs(context, attrs));
            if (setTypefaceMethod != null && typeface != null) {
                ReflectionUtils.invokeMethod(view, setTypefaceMethod, typeface);
            }
        }
    }
}
