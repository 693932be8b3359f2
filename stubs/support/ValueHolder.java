// Stand-in for Guava MoreObjects.ToStringHelper.ValueHolder: one value and the next holder.
package support;

public class ValueHolder {
    public Object next;
    public Object value;
}
