/*
 * Binds an array of FoodStat entries to a RecyclerView, one creature_food_stat_row per entry,
 * showing the food name and the number of pieces needed. onCreateViewHolder inflates a row and
 * wraps it in FoodStatViewHolder, which finds the two TextViews once. onBindViewHolder then only
 * assigns text for a position, so rebinding a recycled row repeats no lookups.
 */
package com.mivavia.carter.pixpal.Adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivavia.carter.pixpal.FoodStat;
import com.mivavia.carter.pixpal.R;

public class FoodStatAdapter extends RecyclerView.Adapter<FoodStatAdapter.FoodStatViewHolder> {
    private final Context mContext;
    private final FoodStat[] foodStats;

    public FoodStatAdapter(Context context, FoodStat[] _foodStats) {
        mContext = context;
        foodStats = _foodStats;
    }

    @NonNull
    @Override
    public FoodStatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Passing parent with attachToRoot false applies the RecyclerView's layout params to the
        // row but leaves attaching the row to the RecyclerView itself.
        View view = inflater.inflate(R.layout.creature_food_stat_row, parent, false);

        return new FoodStatViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FoodStatViewHolder holder, int position) {
        FoodStat foodStat = foodStats[position];
        holder.foodStatName.setText(foodStat.foodName);
        // Converting to a string matters here: a bare number passed to setText is taken as a
        // string resource id, not as text.
        holder.foodStatQuantity.setText(Integer.toString(foodStat.foodPiecesNeeded));
    }

    @Override
    public int getItemCount() {
        return foodStats.length;
    }

    /**
     * Caches the row's two TextViews so each bind only sets their text.
     */
    public class FoodStatViewHolder extends RecyclerView.ViewHolder {
        TextView foodStatName;
        TextView foodStatQuantity;

        public FoodStatViewHolder(View itemView) {
            super(itemView);

            foodStatName = itemView.findViewById(R.id.food_stat_name);
            foodStatQuantity = itemView.findViewById(R.id.food_stat_quantity);
        }
    }
}
