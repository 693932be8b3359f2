// Stand-in for Guava MoreObjects.ToStringHelper: a class name and a linked list of values.
package text;

import support.ValueHolder;

public class ToStringBuilder {
    public final String className;
    public final ValueHolder head = new ValueHolder();
    public Object tail = head;

    public ToStringBuilder(String className, int unused) {
        this.className = className;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(className).append('{');
        String separator = "";
        for (ValueHolder h = (ValueHolder) head.next; h != null; h = (ValueHolder) h.next) {
            // Only the bare value is written, unlike Guava, which writes name=value for named
            // entries and prints array contents.
            sb.append(separator).append(h.value);
            separator = ", ";
        }
        return sb.append('}').toString();
    }
}
