/*
 * Hosts the app's screens in one fragment container and switches among them from a bottom
 * navigation. Each navigation choice empties the back stack and puts a new screen in the
 * container. Choosing a creature on the creature list pushes a creature view onto the back stack,
 * so Back returns to the list. Level changes from the creature view go to the two tab fragments
 * held in static fields of PixData.
 */
package com.mivavia.carter.pixpal;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.mivavia.carter.pixpal.Fragments.BiomesFragment;
import com.mivavia.carter.pixpal.Fragments.CreatureViewFragment;
import com.mivavia.carter.pixpal.Fragments.CreaturesFragment;
import com.mivavia.carter.pixpal.Fragments.ResourcesFragment;
import com.mivavia.carter.pixpal.Fragments.SettingsFragment;

import java.lang.reflect.Field;

public class MainActivity extends AppCompatActivity implements CreaturesFragment.OnCreatureSelectedListener, CreatureViewFragment.SelectedLevelListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Levels offered by the creature view's spinner
        PixData.generateLevelArray(150);

        BottomNavigationView navigation = findViewById(R.id.navigation);
        // Runs after setContentView has inflated the navigation and before any screen is shown,
        // since it reaches into the menu view's children.
        showAllTitles(navigation);
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.navigation_creatures:
                        showFragment(new CreaturesFragment());
                        return true;
                    case R.id.navigation_biomes:
                        showFragment(new BiomesFragment());
                        return true;
                    case R.id.navigation_resources:
                        showFragment(new ResourcesFragment());
                        return true;
                    case R.id.navigation_settings:
                        showFragment(new SettingsFragment());
                        return true;
                }
                // An unhandled item id returns false, so the navigation does not select that item.
                return false;
            }
        });

        // Only on a first start: after a restore the fragment manager recreates the fragment it
        // had, and a new CreaturesFragment would replace it and empty the back stack.
        if (savedInstanceState == null) {
            showFragment(new CreaturesFragment());
        }
    }

    // With more than three items the navigation shows only the selected one's title, and its items have no icons:
    // turn that off so that every item shows its title.
    private static void showAllTitles(BottomNavigationView navigation) {
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) navigation.getChildAt(0);
        try {
            // Reads a private field of the support library's menu view by name; if the field
            // cannot be found, the activity fails at start with IllegalStateException.
            Field shiftingMode = BottomNavigationMenuView.class.getDeclaredField("mShiftingMode");
            shiftingMode.setAccessible(true);
            shiftingMode.setBoolean(menuView, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        for (int i = 0; i < menuView.getChildCount(); i++) {
            BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
            item.setShiftingMode(false);
            // Setting the item's own checked state again refreshes its look under the mode just
            // set.
            item.setChecked(item.getItemData().isChecked());
        }
    }

    // A screen of the navigation takes the place of any creature view left on the back stack.
    void showFragment(Fragment fragment) {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, so Back after a navigation
        // choice cannot bring back a creature view. The pop is asynchronous and is queued ahead of
        // the replace below.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // This transaction is not added to the back stack, so Back from one of these screens
        // leaves the activity instead of stepping through earlier screens.
        getSupportFragmentManager().beginTransaction().setReorderingAllowed(true).replace(R.id.fragment_container, fragment).commit();
    }

    @Override
    public void onCreatureSelected(int position) {
        // Added to the back stack, so Back undoes this replace and restores the creature list. The
        // position is the one passed to this method.
        getSupportFragmentManager().beginTransaction()
                .setReorderingAllowed(true)
                .replace(R.id.fragment_container, CreatureViewFragment.newInstance(position))
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void updateSelectedLevel(int level, Fragment srcFragment) {
        // Requires both static fields to already hold the open creature view's tab fragments; the
        // same level goes to each.
        PixData.creatureInfoFragment.updateSelectedLevel(level);
        PixData.creatureTameFragment.updateSelectedLevel(level);
    }
}
