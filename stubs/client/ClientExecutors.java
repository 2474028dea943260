// Stand-in for the ads SDK's executors.
package client;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

public final class ClientExecutors {
    public static final Executor background = AsyncTask.THREAD_POOL_EXECUTOR;
}
