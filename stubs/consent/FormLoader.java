// Stand-in for the Google User Messaging Platform (UMP) consent SDK's form loader, as renamed in
// the shrunk build. formRef holds the form configuration of the last consent-info update (none
// here: the stand-in update never makes a form available), formHolderProvider makes a new form
// subcomponent builder.
package consent;

import java.util.concurrent.atomic.AtomicReference;

import app.inject.Provider;
import consentform.FormSession;

public class FormLoader {
    public final AtomicReference formRef = new AtomicReference();
    public final Provider formHolderProvider;

    public FormLoader(Object binding) {
        this.formHolderProvider = () -> new FormSession(binding);
    }
}
