/*
 * Base for the Robolectric screen tests. start launches MainActivity through Start.launch, and the
 * helpers then drive it as a user would: navigation, grid taps and Back. Each helper runs the main
 * looper until idle, so queued fragment transactions and posted database replies have finished
 * before a test reads views. The readers turn the grid and the Tame tab's recycler rows into plain
 * strings to compare.
 */
package com.mivavia.carter.pixpal.Fragments;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.mivavia.carter.pixpal.DataStructs.Creature;
import com.mivavia.carter.pixpal.MainActivity;
import com.mivavia.carter.pixpal.PixData;
import com.mivavia.carter.pixpal.R;
import com.mivavia.carter.pixpal.Start;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

// Runs the app as MainActivity joins it, on the test's own database (src/test/resources/database.json).
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    MainActivity activity;

    // Starts the app as a fresh process would (the statics that it keeps across screens are reset), up to its first idle.
    void start(String database) throws Exception {
        // The database client reads this property each time a read runs, not once, so a test can
        // point it at another file later.
        System.setProperty("pixpal.database", database);
        CreaturesFragment.creaturesLoaded = CreaturesFragment.foodsLoaded = CreaturesFragment.weaponsLoaded = false;
        CreaturesFragment.mInterstitialAd = null;
        // With 2 here, the opening that start itself makes leaves 1, the first value
        // CreaturesScreenTest checks.
        PixData.refreshUntilDisplayAd = 2;
        activity = Start.launch();
    }

    void start() throws Exception {
        start("src/test/resources/database.json");
    }

    void idle() {
        // Runs every queued main-looper task, delayed ones included, so posted database replies
        // and the transactions they commit have finished.
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
    }

    <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    void navigate(int item) {
        ((BottomNavigationView) view(R.id.navigation)).setSelectedItemId(item);
        idle();
    }

    // Taps a creature of the grid, as it shows now.
    void open(int position) {
        ((GridView) view(R.id.creatures_grid)).performItemClick(null, position, position);
        idle();
    }

    void back() {
        activity.onBackPressed();
        idle();
    }

    // The rows of the Tame tab's lists, as "name quantity".
    List<String> knockoutRows() {
        return rows(R.id.knockout_info_recycler_view, R.id.knockout_stat_name, R.id.knockout_stat_quantity);
    }

    List<String> foodRows() {
        return rows(R.id.food_info_recycler_view, R.id.food_stat_name, R.id.food_stat_quantity);
    }

    /**
     * Reads only the children the RecyclerView has laid out, in their layout order.
     */
    private List<String> rows(int list, int name, int quantity) {
        RecyclerView recycler = view(list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View row = recycler.getChildAt(i);
            rows.add(((TextView) row.findViewById(name)).getText() + " " + ((TextView) row.findViewById(quantity)).getText());
        }
        return rows;
    }

    /**
     * Walks the adapter's items rather than child views, so it lists every creature the filter
     * keeps, whether on screen or not.
     */
    List<String> grid() {
        GridView grid = view(R.id.creatures_grid);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getCount(); i++) {
            names.add(((Creature) grid.getItemAtPosition(i)).creatureName);
        }
        return names;
    }
}
