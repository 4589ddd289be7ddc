/*
 * Process-wide static state: server and image URL templates, the creature, filtered creature and
 * food lists, weapon stats, two creature fragments, ad counters and a premium flag. The lists
 * start empty, while weaponStats, both fragments and levelArray stay null until assigned.
 */
package com.mivavia.carter.pixpal;

import android.content.SharedPreferences;

import com.google.firebase.database.FirebaseDatabase;
import com.mivavia.carter.pixpal.DataStructs.Creature;
import com.mivavia.carter.pixpal.DataStructs.Food;
import com.mivavia.carter.pixpal.DataStructs.WeaponStats;
import com.mivavia.carter.pixpal.Fragments.CreatureInfoFragment;
import com.mivavia.carter.pixpal.Fragments.CreatureTameFragment;

import java.util.ArrayList;
import java.util.List;

public class PixData {
    public static String Firebase_Image_URL = "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_PROJECT_ID.appspot.com/o/";
    public static String Firebase_URL = "https://YOUR_FIREBASE_PROJECT_ID.firebaseio.com/";

    /**
     * The {0} slot is filled with a name, and %2F is the URL-encoded slash between the storage
     * folder and the file name.
     */
    public static String Firebase_Creature_Image_URL = Firebase_Image_URL + "creature_images%2F96px-{0}.png?alt=media";
    public static String Firebase_Biome_Image_URL = Firebase_Image_URL + "biome_images%2F{0}.png?alt=media";
    public static String[] removeFromNameStrings = new String[]{" (Ruins)", " (Elite)", " (King)", " (Thrower)"};

    public static String interstitialString = "YOUR_INTERSTITIAL_AD_UNIT_ID";

    public static FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();

    public static ArrayList<Creature> creaturesList = new ArrayList<>();
    public static ArrayList<Creature> filteredCreaturesList = new ArrayList<>();
    public static ArrayList<Food> foodsList = new ArrayList<>();

    public static WeaponStats weaponStats;

    public static CreatureInfoFragment creatureInfoFragment;
    public static CreatureTameFragment creatureTameFragment;

    public static int adsShown = 0;
    public static int refreshUntilDisplayAd = 2;

    public static boolean isPremiumUser = false;

    public static List<Integer> levelArray;

    /**
     * An unset preference falls back to "1", giving 1.0; a non-numeric stored string makes
     * parseDouble throw NumberFormatException.
     */
    public static Double getTameMultiplier(SharedPreferences sharedPreferences) {
        return Double.parseDouble(sharedPreferences.getString("tame_multiplier_preference", "1"));
    }

    /**
     * Fills 1 to maxLevel inclusive, e.g. 3 gives [1, 2, 3], while zero or negative gives an empty
     * list; the finished list replaces the field in one assignment.
     */
    public static void generateLevelArray(int maxLevel) {
        List<Integer> levelArray = new ArrayList<>();
        for (int i = 1; i <= maxLevel; i++) {
            levelArray.add(i);
        }

        PixData.levelArray = levelArray;
    }
}
