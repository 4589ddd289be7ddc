/*
 * Plain holder for one weapon's name, image, damage, tranquilizer multiplier and two flags.
 */
package com.mivavia.carter.pixpal.DataStructs;

public class Weapon {
    public Boolean isHeavy;
    public String image;
    public Boolean isMagical;
    public Double tranqMultiplier;
    public String name;
    public Double damage;
}
