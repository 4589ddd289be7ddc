/*
 * Binds an array of CreatureBiome entries to a RecyclerView, one creature_biome_column per entry.
 * Each entry shows the biome image, loaded by Picasso from its URL, and the biome name. The name's
 * background color encodes the entry's rarity code. FoundInViewHolder looks up its views once per
 * holder, and onBindViewHolder only assigns content for a position.
 */
package com.mivavia.carter.pixpal.Adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivavia.carter.pixpal.DataStructs.CreatureBiome;
import com.mivavia.carter.pixpal.R;
import com.squareup.picasso.Picasso;

public class FoundInBiomeAdapter extends RecyclerView.Adapter<FoundInBiomeAdapter.FoundInViewHolder> {
    private final Context mContext;
    private final CreatureBiome[] creatureBiomes;

    public FoundInBiomeAdapter(Context context, CreatureBiome[] _creatureBiomes) {
        mContext = context;
        creatureBiomes = _creatureBiomes;
    }

    @NonNull
    @Override
    public FoundInViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflated against parent without attaching, so the column gets the RecyclerView's layout
        // params and the RecyclerView adds it itself.
        View view = inflater.inflate(R.layout.creature_biome_column, parent, false);

        return new FoundInViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FoundInViewHolder holder, int position) {
        CreatureBiome creatureBiome = creatureBiomes[position];
        Picasso.get().load(creatureBiome.image).into(holder.biomeImage);
        holder.biomeName.setText(creatureBiome.biomeName);

        // rarity is an Integer, so the switch unboxes it, and a null rarity throws
        // NullPointerException here. Codes 0 to 3 each pick a color. Any other code matches no
        // case, so whatever background an earlier bind gave this holder stays as it was.
        switch (creatureBiome.rarity) {
            case 1: // Common
                holder.biomeName.setBackgroundResource(R.color.greenCommon);
                break;
            case 2: // Uncommon
                holder.biomeName.setBackgroundResource(R.color.yellowUncommon);
                break;
            case 3: // Rare
                holder.biomeName.setBackgroundResource(R.color.redRare);
                break;
            case 0: // Unknown
                holder.biomeName.setBackgroundResource(R.color.grayUnknown);
        }
    }

    @Override
    public int getItemCount() {
        return creatureBiomes.length;
    }

    /**
     * Holds the biome's image and name views, found once when the holder is created.
     */
    public class FoundInViewHolder extends RecyclerView.ViewHolder {
        ImageView biomeImage;
        TextView biomeName;

        public FoundInViewHolder(View itemView) {
            super(itemView);
            biomeImage = itemView.findViewById(R.id.creature_biome_image_view);
            biomeName = itemView.findViewById(R.id.creature_biome_text_view);
        }
    }
}
