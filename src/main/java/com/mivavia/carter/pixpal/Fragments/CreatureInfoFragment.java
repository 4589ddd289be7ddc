/*
 * Shows one creature's stats at a chosen level and the biomes where it is found. The creature
 * comes from an index into PixData.filteredCreaturesList, stored in the fragment arguments.
 * onCreateView binds the views and then starts a single Firebase read of
 * /creature_stats/<creatureName>. When that data arrives, CreatureStats.calculateStats(level)
 * turns it into text for the stat views, and its foundIn map becomes a horizontal list. The
 * fragment stores itself in PixData.creatureInfoFragment, so other code can call
 * updateSelectedLevel to run the read again with a new level.
 */
package com.mivavia.carter.pixpal.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.mivavia.carter.pixpal.Adapters.FoundInBiomeAdapter;
import com.mivavia.carter.pixpal.DataStructs.Creature;
import com.mivavia.carter.pixpal.DataStructs.CreatureBiome;
import com.mivavia.carter.pixpal.DataStructs.CreatureStats;
import com.mivavia.carter.pixpal.PixData;
import com.mivavia.carter.pixpal.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CreatureInfoFragment extends Fragment {
    Creature selectedCreature;
    /**
     * Replaced by every completed read. It stays null if the database node is missing.
     */
    CreatureStats selectedCreatureStats;

    /**
     * Starts at 1 and is overwritten from the arguments or by updateSelectedLevel.
     */
    int level = 1;

    FoundInBiomeAdapter bAdapter;
    TextView healthStat, staminaStat, oxygenStat, foodStat, weightStat, damageStat, speedStat, torpidityStat, noBiomeDataText;
    RecyclerView foundInRecycler;
    RecyclerView.LayoutManager foundInManager;
    LinearLayout biomesLayout, statsLayout, museumLayout, infoLoadingLayout;

    public CreatureInfoFragment() {
        // Required empty public constructor
    }

    /**
     * The index and level go into the arguments Bundle, which Android keeps when it recreates the
     * fragment. The index is looked up again each time the view is built.
     */
    public static CreatureInfoFragment newInstance(Integer creatureInt, Integer creatureLvl) {
        Bundle creatureBundle = new Bundle();
        creatureBundle.putInt("creatureInt", creatureInt);
        creatureBundle.putInt("creatureLvl", creatureLvl);
        CreatureInfoFragment infoFragment = new CreatureInfoFragment();
        infoFragment.setArguments(creatureBundle);

        return  infoFragment;
    }

    /**
     * The index must still point at the same creature in PixData.filteredCreaturesList when the
     * view is built. With no arguments, both fields keep their earlier values.
     */
    private void readBundle(Bundle creatureBundle) {
        if(creatureBundle != null) {
            selectedCreature = PixData.filteredCreaturesList.get(creatureBundle.getInt("creatureInt"));
            level = creatureBundle.getInt("creatureLvl");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_creature_info, container, false);
        // Must run before getCreatureStats, because the database path is built from
        // selectedCreature.creatureName.
        readBundle(getArguments());

        healthStat = view.findViewById(R.id.health_stat_text);
        staminaStat = view.findViewById(R.id.stamina_stat_text);
        oxygenStat = view.findViewById(R.id.oxygen_stat_text);
        foodStat = view.findViewById(R.id.food_stat_text);
        weightStat = view.findViewById(R.id.weight_stat_text);
        damageStat = view.findViewById(R.id.damage_stat_text);
        speedStat = view.findViewById(R.id.speed_stat_text);
        torpidityStat = view.findViewById(R.id.torpidity_stat_text);
        foundInRecycler = view.findViewById(R.id.found_in_recycler_view);
        noBiomeDataText = view.findViewById(R.id.no_biome_data_text);
        biomesLayout = view.findViewById(R.id.biomes_layout);
        statsLayout = view.findViewById(R.id.stats_layout);
        museumLayout = view.findViewById(R.id.museum_layout);
        infoLoadingLayout = view.findViewById(R.id.info_loading_layout);

        // Every findViewById above has to be done first, because the read starts by changing the
        // visibility of the bound layouts.
        getCreatureStats();

        Log.v("Info Fragment Tag - ", getTag());

        // A single static slot: the most recently created info view replaces any earlier one.
        PixData.creatureInfoFragment = this;

        return view;
    }

    /**
     * If there is no view yet or the view is gone, the call does nothing and the new level is not
     * kept. For example, a call with 30 while there is no view leaves level unchanged.
     */
    public void updateSelectedLevel(int newLevel) {
        if(getView() != null) {
            level = newLevel;
            getCreatureStats();
        }
    }

    /**
     * Each call adds a new one-shot listener, and the result arrives later on a callback. If two
     * calls come close together, the stats and biomes end up from whichever reply arrives last.
     */
    void getCreatureStats() {
        setUILoading(true);

        // For a creature named X, the path is "/creature_stats/X".
        DatabaseReference ref = PixData.firebaseDatabase.getReference("/creature_stats/" + selectedCreature.creatureName);

        ref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Runs before the null check, so the sections become visible again even when the
                // node holds no data.
                setUILoading(false);
                selectedCreatureStats = dataSnapshot.getValue(CreatureStats.class);

                // getValue gives null when nothing is stored at the path. The stat and biome views
                // then keep whatever they showed before.
                if(selectedCreatureStats == null) {
                    return;
                }

                // setStatsUI reads the keys health, stamina, oxygen, food, weight, damage, speed
                // and torpidity from this map.
                Map<String, String> creatureStats = selectedCreatureStats.calculateStats(level);

                setStatsUI(creatureStats);

                // A foundIn that is null or empty shows the no-biome message in place of the list.
                if(selectedCreatureStats.foundIn != null && selectedCreatureStats.foundIn.size() > 0) {
                    foundInRecycler.setVisibility(View.VISIBLE);

                    setBiomesRecycler(selectedCreatureStats.foundIn);
                } else {
                    noBiomeDataText.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                setUILoading(false);

                Log.v("Firebase Error", "The read failed: " + databaseError.getCode());
            }
        });
    }

    /**
     * Builds one CreatureBiome per map entry, from the biome name and its Integer value. The list
     * order follows the map's iteration order.
     */
    void setBiomesRecycler(Map<String, Integer> foundInMap) {
        List<CreatureBiome> creatureBiomesList = new ArrayList<CreatureBiome>();

        if(selectedCreatureStats.foundIn != null) {
            for(Map.Entry<String, Integer> entry : foundInMap.entrySet()) {
                creatureBiomesList.add(new CreatureBiome(entry.getKey(), entry.getValue()));
            }
        }

        // The adapter takes an array, so the list is copied into one of exactly its size.
        bAdapter = new FoundInBiomeAdapter(getContext(), creatureBiomesList.toArray(new CreatureBiome[creatureBiomesList.size()]));
        foundInManager = new LinearLayoutManager(getContext());
        foundInRecycler.setLayoutManager(foundInManager);
        // Setting this horizontal manager replaces the vertical one set just above, so the list
        // scrolls sideways.
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);

        foundInRecycler.setLayoutManager(layoutManager);
        foundInRecycler.setItemAnimator(new DefaultItemAnimator());
        foundInRecycler.setAdapter(bAdapter);
    }

    /**
     * Switches between the loading layout and the stats and biome sections. museumLayout is never
     * touched here.
     */
    void setUILoading(boolean isLoading) {
        if(isLoading) {
            biomesLayout.setVisibility(View.GONE);
            statsLayout.setVisibility(View.GONE);

            infoLoadingLayout.setVisibility(View.VISIBLE);
        } else {
            biomesLayout.setVisibility(View.VISIBLE);
            statsLayout.setVisibility(View.VISIBLE);

            infoLoadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A key missing from the map gives null from get, and that null is passed straight to setText.
     */
    void setStatsUI(Map<String, String> stats) {
        healthStat.setText(stats.get("health"));
        staminaStat.setText(stats.get("stamina"));
        oxygenStat.setText(stats.get("oxygen"));
        foodStat.setText(stats.get("food"));
        weightStat.setText(stats.get("weight"));
        damageStat.setText(stats.get("damage"));
        speedStat.setText(stats.get("speed"));
        torpidityStat.setText(stats.get("torpidity"));
    }
}
