/*
 * Forwards each log call to every logger given at construction, in argument order; an exception
 * from one stops the rest.
 */
package log;

public class MultiLogger implements Logger{
    private Logger[] loggers;

    public MultiLogger(Logger... loggers) {
        this.loggers = loggers;
    }

    @Override
    public void log(int priority, String tag, String msg) {
        for (Logger logger : this.loggers) {
            logger.log(priority,tag,msg);
        }
    }
}
