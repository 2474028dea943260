// Stand-in for an ads SDK internal (not served by any registry): an ad response.
package k4;

public class w_2 {
}
