// Stand-in for an ads SDK internal (not served by any registry): combines futures.
package e5;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class ez1 {

    public static ez1 f(Iterable futures) {
        return new ez1();
    }

    public v6.a_2 a(final Callable task, Executor executor) {
        return new v6.a_2() {
            @Override
            public void e(Runnable listener, Executor executor) {
                executor.execute(listener);
            }
        };
    }
}
