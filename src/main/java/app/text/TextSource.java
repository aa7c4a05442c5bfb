/*
 * Narrows ValueSource to String values without adding members.
 */
package app.text;

import app.value.ValueSource;

public interface TextSource extends ValueSource<String> {
}
