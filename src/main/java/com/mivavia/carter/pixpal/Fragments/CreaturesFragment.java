/*
 * Shows the creature picker grid with a live search filter, and reports taps to the host activity.
 * onCreateView wires up the views, then starts three single-shot Firebase reads for creatures,
 * foods and weapon stats. Each read fills shared lists or fields in PixData, sets its static flag
 * and calls checkLoaded, so only the last read to finish builds the grid and reveals it. Because
 * the flags and PixData are static, a later instance skips the network and builds the grid at
 * once. The same method also counts down PixData.refreshUntilDisplayAd to preload and then show an
 * interstitial ad.
 */
package com.mivavia.carter.pixpal.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.ValueEventListener;
import com.mivavia.carter.pixpal.Adapters.CreatureAdapter;
import com.mivavia.carter.pixpal.DataStructs.Creature;
import com.mivavia.carter.pixpal.DataStructs.Food;
import com.mivavia.carter.pixpal.DataStructs.WeaponStats;
import com.mivavia.carter.pixpal.PixData;
import com.mivavia.carter.pixpal.R;

import java.util.ArrayList;
import java.util.List;

public class CreaturesFragment extends Fragment {

    // Member variables
    GridView creatureGridView;
    SearchView creatureSearchView;
    FrameLayout creatureSearchFrame;
    FrameLayout activityLoadingLayout;
    FrameLayout activityLoadingFailedLayout;
    /**
     * Snapshot of the full creature list taken when the grid is built; searches filter from this
     * array, and it stays null until all three reads are done.
     */
    Creature[] creatureArray;

    // Booleans to determine if their respective lists have been initialized
    static Boolean creaturesLoaded = false;
    /**
     * These flags are static, so they outlive the fragment instance and let later instances reuse
     * what is already in PixData.
     */
    static Boolean foodsLoaded = false;
    // This one isn't actually an array, but its load-checking still uses this function
    static Boolean weaponsLoaded = false;

    // Set up the communication with the main activity
    public interface OnCreatureSelectedListener {
        void onCreatureSelected(int modelRid);
    }

    /**
     * The host activity, cast in onAttach; the cast throws ClassCastException if the activity does
     * not implement the interface.
     */
    OnCreatureSelectedListener mCallback;

    // Stupid boilerplate
    public CreaturesFragment() {}

    public void onCreate(@Nullable Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }

    // Attach & setup activity listener
    public void onAttach(Context context) {
        super.onAttach(context);
        mCallback = (OnCreatureSelectedListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_creatures, container, false);

        // Set up the grid view, which contains our list view adapter
        creatureGridView = rootView.findViewById(R.id.creatures_grid);
        creatureSearchFrame = rootView.findViewById(R.id.creature_search_frame);
        activityLoadingLayout = rootView.findViewById(R.id.activity_loading_layout);
        activityLoadingFailedLayout = rootView.findViewById(R.id.activity_loading_failed_layout);
        creatureGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The position is an index into the adapter currently shown, which may be
                // filtered; updateGridViewSearch keeps PixData.filteredCreaturesList in the same
                // order so the receiver can map the index back to a creature.
                mCallback.onCreatureSelected(position);
            }
        });

        // Set up the search bar, which allows you to filter the list of creatures
        creatureSearchView = rootView.findViewById(R.id.creature_search_view);
        creatureSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Can't do anything here, really.  I guess just dismiss the keyboard on submission.
                return false;
            }
            @Override
            public boolean onQueryTextChange(String newText) {
                // Every keystroke rebuilds the adapter from creatureArray; returning false leaves
                // SearchView's default handling in place.
                updateGridViewSearch(newText);
                return false;
            }
        });

        // Initialize creatures, foods, and weapons
        if (!creaturesLoaded || !foodsLoaded || !weaponsLoaded) {
            // Initialize creatures list
            getCreaturesList();

            // Initialize foods list
            getFoodsList();

            // Initialize weapons list
            getWeaponStats();
        } else {
            // Data already came from an earlier instance, so only the adapter and visibility need
            // setting up on this new view.
            checkLoaded();
        }

        // Display an ad every three refreshes
        PixData.refreshUntilDisplayAd -= 1;
        // The ad starts loading one step early, so it has time to load before it is due. For
        // example, a counter of 3 becomes 2 (nothing happens), then 1 (loading starts), then 0
        // (the ad shows if loaded).
        if (PixData.refreshUntilDisplayAd <= 1) {
            if (mInterstitialAd == null) {
                mInterstitialAd = new InterstitialAd(getContext());
                mInterstitialAd.setImmersiveMode(true);
                mInterstitialAd.setAdUnitId(PixData.interstitialString);
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        }
        if (PixData.refreshUntilDisplayAd <= 0) {
            // If the ad has not loaded yet, the counter is not reset and keeps dropping, so the ad
            // shows on the first later view where it has finished loading.
            if (mInterstitialAd.isLoaded()){
                mInterstitialAd.show();
                PixData.refreshUntilDisplayAd = 3;
                mInterstitialAd = null;
            }

        }


        return rootView;
    }

    /**
     * Static so an ad that starts loading in one fragment instance can be shown by a later one.
     */
    static InterstitialAd mInterstitialAd;
    static boolean isAdLoaded;

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies whatever text is in the search box, so the grid matches it after the fragment
        // comes back; this does nothing until creatureArray is built.
        updateGridViewSearch(creatureSearchView.getQuery().toString());
    }

    void getOfflineData() {
        PixData.firebaseDatabase.getReference("").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Toast.makeText(getContext(), "Loaded your shit", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.v("Firebase Error", "The read failed: " + databaseError.getCode());
            }
        });
    }

    void getCreaturesList() {
        PixData.firebaseDatabase.getReference("/creatures").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // Clear creatures list
                PixData.creaturesList.clear();
                PixData.filteredCreaturesList.clear();

                // Initialize creatures list
                GenericTypeIndicator<ArrayList<String>> t = new GenericTypeIndicator<ArrayList<String>>() {};
                // /creatures is read as a plain list of name strings, and each name becomes a
                // Creature.
                List<String> creatureNames = dataSnapshot.getValue(t);
                for(String creatureName : creatureNames){
                    Creature newCreature = new Creature(creatureName);
                    // Build image url for use by Glide
                    newCreature.generateImageURL();
                    PixData.creaturesList.add(newCreature);
                }

                // Add all creatures to search filter list
                PixData.filteredCreaturesList = PixData.creaturesList;

                // All done loading critter names :D
                creaturesLoaded = true;

                // Now that they're loaded, build the grid view
                checkLoaded();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.v("Firebase Error", "The read failed: " + databaseError.getCode());
                // A failure in any of the three reads switches the view to the failed layout; the
                // flag for that read stays false.
                setLoading(2);
            }
        });
    }

    void getFoodsList() {
        PixData.firebaseDatabase.getReference("/foods").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Populate foods list and filtered foods
                PixData.foodsList.clear();

                for(DataSnapshot foodSnapshot : dataSnapshot.getChildren()){
                    Food f = foodSnapshot.getValue(Food.class);
                    // The key of each child under /foods is the food's name, so it is copied in
                    // after deserializing the rest of the fields.
                    f.name = foodSnapshot.getKey();
                    PixData.foodsList.add(f);
                }

                foodsLoaded = true;

                // Build the grid view
                checkLoaded();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.v("Firebase Error", "The read failed: " + databaseError.getCode());
                setLoading(2);
            }
        });
    }

    void getWeaponStats() {
        PixData.firebaseDatabase.getReference("/weapon_stats").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                PixData.weaponStats = dataSnapshot.getValue(WeaponStats.class);
                // Calculate torpor stats
                PixData.weaponStats.calculateTorporStats();

                weaponsLoaded = true;

                // Build the grid view
                checkLoaded();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.v("Firebase Error", "The read failed: " + databaseError.getCode());
                setLoading(2);
            }
        });
    }

    // Once the creatures list, foods list, and weapons stats have been populated,
    // actually create the grid view.
    void checkLoaded()
    {
        // All three reads call this method, and each sets its own flag first, so the grid is built
        // only once, by whichever read finishes last.
        if(creaturesLoaded && foodsLoaded && weaponsLoaded){
            // Fill array for the creature adapter
            creatureArray = PixData.creaturesList.toArray(new Creature[PixData.creaturesList.size()]);
            // Set the adapter for the List View
            CreatureAdapter creatureAdapter = new CreatureAdapter(getContext(), creatureArray);
            creatureGridView.setAdapter(creatureAdapter);


            // Hides the loading and failed layouts and shows the grid and search bar.
            setLoading(0);
        }
    }

    /**
     * 0 shows the grid and search bar, 1 shows the loading layout, and any other value shows the
     * failed layout.
     */
    void setLoading(Integer loading) {
        if (loading == 0) {
            activityLoadingLayout.setVisibility(View.GONE);
            activityLoadingFailedLayout.setVisibility(View.GONE);
            creatureGridView.setVisibility(View.VISIBLE);
            creatureSearchFrame.setVisibility(View.VISIBLE);
        } else if (loading == 1) {
            activityLoadingLayout.setVisibility(View.VISIBLE);
            creatureGridView.setVisibility(View.GONE);
            creatureSearchFrame.setVisibility(View.GONE);
            activityLoadingFailedLayout.setVisibility(View.GONE);
        } else {
            activityLoadingFailedLayout.setVisibility(View.VISIBLE);
            activityLoadingLayout.setVisibility(View.GONE);
            creatureGridView.setVisibility(View.GONE);
            creatureSearchFrame.setVisibility(View.GONE);
        }
    }

    // Redo adapter view with included creatures only
    void updateGridViewSearch(String query) {

        if (creatureArray != null) {
            ArrayList<Creature> searchCreatures = new ArrayList<Creature>();
            // Iterate over the full list of creatures, searching for matches
            for (Creature c : creatureArray) {
                String creatureName = c.creatureName;
                // Matching is a case-insensitive substring test, so an empty query keeps every
                // creature; for example, "rex" matches "T-Rex".
                if (creatureName.toLowerCase().contains(query.toLowerCase())) {
                    searchCreatures.add(c);
                }
            }
            // Publishes the filtered order so tap positions from the grid can be resolved against
            // it.
            PixData.filteredCreaturesList = searchCreatures;
            // Set the adapter for the List View
            CreatureAdapter creatureAdapter = new CreatureAdapter(getContext(), searchCreatures.toArray(new Creature[searchCreatures.size()]));
            creatureGridView.setAdapter(creatureAdapter);
        }
    }
}
