/*
 * Holds a creature's display name and an image URL derived from that name on request.
 */
package com.mivavia.carter.pixpal.DataStructs;

import com.mivavia.carter.pixpal.PixData;

import java.text.MessageFormat;

public class Creature {
    public String creatureName;
    public String image;

    public Creature(){}

    public Creature(String name){
        creatureName = name;
    }

    public void generateImageURL(){
        // Removes every parenthesised part, trims, then turns spaces into underscores: "Dire Wolf
        // (Alpha)" becomes "Dire_Wolf". image stays null until this runs.
        String formattedName = creatureName.replaceAll("\\([^\\(]*\\)","").trim().replace(" ", "_");
        image = MessageFormat.format(PixData.Firebase_Creature_Image_URL, formattedName);
    }
}
