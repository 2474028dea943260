// Stand-in for the ads SDK's ad request and its builder.
package adunit;

public final class AdParams {

    public static final class Builder {
        public AdParams build() {
            return new AdParams();
        }
    }
}
