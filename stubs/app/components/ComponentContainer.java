// Stand-in for firebase-components ComponentContainer with the lookups DataHolder kind 11 implements.
package app.components;

import java.util.Set;

import app.providers.ComponentProvider;
import app.providers.Deferred;

public interface ComponentContainer {
    Object getService(Class cls);

    Object getInstance(TypeKey key);

    Deferred getDeferred(TypeKey key);

    ComponentProvider getProvider(TypeKey key);

    Set getSetOf(TypeKey key);

    ComponentProvider getOptionalProvider(TypeKey key);

    ComponentProvider getProviderByClass(Class cls);
}
