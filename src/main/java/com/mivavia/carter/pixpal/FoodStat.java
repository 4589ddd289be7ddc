/*
 * Mutable holder for one food's taming data (name, seconds to tame, pieces needed), all set by the
 * constructor.
 */
package com.mivavia.carter.pixpal;

public class FoodStat {
    public String foodName;
    public int secondsToTame;
    public int foodPiecesNeeded;

    public FoodStat(String foodName, int secondsToTame, int foodPiecesNeeded) {
        this.foodName = foodName;
        this.secondsToTame = secondsToTame;
        this.foodPiecesNeeded = foodPiecesNeeded;
    }
}
