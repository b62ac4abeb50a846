/*
 * Checkbox preference drawn with a radio-button widget layout, holding a string value that a radio
 * group matches against.
 */
package tv.danmaku.bili.widget.preference;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.preference.CheckBoxPreference;
import android.util.AttributeSet;

import bl.LayoutRes;

/**
 * Check box preference shown with a radio button widget layout,
 * carrying a value used by {@link RadioGroupPreference}.
 */
public class RadioButtonPreference extends CheckBoxPreference {
    /**
     * Null until set; a group's lookup by value skips buttons without one.
     */
    @Nullable private String mValue;

    public RadioButtonPreference(Context context) {
        super(context);
        initLayout();
    }
    public RadioButtonPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    /**
     * Both constructors call this, so the widget layout is the same however the preference is
     * built.
     */
    private final void initLayout() {
        setWidgetLayoutResource(LayoutRes.bili_view_preference_radio_button);
    }

    @Nullable
    public String getValue() {
        return mValue;
    }

    public void setValue(String value) {
        mValue = value;
    }
}
