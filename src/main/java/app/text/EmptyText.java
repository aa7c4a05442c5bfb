/*
 * A TextSource that adds no members of its own.
 */
package app.text;

public class EmptyText implements TextSource {
}
