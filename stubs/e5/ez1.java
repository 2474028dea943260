// Stand-in for an ads SDK internal (not served by any registry): combines futures.
package e5;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;

public class ez1 {

    public static ez1 f(Iterable futures) {
        return new ez1();
    }

    /**
     * Runs the task on the executor; the future returned holds its value once it is done.
     */
    public v6.a_2 a(final Callable task, Executor executor) {
        TaskFuture future = new TaskFuture(task);
        executor.execute(future);
        return future;
    }

    /**
     * A future that the task completes. Listeners added before then run once it is done, later
     * ones at once, each on its own executor.
     */
    public static final class TaskFuture extends FutureTask<Object> implements v6.a_2 {
        private final List<Runnable> waiting = new ArrayList<>();

        public TaskFuture(Callable task) {
            super(task);
        }

        @Override
        public void e(final Runnable listener, final Executor executor) {
            synchronized (waiting) {
                if (!isDone()) {
                    waiting.add(() -> executor.execute(listener));
                    return;
                }
            }
            executor.execute(listener);
        }

        @Override
        protected void done() {
            List<Runnable> ready;
            synchronized (waiting) {
                ready = new ArrayList<>(waiting);
                waiting.clear();
            }
            for (Runnable listener : ready) {
                listener.run();
            }
        }
    }
}
