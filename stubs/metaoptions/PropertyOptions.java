// Stand-in for Adobe XMPCore PropertyOptions (512 = ARRAY, 1024 = ARRAY_ORDERED).
package metaoptions;

public class PropertyOptions {
    public final int options;

    public PropertyOptions(int options, int unused) {
        this.options = options;
    }
}
