/*
 * Tests the other screens the navigation reaches and the settings' tame multiplier. They check
 * that navigating clears the creature view from the back stack, and that Biomes and Resources each
 * show their title as a bare TextView. They also check that the multiplier keeps only numbers
 * other than zero and scales the food the Tame tab lists.
 */
package com.mivavia.carter.pixpal.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.support.v7.preference.Preference;
import android.widget.TextView;

import com.mivavia.carter.pixpal.PixData;
import com.mivavia.carter.pixpal.R;

import org.junit.Test;

import java.util.Arrays;

public class ScreensTest extends AppTest {
    @Test
    public void theNavigationOpensBiomesResourcesAndCreatures() throws Exception {
        start();
        open(0);
        navigate(R.id.navigation_biomes);
        assertTrue(shown() instanceof BiomesFragment);
        // Back does not bring the creature view, or the grid under it, over Biomes.
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        // The whole view of each of these screens is a single TextView.
        assertEquals("Biomes", ((TextView) shown().getView()).getText().toString());

        navigate(R.id.navigation_resources);
        assertTrue(shown() instanceof ResourcesFragment);
        assertEquals("Resources", ((TextView) shown().getView()).getText().toString());

        navigate(R.id.navigation_creatures);
        assertEquals(Arrays.asList("Dodo", "Parasaur", "Unicorn", "Wyvern"), grid());
    }

    @Test
    public void theTameMultiplierKeepsNumbersOtherThanZeroAndChangesFoodPieces() throws Exception {
        start();
        navigate(R.id.navigation_settings);
        Preference multiplier = ((SettingsFragment) shown()).findPreference("tame_multiplier_preference");
        assertEquals("1", multiplier.getSummary());

        // Only the change listener runs here, so the new summary and the 2.0 read back below come
        // from what the listener does itself.
        assertTrue(multiplier.callChangeListener("2"));
        assertEquals("2", multiplier.getSummary());
        // Zero and text that is not a number are refused, leaving the summary at 2.
        assertFalse(multiplier.callChangeListener("0"));
        assertFalse(multiplier.callChangeListener("abc"));
        assertEquals("2", multiplier.getSummary());
        assertEquals(2.0, PixData.getTameMultiplier(PreferenceManager.getDefaultSharedPreferences(activity)), 0);

        navigate(R.id.navigation_creatures);
        open(0);
        // Multiplier 2 halves the pieces, rounded up: 3 → 1.5 → 2 Dodo Egg Kibble and 11 → 5.5 → 6
        // Berries.
        assertEquals(Arrays.asList("Dodo Egg Kibble 2", "Berries 6"), foodRows());
    }
}
