// Stand-in for an ads SDK internal (not served by any registry): gathers the signals.
package e5;

import android.os.Bundle;

import java.util.List;
import java.util.concurrent.Callable;

public class ux0 implements Callable {
    public final List signals;

    public ux0(List signals, Bundle bundle, int type) {
        this.signals = signals;
    }

    @Override
    public Object call() {
        return signals;
    }
}
