/*
 * Dynamic proxy handler that forwards each proxied call to a stored delegate, matching the method
 * by name and parameter types. The declaring type is loaded, and initialized, through the
 * delegate's own class loader. As a result, the lookup targets the type as that loader sees it,
 * rather than the proxy's copy.
 */
package galnelio;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import proxytarget.ProxyTarget;

public final class ReflectiveDelegateHandler implements InvocationHandler
{
    // Calls the same-named method on the delegate, resolving its declaring type through the delegate's class loader
    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable
    {
        Object target = delegate;
        ClassLoader classLoader = target.getClass().getClassLoader();
        try {
            Class<?> declaringClass = Class.forName(method.getDeclaringClass().getName(), true, classLoader);
            Class<?>[] parameterTypes = method.getParameterTypes();
            return declaringClass.getDeclaredMethod(method.getName(), parameterTypes).invoke(target, args);
        } catch (InvocationTargetException e) {
            // Rethrows the delegate's own exception instead of the reflective wrapper.
            throw e.getTargetException();
        } catch (ReflectiveOperationException e) {
            // Lookup or access failures become unchecked and name the method.
            throw new RuntimeException("Reflection failed for method " + method, e);
        }
    }

    public final Object delegate;

    public ReflectiveDelegateHandler(ProxyTarget target)
    {
        delegate = target;
    }

}
