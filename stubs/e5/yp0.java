// Stand-in for an ads SDK internal (not served by any registry): an ad controller.
package e5;

public class yp0 {

    public static class Ctl {
        public void a() {
        }
    }

    public static class Ui {
        public void I() {
        }
    }

    public Ctl m() {
        return new Ctl();
    }

    public Ctl p() {
        return new Ctl();
    }

    public Ui l() {
        return new Ui();
    }
}
