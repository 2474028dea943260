// Stand-in for an ads SDK internal (not served by any registry): an event and its target.
package e5;

public class bl1 {
    public Object k;
    public Object l;
}
