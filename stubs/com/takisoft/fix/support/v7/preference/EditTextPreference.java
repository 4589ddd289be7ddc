// Stand-in for the Takisoft preference fix (com.takisoft.fix:preference-v7, not served): preference-v7's
// EditTextPreference, inflated from xml/preferences.
package com.takisoft.fix.support.v7.preference;

import android.content.Context;
import android.util.AttributeSet;

public class EditTextPreference extends android.support.v7.preference.EditTextPreference {
    public EditTextPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
