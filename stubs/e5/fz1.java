// Stand-in for an ads SDK internal (not served by any registry): a future that has already failed.
package e5;

import java.util.concurrent.Executor;

public final class fz1 implements v6.a_2 {
    public final s01 failure;

    public fz1(s01 failure) {
        this.failure = failure;
    }

    @Override
    public void e(Runnable listener, Executor executor) {
        executor.execute(listener);
    }
}
