/*
 * Wraps one value with null-aware equality and a hash code that agrees with it, so wrapped values
 * can be compared or used as keys. toString prints a null value as "null".
 */
package util.pair;

/**
 * One side of a Triple: a value compared by equality, so two elements holding equal values are
 * equal.
 */
class Element {

    private final Object value;

    Element(final Object value) {
        this.value = value;
    }

    Object getValue() {
        return value;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Element)) {
            return false;
        }
        Element that = (Element) obj;
        // Because the check is instanceof Element, a subclass such as ValueHolder is equal to a
        // plain Element that holds an equal value.
        return value == null ? that.value == null : value.equals(that.value);
    }

    @Override
    public int hashCode() {
        return value == null ? 0 : value.hashCode();
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
