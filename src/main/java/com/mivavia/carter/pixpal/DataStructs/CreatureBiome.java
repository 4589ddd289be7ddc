/*
 * Holds a biome's name, an integer rarity code and an image URL. The URL is built at construction
 * by turning spaces in the name into underscores, for example "Snow Forest" becomes "Snow_Forest",
 * and formatting that into the biome image URL template.
 */
package com.mivavia.carter.pixpal.DataStructs;

import com.mivavia.carter.pixpal.PixData;

import java.text.MessageFormat;

public class CreatureBiome {
    public String biomeName;
    public String image;
    public Integer rarity;

    public CreatureBiome(String name, Integer _rarity) {
        biomeName = name;
        rarity = _rarity;

        String formattedName = biomeName.replace(" ", "_");
        image = MessageFormat.format(PixData.Firebase_Biome_Image_URL, formattedName);
    }
}
