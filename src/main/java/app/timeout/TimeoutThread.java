/*
 * Runs a one-shot timeout that starts as soon as the object is constructed. It waits on a latch of
 * count one for up to timeoutMillis. If the latch is not counted down in time, or the wait is
 * interrupted, it calls onTimeout on the client and sets finished. The client is held weakly, so
 * the timer does not keep it alive.
 */
package app.timeout;

import androidx.annotation.VisibleForTesting;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@VisibleForTesting
public final class TimeoutThread extends Thread {
    public final CountDownLatch latch;
    public final WeakReference<TimeoutClient> clientRef;
    public final long timeoutMillis;
    /**
     * Becomes true only after onTimeout has run; it stays false if the latch was released in time
     * or the client was already collected.
     */
    public boolean finished;

    public TimeoutThread(TimeoutClient client, long timeoutMillis) {
        this.clientRef = new WeakReference<>(client);
        this.timeoutMillis = timeoutMillis;
        this.latch = new CountDownLatch(1);
        this.finished = false;
        // Called after every field is assigned, so run sees them fully set; timing starts here.
        start();
    }

    // Notifies the client if the latch is not released in time or the wait is interrupted.
    @Override
    public final void run() {
        try {
            // await returns false only when the time runs out before a countDown.
            if (!this.latch.await(this.timeoutMillis, TimeUnit.MILLISECONDS)) {
                TimeoutClient client = this.clientRef.get();
                if (client != null) {
                    client.onTimeout();
                    this.finished = true;
                }
            }
        } catch (InterruptedException unused) {
            TimeoutClient interruptedClient = this.clientRef.get();
            if (interruptedClient != null) {
                interruptedClient.onTimeout();
                this.finished = true;
            }
        }
    }
}
