/*
 * Tests of the creature list screen: what start shows with the test database, what a failed read
 * shows and how choosing Creatures again retries. They also cover case-blind search filtering and
 * how often the interstitial ad comes on successive openings.
 */
package com.mivavia.carter.pixpal.Fragments;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.SearchView;
import android.view.View;

import com.mivavia.carter.pixpal.PixData;
import com.mivavia.carter.pixpal.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CreaturesScreenTest extends AppTest {
    @Test
    public void startShowsTheGridOfTheDatabasesCreatures() throws Exception {
        start();
        assertEquals(View.GONE, view(R.id.activity_loading_layout).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.creatures_grid).getVisibility());
        assertEquals(Arrays.asList("Dodo", "Parasaur", "Unicorn", "Wyvern"), grid());
    }

    @Test
    public void aFailedReadShowsLoadingFailedAndReopeningLoadsAgain() throws Exception {
        // A file that cannot be read makes the read call onCancelled, and the screen shows its
        // failed layout.
        start("src/test/resources/missing.json");
        assertEquals(View.VISIBLE, view(R.id.activity_loading_failed_layout).getVisibility());
        assertEquals(View.GONE, view(R.id.creatures_grid).getVisibility());

        // Points the next read at the good file before the screen is opened again.
        System.setProperty("pixpal.database", "src/test/resources/database.json");
        ((BottomNavigationView) view(R.id.navigation)).setSelectedItemId(R.id.navigation_creatures);
        // Runs the transaction but not the read it posts, so the loading state is visible before
        // the reply arrives.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertEquals(View.VISIBLE, view(R.id.activity_loading_layout).getVisibility());
        assertEquals(View.GONE, view(R.id.activity_loading_failed_layout).getVisibility());
        assertEquals(View.GONE, view(R.id.creatures_grid).getVisibility());

        idle();
        assertEquals(Arrays.asList("Dodo", "Parasaur", "Unicorn", "Wyvern"), grid());
    }

    @Test
    public void searchFiltersTheGridIgnoringCase() throws Exception {
        start();
        SearchView search = view(R.id.creature_search_view);
        search.setQuery("O", false);
        // "O" matches the lowercase o in Dodo and Unicorn; Parasaur and Wyvern have none.
        assertEquals(Arrays.asList("Dodo", "Unicorn"), grid());

        search.setQuery("", false);
        assertEquals(Arrays.asList("Dodo", "Parasaur", "Unicorn", "Wyvern"), grid());
    }

    @Test
    public void theSecondOpeningAndEveryThirdAfterShowTheInterstitial() throws Exception {
        start();
        // An opening that shows the ad sets the count back to 3.
        List<Integer> openingsUntilAd = new ArrayList<>();
        openingsUntilAd.add(PixData.refreshUntilDisplayAd);
        for (int i = 0; i < 4; i++) {
            navigate(R.id.navigation_creatures);
            openingsUntilAd.add(PixData.refreshUntilDisplayAd);
        }
        // Start leaves 1. The first navigation shows the ad and resets to 3, the next two count
        // down to 2 and 1, and the fourth shows it again and resets to 3.
        assertEquals(Arrays.asList(1, 3, 2, 1, 3), openingsUntilAd);
    }
}
