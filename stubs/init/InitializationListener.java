// Stand-in for the ads SDK's initialisation listener, in the form MyCreation's listeners implement.
package init;

public interface InitializationListener {
    void onComplete();
}
