// Stand-in for an ads SDK internal (not served by any registry): an iterable view.
package e5;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Set;

public class nv1<T> extends AbstractSet<T> {
    public final Set<T> items;

    public nv1(Set<T> items) {
        this.items = items;
    }

    @Override
    public Iterator<T> iterator() {
        return items.iterator();
    }

    @Override
    public int size() {
        return items.size();
    }

    public Iterator<T> l_4() {
        return iterator();
    }
}
