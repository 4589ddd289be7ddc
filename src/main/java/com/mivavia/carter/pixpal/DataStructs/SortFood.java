/*
 * Orders FoodStat entries by pieces needed, fewest first, by subtracting the two counts.
 */
package com.mivavia.carter.pixpal.DataStructs;

import com.mivavia.carter.pixpal.FoodStat;

import java.util.Comparator;

class SortFood implements Comparator<FoodStat> {
    @Override
    public int compare(FoodStat a, FoodStat b) {
        return a.foodPiecesNeeded - b.foodPiecesNeeded;
    }
}
