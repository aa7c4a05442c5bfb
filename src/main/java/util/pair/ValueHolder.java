/*
 * Element subclass that adds nothing: equality, hashing and text all come from Element.
 */
package util.pair;

/**
 * Holds the value of a Triple; equal when the held values are equal (an Element under the name Triple gives its third value).
 */
final class ValueHolder extends Element {

    ValueHolder(final Object value) {
        super(value);
    }
}
