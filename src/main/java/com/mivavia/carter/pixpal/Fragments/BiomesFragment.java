/*
 * Shows the fragment_biomes layout as this fragment's screen. It loads no data, binds no views and
 * changes nothing in the layout.
 */
package com.mivavia.carter.pixpal.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivavia.carter.pixpal.R;

public class BiomesFragment extends Fragment {
    public BiomesFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false, so the container does not get the view here; the fragment manager
        // adds the returned view.
        View view =  inflater.inflate(R.layout.fragment_biomes, container, false);

        return view;
    }
}
