// Stand-in for an ads SDK internal (not served by any registry): a listenable future.
package v6;

import java.util.concurrent.Executor;

public interface a_2 {
    void e(Runnable listener, Executor executor);
}
