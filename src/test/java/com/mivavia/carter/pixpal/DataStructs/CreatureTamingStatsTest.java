/*
 * Unit tests for CreatureTamingStats built straight from JSON with Gson, without starting the app.
 * The helpers fill PixData's static food list and weapon stats with fixed values. They then turn
 * the creature's level-1 food or knockout results into "name count" rows. Each helper overwrites
 * that shared static state before reading it.
 */
package com.mivavia.carter.pixpal.DataStructs;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.mivavia.carter.pixpal.FoodStat;
import com.mivavia.carter.pixpal.PixData;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// The rules under the Tame tab, beyond what the creature view's tests reach.
public class CreatureTamingStatsTest {
    static final Gson gson = new Gson();

    /**
     * Every test goes through this, so Initialize has run on the parsed fields before getFoodStats
     * or getTorporStats reads them.
     */
    static CreatureTamingStats taming(String json) {
        CreatureTamingStats stats = gson.fromJson(json, CreatureTamingStats.class);
        stats.Initialize();
        return stats;
    }

    /**
     * Replaces the whole static food list. Stone has no affinity, so its Food.affinity stays null.
     */
    static List<String> food(CreatureTamingStats stats) {
        PixData.foodsList.clear();
        PixData.foodsList.addAll(Arrays.asList(gson.fromJson(
                "[{name: 'Berries', affinity: 10, value: 10}, {name: 'Sugar', affinity: 5, value: 10}, {name: 'Stone', value: 10}]", Food[].class)));
        List<String> rows = new ArrayList<>();
        for (FoodStat food : stats.getFoodStats(1, 1)) {
            rows.add(food.foodName + " " + food.foodPiecesNeeded);
        }
        return rows;
    }

    static List<String> knockout(CreatureTamingStats stats) {
        PixData.weaponStats = gson.fromJson("{bow_torpor: 20, crossbow_torpor: 40, longneck_torpor: 100, slingshot_torpor: 10, wooden_club_torpor: 5}", WeaponStats.class);
        List<String> rows = new ArrayList<>();
        for (KnockoutStat stat : stats.getTorporStats(1)) {
            rows.add(stat.weaponName + " " + stat.hitsNeeded);
        }
        return rows;
    }

    @Test
    public void specialFoodValuesReplaceTheFoodsOwnAndFoodWithoutAffinityIsLeftOut() {
        String eats = "eats: ['Berries', 'Sugar', 'Stone'], foodConsumptionBase: 1, foodConsumptionMult: 1";
        // The counts fit 110 affinity needed at level 1 (100 + 10 × 1). That gives 110 / 55 = 2
        // Sugar, using the special 55 instead of the food's own 5, and 110 / 10 = 11 Berries.
        assertEquals(Arrays.asList("Sugar 2", "Berries 11"), food(taming("{" + eats
                + ", affinityNeeded0: 100, affinityIncrease: 10, specialFoodValues: {Sugar: {affinity: 55, value: 10}}}")));
        // No affinity data for the creature: no food rows.
        assertEquals(Arrays.asList(), food(taming("{" + eats + "}")));
    }

    @Test
    public void aPassiveTameEatsAtTheWholeConsumptionRate() {
        CreatureTamingStats stats = taming("{nonViolentTame: 1, eats: ['Berries'], affinityNeeded0: 100, affinityIncrease: 10,"
                + " foodBase1: 100, foodIncrease: 0, foodConsumptionBase: 1, foodConsumptionMult: 2}");
        assertEquals(Arrays.asList("Berries 11"), food(stats));
        // 15 s before the first of 11 Berries, then the other ten (100 food) at 1 × 2 food a second.
        assertEquals(65, stats.getFoodStats(1, 1)[0].secondsToTame);
    }

    @Test
    public void heavyKnockoutHasNoWeaponsAndModifiersScaleTheHits() {
        // With heavyWeaponKnockout set, no weapon row comes out even though torpor is given.
        assertEquals(Arrays.asList(), knockout(taming("{heavyWeaponKnockout: 1, torpor1: 100, torporIncrease: 10}")));
        // With 100 torpor, the bow's modifier gives 100 / (20 × 0.5) = 10 arrows and the club's
        // gives 100 / (5 × 2) = 10. The crossbow keeps 100 / 40 → 3 and the longneck keeps 1.
        assertEquals(Arrays.asList("Sleepy Dart - Longneck 1", "Sleepy Arrow - Crossbow 3", "Sleepy Arrow - Bow 10", "Slingshot 10", "Wooden Club 10"),
                knockout(taming("{torpor1: 100, torporIncrease: 10, bowModifier: 0.5, clubModifier: 2}")));
    }
}
