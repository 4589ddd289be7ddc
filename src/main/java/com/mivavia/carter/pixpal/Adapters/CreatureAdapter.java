/*
 * Feeds an array of Creature objects to a grid-style AdapterView. For each position it inflates or
 * reuses a creature_grid_layout cell, has Picasso load the creature's image URL into its
 * ImageView, and writes the creature's name into its TextView. The array is held by reference, so
 * its length is the item count, and each item id is simply its position.
 */
package com.mivavia.carter.pixpal.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivavia.carter.pixpal.DataStructs.Creature;
import com.mivavia.carter.pixpal.R;
import com.squareup.picasso.Picasso;

public class CreatureAdapter extends BaseAdapter {
    private final Context mContext;
    private final Creature[] creatures;

    public CreatureAdapter(Context context, Creature[] _creatures) {
        mContext = context;
        creatures = _creatures;
    }

    @Override
    public int getCount() {
        return creatures.length;
    }

    @Override
    public Object getItem(int position) {
        return creatures[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Creature creature = creatures[position];
        LayoutInflater inflater;
        // Inflation happens only when no recycled view is offered; a reused convertView already
        // contains both child views looked up below.
        if (convertView == null) {
            inflater = LayoutInflater.from(mContext);
            convertView = inflater.inflate(R.layout.creature_grid_layout, null);
        }

        ImageView imageView = convertView.findViewById(R.id.creature_image_view);
        TextView textView = convertView.findViewById(R.id.creature_name_text_view);

        // Picasso loads asynchronously and replaces any request still pending on this ImageView,
        // so a recycled cell ends up showing this position's image.
        Picasso.get().load(creature.image).into(imageView);
        textView.setText(creature.creatureName + "\n");

        return convertView;
    }
}
