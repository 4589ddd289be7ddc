/*
 * Shows how to tame one creature at a chosen level. It reads /creature_taming_stats/<creatureName>
 * from Firebase once. Initialize is called on the result, which then supplies knockout rows for
 * creatures that are not passive tames and food rows scaled by a tame multiplier from the default
 * shared preferences. Each row set is shown through its own vertical RecyclerView adapter. setUI
 * then picks one of three section layouts depending on whether data exists and whether the tame is
 * passive. The fragment stores itself in PixData.creatureTameFragment so the level can be changed
 * from outside.
 */
package com.mivavia.carter.pixpal.Fragments;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.mivavia.carter.pixpal.Adapters.FoodStatAdapter;
import com.mivavia.carter.pixpal.Adapters.KnockoutStatAdapter;
import com.mivavia.carter.pixpal.DataStructs.Creature;
import com.mivavia.carter.pixpal.DataStructs.CreatureTamingStats;
import com.mivavia.carter.pixpal.DataStructs.KnockoutStat;
import com.mivavia.carter.pixpal.FoodStat;
import com.mivavia.carter.pixpal.PixData;
import com.mivavia.carter.pixpal.R;

public class CreatureTameFragment extends Fragment {
    Creature selectedCreature;
    CreatureTamingStats selectedCreatureTamingStats;
    FoodStatAdapter fAdapter;
    KnockoutStatAdapter kAdapter;
    RecyclerView knockoutInfo, foodInfo;
    /**
     * Starts at 1 and is overwritten from the arguments or by updateSelectedLevel.
     */
    int level = 1;

    /**
     * setUI switches noDataLayout, knockoutLayout and foodLayout; tameLoadingLayout is switched on
     * its own.
     */
    LinearLayout noDataLayout, knockoutLayout, foodLayout, tameLoadingLayout;

    public CreatureTameFragment() {
        // Required empty public constructor
    }

    /**
     * Uses the same "creatureInt" and "creatureLvl" argument keys as CreatureInfoFragment, so one
     * index and level can build both fragments.
     */
    public static CreatureTameFragment newInstance(Integer creatureInt, Integer creatureLvl) {
        Bundle creatureBundle = new Bundle();
        creatureBundle.putInt("creatureInt", creatureInt);
        creatureBundle.putInt("creatureLvl", creatureLvl);
        CreatureTameFragment tameFragment = new CreatureTameFragment();
        tameFragment.setArguments(creatureBundle);

        return  tameFragment;
    }

    private void readBundle(Bundle creatureBundle) {
        if(creatureBundle != null) {
            selectedCreature = PixData.filteredCreaturesList.get(creatureBundle.getInt("creatureInt"));
            level = creatureBundle.getInt("creatureLvl");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_creature_tame, container, false);

        knockoutInfo = view.findViewById(R.id.knockout_info_recycler_view);
        foodInfo = view.findViewById(R.id.food_info_recycler_view);
        noDataLayout = view.findViewById(R.id.no_data_layout);
        knockoutLayout = view.findViewById(R.id.knockout_layout);
        foodLayout = view.findViewById(R.id.food_layout);
        tameLoadingLayout = view.findViewById(R.id.tame_loading_layout);

        // Runs after the views are bound and before getTamingStats, which needs selectedCreature
        // for its path.
        readBundle(getArguments());

        getTamingStats();

        // A single static slot: the most recently created tame view replaces any earlier one.
        PixData.creatureTameFragment = this;

        Log.v("Tame Fragment Tag - ", getTag());

        return view;
    }

    /**
     * If there is no view, the call does nothing and the new level is not kept.
     */
    public void updateSelectedLevel(int newLevel) {
        if(getView() != null) {
            level = newLevel;
            getTamingStats();
        }
    }

    /**
     * Each call adds a new one-shot listener. The adapters and the section state come from
     * whichever reply arrives last.
     */
    void getTamingStats() {
        setUILoading(true);

        DatabaseReference ref = PixData.firebaseDatabase.getReference("/creature_taming_stats/" + selectedCreature.creatureName);

        ref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // The user left before the data came: there is no screen to fill
                if(getContext() == null) return;

                setUILoading(false);
                selectedCreatureTamingStats = dataSnapshot.getValue(CreatureTamingStats.class);
                // A missing node gives null here. State 0 then shows only the no-data layout.
                if(selectedCreatureTamingStats == null) {
                    setUI(0);
                    return;
                }

                // Called once for each read, before getTorporStats and getFoodStats use the
                // object.
                selectedCreatureTamingStats.Initialize();

                // Knockout rows are built only for non-passive tames. On a passive tame the old
                // knockout adapter stays, but state 1 hides its section.
                if(!selectedCreatureTamingStats.isPassiveTame) {
                    KnockoutStat[] ko_stats = selectedCreatureTamingStats.getTorporStats(level);

                    kAdapter = new KnockoutStatAdapter(getContext(), ko_stats);
                    setRecyclerManager(knockoutInfo);
                    knockoutInfo.setAdapter(kAdapter);
                }

                // The multiplier is read from preferences on every load, so a changed setting
                // takes effect on the next read or level change.
                double tameMultiplier = PixData.getTameMultiplier(PreferenceManager.getDefaultSharedPreferences(getContext()));
                FoodStat[] food_stats = selectedCreatureTamingStats.getFoodStats(level, tameMultiplier);
                fAdapter = new FoodStatAdapter(getContext(), food_stats);
                setRecyclerManager(foodInfo);
                foodInfo.setAdapter(fAdapter);

                // State 1 shows food only; state 2 shows both knockout and food.
                if(selectedCreatureTamingStats.isPassiveTame)
                    setUI(1);
                else
                    setUI(2);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // When the read fails, only the loading layout is hidden, and the three sections
                // keep their previous visibility.
                setUILoading(false);

                Log.v("Firebase Error", "The read failed: " + databaseError.getCode());
            }
        });
    }

    /**
     * Every call gives the RecyclerView a new vertical LinearLayoutManager, so a reload replaces
     * the old one.
     */
    void setRecyclerManager(RecyclerView rView) {
        RecyclerView.LayoutManager fManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rView.setLayoutManager(fManager);
    }

    void setUILoading(boolean isLoading) {
        if(isLoading)
            tameLoadingLayout.setVisibility(View.VISIBLE);
        else
            tameLoadingLayout.setVisibility(View.GONE);
    }

    /**
     * 0 means no data, 1 means a passive tame (food only), and 2 means knockout plus food. Any
     * other value leaves every layout as it is.
     */
    void setUI(int state) {
        switch (state) {
            // No Taming Data
            case 0: noDataLayout.setVisibility(View.VISIBLE);
                    knockoutLayout.setVisibility(View.GONE);
                    foodLayout.setVisibility(View.GONE);
                    break;
            // Passive Taming/ No information on knockout required
            case 1: noDataLayout.setVisibility(View.GONE);
                    knockoutLayout.setVisibility(View.GONE);
                    foodLayout.setVisibility(View.VISIBLE);
                    break;
            // Non-Passive Taming
            case 2: noDataLayout.setVisibility(View.GONE);
                    knockoutLayout.setVisibility(View.VISIBLE);
                    foodLayout.setVisibility(View.VISIBLE);
                    break;
            default:
                break;
        }
    }
}
