/*
 * Inflates the resources layout and returns it with no further setup.
 */
package com.mivavia.carter.pixpal.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.mivavia.carter.pixpal.R;

public class ResourcesFragment extends Fragment {

    AdView adView;

    public ResourcesFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_resources, container, false);

        return rootView;
    }

}
