// Stand-in for firebase-components Dependency: the injection kind (0 direct, 1 provider, 2 deferred), the key and whether it is a set.
package app.components;

public class Dependency {
    public int injection;
    public TypeKey key;
    public int type;

    public boolean isSet() {
        return type == 2;
    }
}
