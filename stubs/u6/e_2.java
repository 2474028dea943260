// Stand-in for the consent platform's ConsentRequestParameters and its builder.
package u6;

public final class e_2 {

    public e_2(a_2 builder) {
    }

    public static final class a_2 {
        public u6.a_2 a;
    }
}
