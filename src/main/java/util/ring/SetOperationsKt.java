/*
 * Returns new LinkedHashSets built from a source set plus extra elements, leaving the inputs
 * unchanged and keeping the source order followed by any new elements. Capacity is sized up front
 * with mapCapacity for the expected total, so filling the set needs no rehash.
 */
package util.ring;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SetOperationsKt {
    public static final LinkedHashSet plus(Set set, Object obj) {
        Intrinsics.checkNotNullParameter(set, "<this>");
        LinkedHashSet linkedHashSet = new LinkedHashSet(MapsKt.mapCapacity(set.size() + 1));
        linkedHashSet.addAll(set);
        // An element already present leaves contents and order unchanged.
        linkedHashSet.add(obj);
        return linkedHashSet;
    }

    public static final LinkedHashSet plusAll(Set set, Set elements) {
        int intValue;
        Intrinsics.checkNotNullParameter(set, "<this>");
        Intrinsics.checkNotNullParameter(elements, "elements");
        Number number = elements.size();
        if (number != null) {
            intValue = number.intValue() + set.size();
        } else {
            intValue = set.size() * 2;
        }
        LinkedHashSet linkedHashSet = new LinkedHashSet(MapsKt.mapCapacity(intValue));
        linkedHashSet.addAll(set);
        // For example {a, b} plus {b, c} gives {a, b, c}, with capacity sized for 4 elements.
        CollectionsKt.toCollection(elements, linkedHashSet);
        return linkedHashSet;
    }
}
