/*
 * Orders KnockoutStat entries by hits needed, fewest first; both Integer counts are unboxed.
 */
package com.mivavia.carter.pixpal.DataStructs;

import java.util.Comparator;

class SortKnockout implements Comparator<KnockoutStat> {
    @Override
    public int compare(KnockoutStat a, KnockoutStat b) {
        return a.hitsNeeded - b.hitsNeeded;
    }
}
