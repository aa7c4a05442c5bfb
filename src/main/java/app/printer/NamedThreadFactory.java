/*
 * Makes threads for an executor, naming each from a fixed prefix and a counter that starts at one;
 * the name given to the Thread constructor is replaced right after by the longer form.
 */
package app.printer;

import java.util.concurrent.ThreadFactory;

public class NamedThreadFactory implements ThreadFactory {
    private String namePrefix;
    private int threadCount;


    public NamedThreadFactory(String prefix) {
        namePrefix = prefix;
        threadCount = 1;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        final String name = namePrefix;
        Thread thread = new Thread(runnable, name);
        thread.setName("ThreadFactoryBuilder_" + name + "_" + threadCount);
        return thread;
    }
}
