// Stand-in for the consent platform's loader; its executor runs tasks on the main thread, where the platform reports back.
package j5;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class k1_2 {
    public final Executor c = new Executor() {
        @Override
        public void execute(Runnable task) {
            new Handler(Looper.getMainLooper()).post(task);
        }
    };
}
