// Stand-in for the object a androidx.webkit boundary proxy forwards to (the real handler takes any Object). Type only.
package proxytarget;

public class ProxyTarget {
}
