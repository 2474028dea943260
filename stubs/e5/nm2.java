// Stand-in for an ads SDK internal (not served by any registry): an owner of a value.
package e5;

public class nm2 {
    public Object n;
}
