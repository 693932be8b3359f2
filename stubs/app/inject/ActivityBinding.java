// Stand-in for the UMP consent SDK's Dagger component (its providers, read by DataHolder kind 10).
package app.inject;

public class ActivityBinding {
    public Object applicationProvider;
    public Object settingsProvider;
    public Object clockProvider;
    public Object executorProvider;
    public Object storageProvider;
    // Added for AdHelper (consent start-up): the consent information and the form loader of the
    // app's one UMP component, which from(Context) builds on first use.
    public Object consentInfoProvider;
    public Object formLoaderProvider;
    private static ActivityBinding instance;

    public static synchronized ActivityBinding from(android.content.Context context) {
        if (instance == null) {
            ActivityBinding binding = new ActivityBinding();
            consent.ConsentInfo consentInfo = new consent.ConsentInfo();
            consent.FormLoader formLoader = new consent.FormLoader(binding);
            binding.consentInfoProvider = (Provider) () -> consentInfo;
            binding.formLoaderProvider = (Provider) () -> formLoader;
            instance = binding;
        }
        return instance;
    }
}
