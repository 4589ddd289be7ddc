/*
 * Holds one knockout table row: weapon name, hits needed, and an image string that getTorporStats
 * passes as empty.
 */
package com.mivavia.carter.pixpal.DataStructs;

public class KnockoutStat {
    public Integer hitsNeeded;
    public String weaponName;
    public String weaponImage;

    public KnockoutStat(String name, Integer needed, String image) {
        weaponName = name;
        weaponImage = image;
        hitsNeeded = needed;
    }
}
