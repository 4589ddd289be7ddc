/*
 * Holds damage and a tranquilizer multiplier for each of seven knockout weapons and derives torpor
 * per hit as their product. calculateTorporStats must run after damage and multipliers are set and
 * before CreatureTamingStats.getTorporStats divides by these torpor fields.
 */
package com.mivavia.carter.pixpal.DataStructs;

public class WeaponStats
{
    public double bow_torpor;
    public double bow_dmg;
    public double bow_tranq_mult;
    public double crossbow_torpor;
    public double crossbow_dmg;
    public double crossbow_tranq_mult;
    public double longneck_torpor;
    public double longneck_dmg;
    public double longneck_tranq_mult;
    public double magic_bow_torpor;
    public double magic_bow_dmg;
    public double magic_bow_tranq_mult;
    public double magic_crossbow_torpor;
    public double magic_crossbow_dmg;
    public double magic_crossbow_tranq_mult;
    public double slingshot_torpor;
    public double slingshot_dmg;
    public double slingshot_tranq_mult;
    public double wooden_club_torpor;
    public double wooden_club_dmg;
    public double wooden_club_tranq_mult;

    /**
     * Each product overwrites any earlier torpor value. Example: damage 20 with multiplier 2.5
     * gives 50 torpor per hit. A weapon whose damage or multiplier is still 0 gets 0 torpor, and
     * dividing by it later gives infinity.
     */
    public void calculateTorporStats()
    {
        bow_torpor = bow_dmg * bow_tranq_mult;
        crossbow_torpor = crossbow_dmg * crossbow_tranq_mult;
        longneck_torpor = longneck_dmg * longneck_tranq_mult;
        magic_bow_torpor = magic_bow_dmg * magic_bow_tranq_mult;
        magic_crossbow_torpor = magic_crossbow_dmg * magic_crossbow_tranq_mult;
        slingshot_torpor = slingshot_dmg * slingshot_tranq_mult;
        wooden_club_torpor = wooden_club_dmg * wooden_club_tranq_mult;
    }
}
