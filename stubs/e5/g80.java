// Stand-in for an ads SDK internal (not served by any registry): decoded metadata.
package e5;

import java.util.List;

public class g80 {
    public final List entries;

    public g80(List entries) {
        this.entries = entries;
    }
}
