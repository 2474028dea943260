// Stand-in for an ads SDK internal (not served by any registry): the registered preference key maps.
package app.ads;

import java.util.ArrayList;

public final class w0_2 {
    public final ArrayList<KeyMapHolder> b = new ArrayList<>();
}
