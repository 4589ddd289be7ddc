/*
 * Binds an array of KnockoutStat entries to a RecyclerView, one creature_knockout_stat_row per
 * entry listing the weapon name and the hits needed. Rows are inflated in onCreateViewHolder, and
 * their two TextViews are cached in KnockoutStatViewHolder. onBindViewHolder fills those views for
 * a position, and the item count is the array length.
 */
package com.mivavia.carter.pixpal.Adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivavia.carter.pixpal.DataStructs.KnockoutStat;
import com.mivavia.carter.pixpal.R;

public class KnockoutStatAdapter extends RecyclerView.Adapter<KnockoutStatAdapter.KnockoutStatViewHolder> {
    private final Context mContext;
    private final KnockoutStat[] knockoutStats;

    public KnockoutStatAdapter(Context context, KnockoutStat[] _knockoutStats) {
        mContext = context;
        knockoutStats = _knockoutStats;
    }

    @NonNull
    @Override
    public KnockoutStatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // attachToRoot is false, so the RecyclerView, not the inflater, adds the row to the
        // parent.
        View view = inflater.inflate(R.layout.creature_knockout_stat_row, parent, false);

        return new KnockoutStatViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull KnockoutStatViewHolder holder, int position) {
        KnockoutStat knockoutStat = knockoutStats[position];

        holder.knockoutStatName.setText(knockoutStat.weaponName);
        // hitsNeeded is an Integer, unboxed here, so a null count throws. Converting to text
        // avoids setText reading the number as a resource id.
        holder.knockoutStatQuantity.setText(Integer.toString(knockoutStat.hitsNeeded));
    }

    @Override
    public int getItemCount() {
        return knockoutStats.length;
    }

    /**
     * Keeps the row's name and count views so binding skips findViewById.
     */
    public class KnockoutStatViewHolder extends RecyclerView.ViewHolder {
        TextView knockoutStatName;
        TextView knockoutStatQuantity;

        public KnockoutStatViewHolder(View itemView) {
            super(itemView);

            knockoutStatName = itemView.findViewById(R.id.knockout_stat_name);
            knockoutStatQuantity = itemView.findViewById(R.id.knockout_stat_quantity);
        }
    }
}
