// Stand-in for the Google Mobile Ads SDK's VersionInfoParcel-style spec (four ints) passed to v00.a.
package app.display;

public class ViewSpec {
    public final int a;
    public final int b;
    public final int c;
    public final int d;

    public ViewSpec(int a, int b, int c, int d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
