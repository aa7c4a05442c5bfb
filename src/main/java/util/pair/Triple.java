/*
 * Immutable group of two Elements and a ValueHolder, plus a flag. Equality and hashing cover the
 * three values with null-safe comparison and ignore the flag, so VersionedList can compare lists
 * of these by value.
 */
package util.pair;

import util.pair.Element;
import util.pair.ValueHolder;
final class Triple {

    private final Element first;

    private final Element second;

    private final ValueHolder third;

    private final boolean flag;

    Triple(final Element first, final Element second
            , final ValueHolder third, boolean flag) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.flag = flag;
    }

    private static boolean equalsNullable(final Object that, final Object other) {
        if (that == null) {
            return other == null;
        } else {
            return that.equals(other);
        }
    }

    private static int hashNullable(final Object obj) {
        return obj == null ? 0 : obj.hashCode();
    }

    ValueHolder getThird() {
        return third;
    }

    Element getFirst() {
        return first;
    }

    Element getSecond() {
        return second;
    }

    @Override
    @SuppressWarnings("rawtypes")
    public boolean equals(final Object obj) {
        if (!(obj instanceof Triple)) {
            return false;
        }
        Triple that = (Triple) obj;
        // Two instances with equal values but different flags are equal.
        return equalsNullable(first, that.first) && equalsNullable(second, that.second) && equalsNullable(third, that.third);
    }

    public boolean hasNoSecond() {
        return second == null;
    }

    @Override
    public int hashCode() {
        // The XOR of the null-safe hashes agrees with equals; three null values hash to 0.
        return hashNullable(first) ^ hashNullable(second) ^ hashNullable(third);
    }

    @Override
    public String toString() {
        // Prints the third value's getValue, or "null" when there is none.
        return "[ " + first + " , " + second + " : " + (this.third == null ? "null" : this.third.getValue()) + " ]";
    }
}
