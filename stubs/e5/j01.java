// Stand-in for an ads SDK internal (not served by any registry): a loader whose state h is 1 while waiting and 2 once started.
package e5;

import java.util.concurrent.Executor;

public class j01 {
    public final Object b = new Object();
    public int h = 1;
    public boolean c;
    public b40 e;
    public Starter f = new Starter();
    public v6.a_2 a = new v6.a_2() {
        @Override
        public void e(Runnable listener, Executor executor) {
        }
    };

    public static class Starter {
        public int starts;

        public void n() {
            starts++;
        }
    }
}
