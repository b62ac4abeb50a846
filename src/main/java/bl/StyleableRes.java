package bl;

import com.galrator.tv.yst.R;

/**
 * Resource ids (styleable) that its callers read, each taken from R under the resource's name.
 */
public final class StyleableRes {
    public static final int[] RadioGroupPreference = R.styleable.RadioGroupPreference;
    public static final int RadioGroupPreference_radioDefaultValue = R.styleable.RadioGroupPreference_radioDefaultValue;
    public static final int RadioGroupPreference_radioEntries = R.styleable.RadioGroupPreference_radioEntries;
    public static final int RadioGroupPreference_radioEntrySummaries = R.styleable.RadioGroupPreference_radioEntrySummaries;
    public static final int RadioGroupPreference_radioEntryValues = R.styleable.RadioGroupPreference_radioEntryValues;
    public static final int[] SearchView = R.styleable.SearchView;
    public static final int SearchView_android_imeOptions = R.styleable.SearchView_android_imeOptions;
    public static final int SearchView_android_inputType = R.styleable.SearchView_android_inputType;
    public static final int SearchView_android_maxWidth = R.styleable.SearchView_android_maxWidth;
    public static final int SearchView_closeIcon = R.styleable.SearchView_closeIcon;
    public static final int SearchView_queryHint = R.styleable.SearchView_queryHint;
}
