// Stand-in for Play services' object wrapper (not served by any registry): a binder that carries an object across a call.
package dynamic;

import android.os.Binder;

public class ObjectWrapper extends Binder {
    public final Object wrapped;

    public ObjectWrapper(Object wrapped) {
        this.wrapped = wrapped;
    }
}
