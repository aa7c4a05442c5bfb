/*
 * Contract for text chosen by a mode and a numeric value.
 */
package app.reply;

public interface Reply {

    String resolve(int mode, long value);

    boolean isEnabled();
}
