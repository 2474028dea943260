// Stand-in for an ads SDK internal (not served by any registry).
package e5;

public class ul0 {
}
