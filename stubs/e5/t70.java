// Stand-in for an ads SDK internal (not served by any registry): the executor futures report on.
package e5;

import java.util.concurrent.Executor;

public final class t70 {
    public static final Executor f = new Executor() {
        @Override
        public void execute(Runnable task) {
            task.run();
        }
    };
}
