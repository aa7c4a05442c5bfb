/*
 * Reply that always returns its fixed text, ignoring both arguments, and reports itself disabled.
 */
package app.reply;

public class StaticReply implements Reply {
    private final String value;

    public StaticReply(String value) {
        this.value = value;
    }

    @Override
    public boolean isEnabled() { return false; }

    @Override
    public String resolve(int mode, long value) { return this.value; }
}
