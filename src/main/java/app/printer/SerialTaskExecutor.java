/*
 * Runs submitted tasks one at a time, in submission order, on a thread pool. Each task is wrapped
 * so that when it finishes, even by throwing, the next pending wrapper is handed to the pool. Pool
 * sizes come from the CPU count: four CPUs gives 5 core threads, 9 at most, and a queue of 5.
 */
package app.printer;

import java.util.ArrayDeque;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SerialTaskExecutor {

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    // 线程池最大线程数
    private static final int MAX_POOL_SIZE = 2 * CPU_COUNT + 1;
    // 线程池的核心线程数
    private static final int CORE_POOL_SIZE = CPU_COUNT + 1;

    private BlockingQueue<Runnable> queue =  new ArrayBlockingQueue<>(CORE_POOL_SIZE);

    /**
     * Pending wrappers waiting for the running one to end.
     */
    private ArrayDeque<Runnable> tasks = new ArrayDeque<>();

    private ThreadFactory threadFactory = new NamedThreadFactory("ThreadPool");

    private ThreadPoolExecutor executor = new ThreadPoolExecutor(
            CORE_POOL_SIZE,
            MAX_POOL_SIZE,
            1,
            TimeUnit.SECONDS,
            queue,
            threadFactory
            );  // 创建线程池

    /**
     * Non-null while a task is dispatched or running; execute uses this to decide whether to start
     * the chain.
     */
    private Runnable current;  // 当前任务

    private static SerialTaskExecutor instance;

    private SerialTaskExecutor(){

    }

    public static SerialTaskExecutor getInstance() {
        if (instance == null) {
            instance = new SerialTaskExecutor();
        }
        return instance;
    }

    /**
     * Leaves current null when nothing is pending, so the next execute starts at once.
     */
    private synchronized void scheduleNext() {
        current = tasks.poll();  // 从队列头取出一个任务
        if (current != null) {
            executor.execute(current);  // 执行任务
        }
    }

    public synchronized void execute(final Runnable task) {
        if (task == null) {
            throw new NullPointerException(
                    "addTask(Runnable runnable)传入参数为空");
        }

        tasks.offer(new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } finally {
                    scheduleNext();
                }
            }
        });  // 将任务添加到队列尾部
        if (current == null) {
            // 如果当前没有任务在执行，开始执行新任务
            scheduleNext();
        }
    }
}
