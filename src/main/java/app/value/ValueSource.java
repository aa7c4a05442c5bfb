package app.value;

/**
 * A source of values of type T. Every method has a default, so implementations declare only what
 * they have.
 */
public interface ValueSource<T> {

    /** The current value, null when there is none. */
    default T getValue() {
        return null;
    }

    default boolean isEmpty() {
        return getValue() == null;
    }

    default T getValueOr(T fallback) {
        T value = getValue();
        return value == null ? fallback : value;
    }
}
