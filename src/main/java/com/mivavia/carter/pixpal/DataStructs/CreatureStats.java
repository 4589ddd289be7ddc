/*
 * Holds a creature's base stats and per-level growth and turns them into display strings for one
 * level. calculateStats adds perWild times (level − 1) to each base and truncates both values to
 * int. It reports a single number when they are equal and a "base to final" range otherwise.
 * Torpidity is always reported as its final value alone.
 */
package com.mivavia.carter.pixpal.DataStructs;

import java.util.HashMap;
import java.util.Map;

public class CreatureStats
{
    public Map<String, Integer> foundIn;
    public double damageBase;
    /**
     * Growth fields start at 0, so a stat given no growth value stays flat at its base at every
     * level.
     */
    public double damagePerWild = 0;
    public double damagePerTamed;
    public double foodBase;
    public double foodPerWild = 0;
    public double foodPerTamed;
    public double healthBase;
    public double healthPerWild = 0;
    public double healthPerTamed;
    public double oxygenBase;
    public double oxygenPerWild = 0;
    public double oxygenPerTamed;
    public double staminaBase;
    public double staminaPerWild = 0;
    public double staminaPerTamed;
    public double weightBase;
    public double weightPerWild = 0;
    public double weightPerTamed;
    public double torporBase;
    public double torporPerWild = 0;

    public void Initialize()
    {
    }

    public Map<String, String> calculateStats(int CreatureLevel)
    {
        Map<String, String> stats = new HashMap<String, String>();
        double damageFinal = damageBase + (damagePerWild * (CreatureLevel - 1));
        // Example: damageBase 100, perWild 5, level 11 gives 150 and the string "100 to 150"; at
        // level 1 the final equals the base, so the string is "100". The comparison is made on
        // doubles before truncation, so base 10.2 with growth 0.1 at level 2 yields "10 to 10".
        stats.put("damage", damageBase == damageFinal ? Integer.toString((int) damageBase) : ((int) damageBase + " to " + (int) damageFinal));

        double foodFinal = foodBase + (foodPerWild * (CreatureLevel - 1));
        stats.put("food", foodBase == foodFinal ? Integer.toString((int) foodBase) : ((int) foodBase + " to " + (int) foodFinal));

        double healthFinal = healthBase + (healthPerWild * (CreatureLevel - 1));
        stats.put("health", healthBase == healthFinal ? Integer.toString((int) healthBase) : ((int) healthBase + " to " + (int) healthFinal));

        double oxygenFinal = oxygenBase + (oxygenPerWild * (CreatureLevel - 1));
        stats.put("oxygen", oxygenBase == oxygenFinal ? Integer.toString((int) oxygenBase) : ((int) oxygenBase + " to " + (int) oxygenFinal));

        double staminaFinal = staminaBase + (staminaPerWild * (CreatureLevel - 1));
        stats.put("stamina", staminaBase == staminaFinal ? Integer.toString((int) staminaBase) : ((int) staminaBase + " to " + (int) staminaFinal));

        double weightFinal = weightBase + (weightPerWild * (CreatureLevel - 1));
        stats.put("weight", weightBase == weightFinal ? Integer.toString((int) weightBase) : ((int) weightBase + " to " + (int) weightFinal));

        double torporFinal = torporBase + (torporPerWild * (CreatureLevel - 1));
        // Unlike the other stats, torpidity never shows a range: at level 11 with base 200 and
        // growth 12 the string is "320".
        stats.put("torpidity", Integer.toString((int) torporFinal));

        return stats;
    }
}
