/*
 * Shows one creature with its image and name, a level spinner, and a pager with Info and Tame
 * tabs. The creature is found by an index into PixData.filteredCreaturesList, passed through the
 * arguments. The same index and the starting level are given to a CreatureInfoFragment and a
 * CreatureTameFragment, which are added to the pager as child fragments. When the user picks a
 * different level, the change goes to the host activity through SelectedLevelListener, together
 * with this fragment.
 */
package com.mivavia.carter.pixpal.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.mivavia.carter.pixpal.Adapters.CreatureTabPageAdapter;
import com.mivavia.carter.pixpal.DataStructs.Creature;
import com.mivavia.carter.pixpal.PixData;
import com.mivavia.carter.pixpal.R;
import com.squareup.picasso.Picasso;

public class CreatureViewFragment extends Fragment {
    // For Callback
    private SelectedLevelListener mCallback;

    LinearLayout creatureLinearLayout;
    CreatureInfoFragment cInfoFragment;
    CreatureTameFragment cTameFragment;
    Creature selectedCreature;
    /**
     * Set only by readBundle, so the fragment must be made with newInstance before setupViewPager
     * can pass it on.
     */
    Integer creatureIndex;
    /**
     * Starts at 1, the same value the spinner's first position maps to.
     */
    Integer level = 1;
    ImageView creatureImage;
    Spinner levelSpinner;
    TextView nameText;
    TextView descriptionText;

    public CreatureViewFragment() {
        // Required empty public constructor.
    }

    public static CreatureViewFragment newInstance(int creatureIndex) {
        Bundle creatureBundle = new Bundle();
        creatureBundle.putInt("creatureIndex", creatureIndex);
        CreatureViewFragment creatureFragment = new CreatureViewFragment();
        creatureFragment.setArguments(creatureBundle);

        return creatureFragment;
    }

    private void readBundle(Bundle creatureBundle) {
        if(creatureBundle != null) {
            creatureIndex = creatureBundle.getInt("creatureIndex");
            // The index is read from the shared list again whenever the view is built, so it
            // depends on that list's current order.
            selectedCreature = PixData.filteredCreaturesList.get(creatureIndex);

            populateUIElements();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_creature_view, container, false);
        creatureLinearLayout = v.findViewById(R.id.creature_linear_layout);
        levelSpinner = v.findViewById(R.id.level_spinner);
        creatureImage = v.findViewById(R.id.view_creature_image);
        nameText = v.findViewById(R.id.view_creature_name);
        descriptionText = v.findViewById(R.id.view_creature_description);

        // Runs after the views are bound, because populateUIElements writes into creatureImage and
        // nameText.
        readBundle(getArguments());
        setupLevelSpinner();

        final ViewPager viewPager = v.findViewById(R.id.creature_view_pager);
        setupViewPager(viewPager);

        TabLayout tabs = v.findViewById(R.id.creature_tabs);
        tabs.setupWithViewPager(viewPager);

        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host activity must implement SelectedLevelListener. If it does not, attaching
            // throws a ClassCastException that names the context.
            mCallback = (SelectedLevelListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement selectedLevelListener");
        }
    }

    private void setupLevelSpinner() {
        ArrayAdapter<Integer> levels = new ArrayAdapter<Integer> (getActivity(), R.layout.level_list_item, PixData.levelArray);
        levelSpinner.setAdapter(levels);
        levelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int spinnerIndex, long id) {
                // Positions start at 0 and levels start at 1, so position 4 gives level 5. A
                // selection event at position 0 gives 1, which matches the starting level, so no
                // callback is sent.
                int spinnerVal = spinnerIndex + 1;

                if(spinnerVal != level) {
                    level = spinnerIndex + 1;
                    // Take Information from spinner and communicate it to the parent Activity
                    mCallback.updateSelectedLevel(level,CreatureViewFragment.this);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void setupViewPager(ViewPager viewPager) {
        CreatureTabPageAdapter adapter = new CreatureTabPageAdapter(getChildFragmentManager());

        // Both child fragments get the same index and the current level, which is 1 when the pager
        // is first set up.
        cInfoFragment = CreatureInfoFragment.newInstance(creatureIndex, level);
        cTameFragment = CreatureTameFragment.newInstance(creatureIndex, level);

        adapter.addFragment(cInfoFragment, "Info");
        adapter.addFragment(cTameFragment, "Tame");
        viewPager.setAdapter(adapter);
    }

    private void populateUIElements() {
        // Picasso loads the image from selectedCreature.image into the ImageView without blocking.
        // descriptionText is never filled here.
        Picasso.get().load(selectedCreature.image).into(creatureImage);
        nameText.setText(selectedCreature.creatureName);
    }

    /**
     * The host activity implements this to receive each new level and the fragment it came from.
     */
    public interface SelectedLevelListener {
        public void updateSelectedLevel(int level, Fragment srcFragment);
    }
}
