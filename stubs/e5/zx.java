// Stand-in for an ads SDK internal (not served by any registry): an engine holder.
package e5;

public class zx {

    public static class Ref {
        public void r() {
        }
    }

    public Ref o = new Ref();
}
