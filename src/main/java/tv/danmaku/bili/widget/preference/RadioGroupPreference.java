/*
 * A preference category that behaves as a radio group. Its children must be RadioButtonPreference
 * items, and at most one of them stays checked. Children come either from the XML entry arrays,
 * built in onAttachedToHierarchy, or from addPreference calls. onPrepareAddPreference rejects
 * other types and registers the group as each child's click listener. A selection, by click or by
 * value, first asks the change listener, then unchecks the siblings, checks the target, records
 * checkedValue and persists the value as one string. When the group is not persistent,
 * checkedValue survives through SavedState.
 */
package tv.danmaku.bili.widget.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceCategory;
import android.support.v7.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.AttributeSet;

import bl.StyleableRes;

public class RadioGroupPreference extends PreferenceCategory implements Preference.OnPreferenceClickListener {
    public interface OnRadioSelectListener {
        /**
         * Called whenever a user clicked a child of this group by touching.
         *
         * @param group The category that holds this radio child preference.
         * @param child The child that user touched.
         * @return true if you handle the event yourself, {@link OnPreferenceChangeListener} will not be called
         * and {@link #setSelectedValue(String)} will not be called.
         *
         * The value stored inside child {@link RadioButtonPreference#getValue()}
         *
         * @see #getSelectedValue()
         */
        boolean onRadioSelect(RadioGroupPreference group, RadioButtonPreference child);
    }

    /**
     * Parallel arrays read from XML: index i in entries, entryValues and entrySummaries describes
     * the same button.
     */
    private CharSequence[] entries;
    private CharSequence[] entryValues;
    private CharSequence[] entrySummaries;
    /**
     * The radioDefaultValue attribute, used as the fallback for getPersistedString and for the
     * initial selection.
     */
    private String defaultValue;
    private OnRadioSelectListener listener;
    /**
     * Value of the last checked button; it only reaches SavedState when the group isn't
     * persistent.
     */
    private String checkedValue;

    public RadioGroupPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }



    /**
     * With no listener this returns true, so a selection goes ahead; otherwise the listener's
     * answer decides.
     */
    private boolean notifyPreferenceChange(String value) {
        OnPreferenceChangeListener listener = getOnPreferenceChangeListener();
        if (listener == null) {
            return true;
        }
        return listener.onPreferenceChange(this, value);
    }

    /**
     * Returns false and leaves every button unchanged when no child matches, e.g. a null or
     * unknown value. Because matching ignores case, checkedValue takes the button's own spelling:
     * "HIGH" matching a button valued "high" records "high".
     */
    private boolean selectByValue(String value) {
        final RadioButtonPreference button = findPreferenceByValue(value);
        if (button == null) {
            return false;
        }
        uncheckOthers(button);
        button.setChecked(true);
        checkedValue = button.getValue();
        return true;
    }

    /**
     * Attributes that are missing leave their fields null; with null entries,
     * onAttachedToHierarchy adds no buttons.
     */
    private final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableRes.RadioGroupPreference, 0, 0);
        if (ta == null) {
            return;
        }
        defaultValue = ta.getString(StyleableRes.RadioGroupPreference_radioDefaultValue);
        entries = ta.getTextArray(StyleableRes.RadioGroupPreference_radioEntries);
        entryValues = ta.getTextArray(StyleableRes.RadioGroupPreference_radioEntryValues);
        entrySummaries = ta.getTextArray(StyleableRes.RadioGroupPreference_radioEntrySummaries);
        ta.recycle();
    }

    /**
     * Compares by reference, so only the given instance keeps its state; children that aren't
     * radio buttons are skipped.
     */
    private void uncheckOthers(RadioButtonPreference selected) {
        int count = getPreferenceCount();
        for (int i = 0; i < count; i++) {
            Preference preference = getPreference(i);
            if (preference instanceof RadioButtonPreference) {
                if (preference != selected) {
                    ((RadioButtonPreference) preference).setChecked(false);
                }
            }
        }
    }

    /**
     * Returns a {@link RadioButtonPreference} inside this Category with the value,
     * or null if not found
     */
    public RadioButtonPreference findPreferenceByValue(String value) {
        int count = getPreferenceCount();
        for (int i = 0; i < count; i++) {
            Preference preference = getPreference(i);
            if (preference instanceof RadioButtonPreference) {
                String buttonValue = ((RadioButtonPreference) preference).getValue();
                // A null value matches nothing. When values repeat, the earliest child in order
                // wins.
                if (buttonValue != null && buttonValue.equalsIgnoreCase(value)) {
                    return (RadioButtonPreference) preference;
                }
            }
        }
        return null;
    }

    /**
     * Reads storage, not checkedValue, so for a non-persistent group this returns defaultValue.
     */
    public String getSelectedValue() {
        return getPersistedString(defaultValue);
    }

    /**
     * The change listener is asked before the lookup, so it is consulted even for a value that
     * then matches no child. In that case false is returned and nothing is stored.
     */
    public boolean setSelectedValue(String value) {
        if (!notifyPreferenceChange(value)) {
            return false;
        }
        if (!selectByValue(value)) {
            return false;
        }
        // Stores the argument as given, which may differ in case from checkedValue.
        persistString(value);
        return true;
    }

    @Override
    protected void onAttachedToHierarchy(PreferenceManager preferenceManager) {
        super.onAttachedToHierarchy(preferenceManager);
        if (entries == null) {
            return;
        }
        int count = entries.length;
        for (int i = 0; i < count; i++) {
            CharSequence entry = entries[i];
            if (TextUtils.isEmpty(entry)) {
                continue;
            }
            RadioButtonPreference button = new RadioButtonPreference(getContext());
            button.setTitle(entry);
            // Buttons don't store their own checked state; the group persists the selected value.
            button.setPersistent(false);

            // An entry with no value at its index is built but never added: 3 entries with 2
            // values give 2 buttons.
            if (entryValues == null || i >= entryValues.length) {
                continue;
            }
            final CharSequence value = entryValues[i];
            // An empty value leaves the button without one, so it is still added but can't be
            // selected by value.
            if (!TextUtils.isEmpty(value)) {
                button.setValue(value.toString());
            }
            if (entrySummaries != null && i < entrySummaries.length) {
                final CharSequence summary = entrySummaries[i];
                if (!TextUtils.isEmpty(summary)) {
                    button.setSummary(summary);
                }
            }

            // Goes through onPrepareAddPreference, which attaches this group as the click
            // listener.
            addPreference(button);
        }
        // fall back to the default value when the persisted one can't be selected
        if (!setSelectedValue(getPersistedString(defaultValue))) {
            // If defaultValue matches no child either, no button is checked.
            setSelectedValue(defaultValue);
        }
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        // Reads android:defaultValue as a string, which then reaches onSetInitialValue.
        return a.getString(index);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Returning false leaves the click unhandled for any child that isn't a radio button.
        if (!(preference instanceof RadioButtonPreference)) {
            return false;
        }
        RadioButtonPreference button = ((RadioButtonPreference) preference);
        String value = button.getValue();
        OnRadioSelectListener listener = this.listener;
        if (listener != null) {
            // A listener that returns true takes over completely: no change listener, no
            // checked-state update and no persistence.
            if (listener.onRadioSelect(this, button)) {
                return true;
            }
        }
        if (!notifyPreferenceChange(value)) {
            return false;
        }
        // Unlike setSelectedValue, this checks the clicked instance directly, with no lookup by
        // value, so a button without a value can still become checked.
        uncheckOthers(button);
        button.setChecked(true);
        checkedValue = value;
        persistString(value);
        return true;
    }

    @Override
    protected boolean onPrepareAddPreference(Preference preference) {
        // Only radio buttons are accepted; any other preference is refused and not added.
        if (!(preference instanceof RadioButtonPreference)) {
            return false;
        }
        if (!super.onPrepareAddPreference(preference)) {
            return false;
        }
        preference.setOnPreferenceClickListener(this);
        return true;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state == null || !state.getClass().equals(SavedState.class)) {
            // Didn't save state for us in onSaveInstanceState
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState s = (SavedState) state;
        super.onRestoreInstanceState(s.getSuperState());
        // Re-applies the saved value through setSelectedValue, so the change listener and the
        // lookup run again.
        setSelectedValue(s.value);
    }
    @Override
    protected Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();
        if (isPersistent()) {
            // No need to save instance state since it's persistent
            return superState;
        }

        final SavedState myState = new SavedState(superState);
        // A null checkedValue, when nothing was selected, is written as a null string.
        myState.value = checkedValue;
        return myState;
    }
    @Override
    protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        // When restoring, this uses the stored string, falling back to radioDefaultValue;
        // otherwise it uses the value from onGetDefaultValue.
        setSelectedValue(restoreValue ? getPersistedString(this.defaultValue) : (String) defaultValue);
    }

    /**
     * Carries checkedValue across instance-state saving. writeToParcel and the Parcel constructor
     * must write and read the fields in the same order.
     */
    private static class SavedState extends BaseSavedState {
        String value;

        public SavedState(Parcel source) {
            super(source);
            value = source.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(value);
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * The framework needs this creator to rebuild SavedState from a Parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR =
                new Parcelable.Creator<SavedState>() {
                    public SavedState createFromParcel(Parcel in) {
                        return new SavedState(in);
                    }

                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };
    }
}
