/*
 * Snapshot of a list of Triples with a version number and a flag, compared by items and flag but
 * never by version.
 */
package util.pair;

import java.util.ArrayList;
import java.util.List;

final class VersionedList {

    private final List<Triple> items;
    private final int version;
    private final boolean flag;

    VersionedList(List<Triple> items, int version, boolean flag) {
        // Copied into a new list so later changes to the caller's list do not alter this snapshot.
        this.items = new ArrayList<>(items);
        this.version = version;
        this.flag = flag;
    }

    List<Triple> getItems() {
        return items;
    }

    int getVersion() {
        return version;
    }

    /**
     * Ignores the flag, unlike equals.
     */
    boolean matchesItems(List<Triple> otherList) {
        return items.equals(otherList);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof VersionedList) {
            VersionedList that = (VersionedList) obj;
            return this.items.equals(that.getItems()) && this.flag == that.flag;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return items.hashCode() ^ Boolean.valueOf(flag).hashCode();
    }

    @Override
    public String toString() {
        // Shows only the items, not the version or flag.
        return "{ " + items +  " }";
    }
}
