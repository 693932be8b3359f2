// Stand-in for the merged Crashlytics DeferredHandler lambda class (kind 10 = native component available). Constructor only.
package callbacks;

public class ProviderCallback {
    public final Object owner;
    public final int kind;

    public ProviderCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
