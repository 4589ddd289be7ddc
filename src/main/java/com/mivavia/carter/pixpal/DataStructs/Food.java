/*
 * A food's name, affinity and value, as Gson fills them from JSON.
 */
package com.mivavia.carter.pixpal.DataStructs;

public class Food {
    public String name;
    public Double affinity;
    public Double value;
}
