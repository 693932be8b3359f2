// Stand-in for the Google User Messaging Platform (UMP) consent SDK's form subcomponent builder,
// as renamed in the shrunk build: the form configuration and the root component it is built from.
package consentform;

import app.inject.ModuleInstance;

public class FormSession {
    public ModuleInstance config;
    public Object binding;

    public FormSession(Object binding) {
        this.binding = binding;
    }
}
