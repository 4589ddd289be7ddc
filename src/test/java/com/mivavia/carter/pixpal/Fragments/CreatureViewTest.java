/*
 * Screen tests of the creature view that a grid tap opens. They cover its header, level spinner
 * and tabs, the Info tab's stats and biome colours, and the Tame tab's knockout and food rows for
 * four kinds of creature. They also cover recomputation on a new level and what happens when data
 * comes late or after leaving. Without a search, grid positions 0 to 3 are Dodo, Parasaur, Unicorn
 * and Wyvern, as CreaturesScreenTest shows.
 */
package com.mivavia.carter.pixpal.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.mivavia.carter.pixpal.PixData;
import com.mivavia.carter.pixpal.R;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class CreatureViewTest extends AppTest {
    @Test
    public void tappingACreatureAfterASearchOpensThatCreature() throws Exception {
        start();
        ((SearchView) view(R.id.creature_search_view)).setQuery("uni", false);
        open(0);

        assertEquals("Unicorn", text(R.id.view_creature_name));
        // %2F is the URL-encoded slash inside the storage path.
        assertEquals(PixData.Firebase_Image_URL + "creature_images%2F96px-Unicorn.png?alt=media",
                ((CreatureViewFragment) shown()).selectedCreature.image);
        // 150 entries, the size MainActivity passed to generateLevelArray.
        assertEquals(150, ((Spinner) view(R.id.level_spinner)).getCount());
        TabLayout tabs = view(R.id.creature_tabs);
        assertEquals("Info", tabs.getTabAt(0).getText());
        assertEquals("Tame", tabs.getTabAt(1).getText());

        back();
        assertTrue(shown() instanceof CreaturesFragment);
        // Back on the grid, which keeps the search, a tap opens the creature in the tapped cell.
        String tapped = grid().get(0);
        open(0);
        assertEquals(tapped, text(R.id.view_creature_name));
    }

    @Test
    public void infoShowsStatsAndBiomesInTheirRarityColours() throws Exception {
        start();
        open(0);
        assertEquals("40", text(R.id.health_stat_text));
        assertEquals("150", text(R.id.oxygen_stat_text));
        assertEquals("30", text(R.id.torpidity_stat_text));
        // Hidden because start and open both idle, so the read has already returned.
        assertEquals(View.GONE, view(R.id.info_loading_layout).getVisibility());

        RecyclerView biomes = view(R.id.found_in_recycler_view);
        Map<String, Integer> colours = new HashMap<>();
        // Keyed by biome name, so the check does not depend on the list's order.
        for (int i = 0; i < biomes.getChildCount(); i++) {
            TextView biome = biomes.getChildAt(i).findViewById(R.id.creature_biome_text_view);
            colours.put(biome.getText().toString(), ((ColorDrawable) biome.getBackground()).getColor());
        }
        Map<String, Integer> expected = new HashMap<>();
        expected.put("Grasslands", activity.getResources().getColor(R.color.greenCommon));
        expected.put("Forest", activity.getResources().getColor(R.color.yellowUncommon));
        expected.put("Snow", activity.getResources().getColor(R.color.redRare));
        expected.put("Cave", activity.getResources().getColor(R.color.grayUnknown));
        assertEquals(expected, colours);
        assertEquals(View.GONE, view(R.id.no_biome_data_text).getVisibility());

        back();
        open(1);
        assertEquals("200", text(R.id.health_stat_text));
        // For this creature the biome list is replaced by the no-data text.
        assertEquals(View.VISIBLE, view(R.id.no_biome_data_text).getVisibility());
    }

    @Test
    public void tameShowsKnockoutAndFoodForHuntedPassiveMagicalAndUnknownCreatures() throws Exception {
        start();
        open(0);
        // The rows keep the same weapon order here as in the unit test: longneck, crossbow, bow,
        // slingshot, club.
        assertEquals(Arrays.asList("Sleepy Dart - Longneck 1", "Sleepy Arrow - Crossbow 3", "Sleepy Arrow - Bow 5", "Slingshot 10", "Wooden Club 20"), knockoutRows());
        assertEquals(Arrays.asList("Dodo Egg Kibble 3", "Berries 11"), foodRows());

        back();
        open(1);
        // The passive case: knockout is hidden while the food list stays.
        assertEquals(View.GONE, view(R.id.knockout_layout).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.food_layout).getVisibility());
        assertEquals(Arrays.asList("Berries 11"), foodRows());

        back();
        open(2);
        // The magical case lists only magic arrows.
        assertEquals(Arrays.asList("Magic Arrow - Crossbow 1", "Magic Arrow - Bow 2"), knockoutRows());

        back();
        open(3);
        // No taming data: only the no-data layout is visible.
        assertEquals(View.VISIBLE, view(R.id.no_data_layout).getVisibility());
        assertEquals(View.GONE, view(R.id.knockout_layout).getVisibility());
        assertEquals(View.GONE, view(R.id.food_layout).getVisibility());
    }

    @Test
    public void anotherLevelRecomputesBothTabs() throws Exception {
        start();
        open(0);
        ((Spinner) view(R.id.level_spinner)).setSelection(9);
        idle();

        // Health now shows a range while oxygen keeps its level-1 value. Every knockout and food
        // count rises with the higher torpor and affinity.
        assertEquals("40 to 112", text(R.id.health_stat_text));
        assertEquals("150", text(R.id.oxygen_stat_text));
        assertEquals("48", text(R.id.torpidity_stat_text));
        assertEquals(Arrays.asList("Sleepy Dart - Longneck 2", "Sleepy Arrow - Crossbow 5", "Sleepy Arrow - Bow 10", "Slingshot 19", "Wooden Club 38"), knockoutRows());
        assertEquals(Arrays.asList("Dodo Egg Kibble 5", "Berries 20"), foodRows());
    }

    // Taps a creature and runs until its tabs have asked for their data, which has not come yet.
    void openBeforeItsDataComes(int position) {
        // Cleared first, so the loop below can tell when the new Tame tab has stored itself.
        PixData.creatureTameFragment = null;
        ((GridView) view(R.id.creatures_grid)).performItemClick(null, position, position);
        while (PixData.creatureTameFragment == null) {
            // One task at a time, so the loop stops before the database replies, posted later in
            // the queue, have run.
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    @Test
    public void dataThatComesAfterTheFirstFrameIsShownWholeAndLeavingBeforeItComesIsSafe() throws Exception {
        start();
        openBeforeItsDataComes(0);
        // A frame measures the tabs, in their scroll view, while they still show their loading layouts.
        ViewPager pager = view(R.id.creature_view_pager);
        // The window's width, exactly, and no height limit.
        pager.measure(MeasureSpec.makeMeasureSpec(pager.getRootView().getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        idle();
        View info = pager.getChildAt(0);
        info.measure(MeasureSpec.makeMeasureSpec(pager.getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // After idle the data has come; the pager must be at least as tall as the Info page
        // measured now, not held at the height of its loading layout.
        assertTrue(pager.getHeight() >= info.getMeasuredHeight());

        back();
        openBeforeItsDataComes(0);
        // Back before the data comes: the replies find their tabs gone.
        back();
        assertTrue(shown() instanceof CreaturesFragment);
    }
}
