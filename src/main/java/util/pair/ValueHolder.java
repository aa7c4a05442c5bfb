package util.pair;

/**
 * Holds the value of a Triple; equal when the held values are equal.
 */
final class ValueHolder {

    private final Object value;

    ValueHolder(final Object value) {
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
        if (!(obj instanceof ValueHolder)) {
            return false;
        }
        ValueHolder that = (ValueHolder) obj;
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
