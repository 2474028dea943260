// Stand-in for an ads SDK internal (not served by any registry): a task run when a future completes; the stand-in has nothing to run.
package a4;

public final class f3_2 implements Runnable {

    public f3_2(Object owner, int type) {
    }

    @Override
    public void run() {
    }
}
