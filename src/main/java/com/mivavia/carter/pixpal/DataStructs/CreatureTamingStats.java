/*
 * Holds a creature's taming parameters and derives two tables from them for a given level. One
 * table lists foods with pieces and a total figure; the other lists the hits each weapon needs for
 * a knockout. Initialize must run first, because it turns the 0/1 integer flags into the Boolean
 * fields both methods unbox and fills default wake values. getFoodStats walks the shared
 * PixData.foodsList, applies per-creature overrides and wake multipliers. getTorporStats divides
 * the level's torpor by per-weapon torpor from PixData.weaponStats. Both write derived values back
 * into fields and return arrays sorted ascending.
 */
package com.mivavia.carter.pixpal.DataStructs;

import com.mivavia.carter.pixpal.FoodStat;
import com.mivavia.carter.pixpal.PixData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class CreatureTamingStats
{
    /**
     * Filled only by Initialize; until then these Boolean flags are null and unboxing them in
     * getFoodStats or getTorporStats throws.
     */
    public Boolean isPassiveTame;
    public Boolean isMagical;
    /**
     * Integer flags where exactly 1 means set; any other value becomes false in Initialize.
     */
    public int nonViolentTame;
    public int magical;
    public int heavyWeaponKnockout;

    public List<String> eats;
    public String favoriteKibble;
    /**
     * Per-creature replacements keyed by food name; a match replaces both affinity and value of
     * the shared food.
     */
    public Map<String, Food> specialFoodValues;
    public Double wakeAffinityMult;
    public Double wakeFoodDeplMult;
    public Double wakingTameFeedInterval;
    public Double foodConsumptionMult;
    public Double foodIncrease;
    public Double affinityIncrease;
    public Double affinityNeeded0;
    public Double affinityNeeded;
    public Double foodBase1;
    public Double foodConsumptionBase;
    public Double resultCorrection;
    public Double torpor1;
    public Double torporIncrease;
    public Double torporDepletionPS;
    public Double torporDepeletionPS0;
    public Boolean isHeavyKnockout;
    public Double clubModifier;
    public Double bowModifier;
    public Double crossbowModifier;
    public Double rifleModifier;
    public Double slingshotModifier;

    public void Initialize()
    {
        isPassiveTame = nonViolentTame == 1;
        isMagical = magical == 1;

        isHeavyKnockout = heavyWeaponKnockout == 1;

        // Defaults of 1 leave affinity and food depletion unscaled; a missing feed interval
        // becomes 15.
        if (wakeAffinityMult == null) wakeAffinityMult = 1d;
        if (wakeFoodDeplMult == null) wakeFoodDeplMult = 1d;
        if (wakingTameFeedInterval == null) wakingTameFeedInterval = 15d;
    }

    public FoodStat[] getFoodStats(int CreatureLevel, double affinityMult)
    {
        List<FoodStat> stats = new ArrayList();

        // Without both affinity inputs no food can be evaluated, so an empty array is returned.
        if (affinityNeeded0 == null || affinityIncrease == null)
        {
            return stats.toArray(new FoodStat[stats.size()]);
        }

        // Overwrites the field on every call. Example: affinityNeeded0 2000, affinityIncrease 100,
        // level 10 gives 3000.
        affinityNeeded = affinityNeeded0 + (affinityIncrease * CreatureLevel);
        for (int i = 0; i < PixData.foodsList.size(); i++)
        {
            Food food = PixData.foodsList.get(i);

            // eats is read without a null check, so it must be set whenever the affinity inputs
            // are. Foods it does not list are skipped.
            if (eats.contains(food.name))
            {
                Double th_food_eff = 0.0;
                Double th_food_amount = 0.0;
                Double th_food_ta = 0.0;
                if (food.affinity != null)
                {
                    th_food_eff = food.affinity * affinityMult;
                }
                if (food.value != null)
                {
                    th_food_amount = food.value;
                }

                //overrides
                if (specialFoodValues != null)
                {
                    if (specialFoodValues.size() != 0)
                    {
                        if (specialFoodValues.containsKey(food.name))
                        {
                            Food specialFood = specialFoodValues.get(food.name);
                            // Override entries are unboxed directly, so both their affinity and
                            // value must be non-null.
                            th_food_eff = specialFood.affinity * affinityMult;
                            th_food_amount = specialFood.value;
                        }
                    }
                }

                // A food with zero or negative affinity or value after overrides gives no entry.
                if (!(th_food_eff > 0 && th_food_amount > 0))
                {
                    continue;
                }

                Double th_wake_affinity = th_food_eff * wakeAffinityMult;
                Double th_wake_food = th_food_amount * wakeFoodDeplMult;
                // Rounded up, so a partial piece counts as a whole one. Example: 3000 needed over
                // 150 affinity per piece gives 20 pieces; 3010 gives 21.
                int pieces = (int) Math.ceil(affinityNeeded / th_wake_affinity);
                int th_food_total;

                if (isPassiveTame)
                {
                    if (pieces > 1)
                    {
                        // The level term is ceil((level − 1) × 0.3); at level 11 that is 3, so the
                        // total is foodBase1 × (1 + 3 × foodIncrease) × 0.1.
                        Double th_total_food = foodBase1 * (1 + (foodIncrease * Math.ceil((CreatureLevel - 1) * .3))) * .1;
                        Double th_base_food_dinterval = th_total_food / (foodConsumptionBase * foodConsumptionMult * wakeFoodDeplMult);
                        // The base interval never drops below wakingTameFeedInterval, which is 15
                        // unless set.
                        th_base_food_dinterval = Math.max(wakingTameFeedInterval, th_base_food_dinterval);
                        // The first piece is covered by the base interval. The remaining pieces'
                        // food over the consumption rate, rounded up, is added to it and then
                        // truncated to int.
                        Double th_total_tame_interval = Math.ceil(((pieces - 1) * th_wake_food) / (foodConsumptionBase * foodConsumptionMult)) + th_base_food_dinterval;
                        th_food_total = th_total_tame_interval.intValue();
                    }
                    else
                    {
                        // A single piece needs no waiting interval, so the total is 0.
                        th_food_total = 0;
                    }
                }
                else
                {
                    // Example: 20 pieces × 30 food each over a consumption rate of 0.5 × 1 gives
                    // 1200.
                    th_food_total = (int) (Math.ceil(pieces * th_wake_food / (foodConsumptionBase * foodConsumptionMult)));
                }

                // The correction factor scales the total, and the cast truncates the result, so
                // 1200 × 0.95 gives 1140.
                if (resultCorrection != null) th_food_total = (int) (th_food_total * resultCorrection);

                if (food.name.equals("Kibble"))
                {
                    // Kibble entries are labelled with the creature's favorite kibble in front of
                    // the food name.
                    stats.add(new FoodStat(favoriteKibble + " " + food.name, th_food_total, pieces));
                }
                else
                {
                    stats.add(new FoodStat(food.name, th_food_total, pieces));
                }
            }
        }

        // Fewest pieces first.
        Collections.sort(stats, new SortFood());

        return stats.toArray(new FoodStat[stats.size()]);
    }

    public KnockoutStat[] getTorporStats(int CreatureLevel)
    {
        List<KnockoutStat> stats = new ArrayList();

        // Example: torpor1 200, torporIncrease 12, level 11 gives 320 torpor to reach.
        Double total_torpor_needed = torpor1 + (torporIncrease * (CreatureLevel - 1));

        //Torpor Depletion/s
        if (torporDepeletionPS0 != null)
        {
            // At level 1, log(0) is negative infinity and exp of that is 0, so the rate equals the
            // base value.
            torporDepletionPS = torporDepeletionPS0 + Math.exp(0.800403041 * Math.log(CreatureLevel - 1)) / (22.39671632 / torporDepeletionPS0);
        }
        else
        {
            // Once set to 0 here, later calls take the first branch, and the rate works out to 0.
            torporDepeletionPS0 = 0D;
        }

        // Missing modifiers become 1, so those weapons are unscaled; the defaults are written back
        // into the fields.
        if (clubModifier == null) clubModifier = 1D;
        if (bowModifier == null) bowModifier = 1D;
        if (crossbowModifier == null) crossbowModifier = 1D;
        if (rifleModifier == null) rifleModifier = 1D;
        if (slingshotModifier == null) slingshotModifier = 1D;

        // Magical creatures get only the two magic-arrow rows, heavy-knockout creatures get none,
        // and every other creature gets five weapons.
        if (isMagical)
        {
            // Hits are the total torpor over torpor per hit times the modifier, rounded up: 320 /
            // (40 × 1) gives 8. The weapon torpor fields are the products calculateTorporStats
            // derives.
            stats.add(new KnockoutStat("Magic Arrow - Bow", (int) Math.ceil(total_torpor_needed / (PixData.weaponStats.magic_bow_torpor * bowModifier)), ""));
            stats.add(new KnockoutStat("Magic Arrow - Crossbow", (int) Math.ceil(total_torpor_needed / (PixData.weaponStats.magic_crossbow_torpor * crossbowModifier)), ""));
        }
        else if (isHeavyKnockout)
        {
        }
        else
        {
            stats.add(new KnockoutStat("Sleepy Arrow - Bow", (int) Math.ceil(total_torpor_needed / (PixData.weaponStats.bow_torpor * bowModifier)), ""));
            stats.add(new KnockoutStat("Sleepy Arrow - Crossbow", (int) Math.ceil(total_torpor_needed / (PixData.weaponStats.crossbow_torpor * crossbowModifier)), ""));
            stats.add(new KnockoutStat("Sleepy Dart - Longneck", (int) Math.ceil(total_torpor_needed / (PixData.weaponStats.longneck_torpor * rifleModifier)), ""));
            stats.add(new KnockoutStat("Slingshot", (int) Math.ceil(total_torpor_needed / (PixData.weaponStats.slingshot_torpor * slingshotModifier)), ""));
            stats.add(new KnockoutStat("Wooden Club", (int) Math.ceil(total_torpor_needed / (PixData.weaponStats.wooden_club_torpor * clubModifier)), ""));
        }

        // Fewest hits first.
        Collections.sort(stats, new SortKnockout());
        return stats.toArray(new KnockoutStat[stats.size()]);
    }
}
