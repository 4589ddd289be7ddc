/*
 * Shows the app settings screen from an XML preference resource and manages the tame multiplier
 * text preference. onCreate looks up that preference after the base class has inflated the screen,
 * shows its stored value as the summary, and installs a listener that only accepts nonzero
 * numbers.
 */
package com.mivavia.carter.pixpal.Fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v7.preference.EditTextPreference;
import android.support.v7.preference.Preference;

import com.mivavia.carter.pixpal.R;
import com.takisoft.fix.support.v7.preference.PreferenceFragmentCompat;

public class SettingsFragment extends PreferenceFragmentCompat {

    SharedPreferences sharedPref;

    @Override
    public void onCreatePreferencesFix(@Nullable Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.preferences, rootKey);
    }

    EditTextPreference editTextPreference;

    public void onCreate(Bundle savedInstanceSate) {
        super.onCreate(savedInstanceSate);

        // Reads from the default shared preferences, the same store the preference screen saves
        // to, so the summary shows the saved value.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(getContext());

        // This runs after super.onCreate because the preferences are inflated there, through
        // onCreatePreferencesFix; before that, findPreference would find nothing.
        editTextPreference = (com.takisoft.fix.support.v7.preference.EditTextPreference) findPreference("tame_multiplier_preference");

        updateSummaries();

        editTextPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                try {
                    // A value that is not a number makes parseDouble throw, and the catch below
                    // turns that into a rejection. For example, "1.5" is accepted, while "0",
                    // "0.0" and "abc" are rejected.
                    Double multiplier = Double.parseDouble(newValue.toString());
                    if(multiplier != 0){
                        // The raw string is saved and the summary refreshed before returning true;
                        // returning true also lets the preference store the value itself.
                        sharedPref.edit().putString("tame_multiplier_preference", newValue.toString()).apply();
                        updateSummaries();
                        return true;
                    } else {
                        // A multiplier of 0 is rejected
                        return false;
                    }
                } catch(Exception ex) {
                    // Not a number; reject the value
                }
                return false;
            }
        });
    }

    void updateSummaries() {
        // Falls back to "1" when no multiplier has been saved yet.
        editTextPreference.setSummary(sharedPref.getString("tame_multiplier_preference","1"));
    }
}
