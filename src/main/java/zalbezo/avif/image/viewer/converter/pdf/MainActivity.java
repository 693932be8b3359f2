/*
 * Runs the main screen of an AVIF viewer and converter: a tabbed pager whose pages the code
 * addresses as 0, 1 and 2, with bottom action buttons and a banner ad. onCreate builds and checks
 * the layout, wires tabs, pager, selection callbacks, buttons and broadcast receivers, then passes
 * any images in the launching intent to loadImages, which opens ImageViewerActivity through the
 * shared AppState. The SelectionManager kept in AppState decides how back presses behave and which
 * options-menu items are shown. onResume registers the two receivers that onCreate builds and
 * onPause unregisters them. Both onCreate and onResume call resetPendingNotifications, which
 * reacts once to a finished conversion.
 */
package zalbezo.avif.image.viewer.converter.pdf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SearchView;
import androidx.viewpager2.widget.ViewPager2;

import app.ads.AdHelper;

import alerts.AlertButtonListener;

import availability.AvailabilityChecker;

import app.compat.CompatActivity;
import base.EventReceiver;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.converter.AlbumFolderFragment;

import dialogs.LanguageChoiceListener;

import app.document.UriDocument;

import zalbezo.incomegenerator.income.PurchaseRevenue;

import app.document.DocumentResolver;

import app.gallery.GalleryAdapter;
import gallery.MainPagerAdapter;

import language.Language;
import language.LanguageRepository;

import app.ui.ScreenHelpers;
import app.ui.listeners.CompletionCallback;
import app.ui.listeners.ConversionStartListener;
import app.ui.listeners.ConversionTypeListener;
import app.ui.listeners.DismissAndFinishListener;
import app.ui.listeners.MainActivityActionListener;
import app.ui.listeners.MainActivityCallbacks;
import app.ui.listeners.MainActivityClickListener;
import listeners.SelectablePage;

import media.MediaItem;

import notifications.ChannelFactory;

import pages.PageHolder;

import paging.PageListener;

import prefs.Prefs;

import rating.RateApp;
import rating.RatingPrompt;

import receivers.ReceiverFactory;

import search.SearchExpandListener;

import app.conversion.SelectionManager;

import spare.SpareHelper;

import app.state.AppState;

import app.storage.DataHolder;

import tabs.MainTabListener;

import viewmodel.MainViewModel;

import views.ActivityBinding;
import views.ViewLookup;

import java.util.ArrayList;

public class MainActivity extends CompatActivity {
    public ActivityBinding binding;
    public AdHelper adManager;
    /**
     * Starts as an empty string rather than null.
     */
    public String searchQuery = "";
    /**
     * Each refresher may stay null; the refresh menu action calls only those that are set.
     */
    public CompletionCallback firstRefresher;
    public CompletionCallback secondRefresher;
    public CompletionCallback thirdRefresher;
    /**
     * Targets of the select-all menu action for pages 0, 1 and any later index; each is
     * null-checked before use.
     */
    public SelectablePage firstPage;
    public PageHolder secondPage;
    public SelectablePage thirdPage;
    /**
     * Built in onCreate but registered only in onResume, for the "finished_conversion" and
     * "converting" actions.
     */
    public EventReceiver finishedReceiver;
    public EventReceiver convertingReceiver;
    /**
     * Created in onCreate from this activity.
     */
    public DataHolder adHelper;
    public SpareHelper spareHelper;
    /**
     * Both host and activity are set to this in onCreate and serve as the Context for later calls,
     * so they are null before onCreate runs.
     */
    public MainActivity host;

    public MainActivity activity;
    public SearchView searchView;
    public MenuItem searchItem;

    public static final int DEFAULT_INDEX = 0;
    public ArrayList pendingItems;
    public DataHolder conversionProgress;
    /**
     * Taken from ViewModelProvider, so the same instance survives configuration changes of this
     * activity.
     */
    public MainViewModel viewModel;
    // The converted-files record of the last PDF made from the selection.
    public String pdfOutput;

    @Override
    public final void onBackPressed() {
        SelectionManager selection = AppState.selection;

        if (selection.selectionMode) {
            selection.exitSelectionMode();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Android requires window features to be requested before content is set, so this must
        // stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Inflated with no parent; the root is later cast to RelativeLayout for the binding.
        View view = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        RelativeLayout adContainer = (RelativeLayout) ViewLookup.findChildView(view, R.id.adContainer);
        LinearLayout bottomControl = (LinearLayout) ViewLookup.findChildView(view, R.id.bottom_control);
        LinearLayout convertAll = (LinearLayout) ViewLookup.findChildView(view, R.id.convert_all);
        LinearLayout converter = (LinearLayout) ViewLookup.findChildView(view, R.id.converter);
        LinearLayout deleteImage = (LinearLayout) ViewLookup.findChildView(view, R.id.delete_image);
        LinearLayout functionControl = (LinearLayout) ViewLookup.findChildView(view, R.id.function_control);
        LinearLayout openImage = (LinearLayout) ViewLookup.findChildView(view, R.id.open_image);
        LinearLayout selectionControl = (LinearLayout) ViewLookup.findChildView(view, R.id.selection_control);
        LinearLayout shareImage = (LinearLayout) ViewLookup.findChildView(view, R.id.share_image);
        TabLayout tabLayout = (TabLayout) ViewLookup.findChildView(view, R.id.tab_layout);
        ViewPager2 viewPager = (ViewPager2) ViewLookup.findChildView(view, R.id.view_pager);

        // Every view of the layout is required; report the first one that is missing
        int missingId = 0;
        if (adContainer == null) {
            missingId = R.id.adContainer;
        } else if (bottomControl == null) {
            missingId = R.id.bottom_control;
        } else if (convertAll == null) {
            missingId = R.id.convert_all;
        } else if (converter == null) {
            missingId = R.id.converter;
        } else if (deleteImage == null) {
            missingId = R.id.delete_image;
        } else if (functionControl == null) {
            missingId = R.id.function_control;
        } else if (openImage == null) {
            missingId = R.id.open_image;
        } else if (selectionControl == null) {
            missingId = R.id.selection_control;
        } else if (shareImage == null) {
            missingId = R.id.share_image;
        } else if (tabLayout == null) {
            missingId = R.id.tab_layout;
        } else if (viewPager == null) {
            missingId = R.id.view_pager;
        }
        // Android resource IDs are never 0, so a value of 0 means every view was found. The check
        // runs before any state or listener is set up, so a broken layout fails at once with the
        // resource name in the message.
        if (missingId != 0) {
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // From here on, views are reached only through the binding.
        this.binding = new ActivityBinding((RelativeLayout) view, adContainer, bottomControl, convertAll, converter,
                deleteImage, functionControl, openImage, selectionControl, shareImage, tabLayout, viewPager);
        setContentView(this.binding.root);

        MainActivity.this.host = this;
        activity = this;

        MainPagerAdapter adapter = new MainPagerAdapter(this);
        this.binding.viewPager.setAdapter(adapter);

        // The mediator keeps tabs and pager pages in step, and the listener sets up each tab.
        // attach needs the pager's adapter to be set already, which is why the adapter is assigned
        // first.
        TabLayoutMediator mediator = new TabLayoutMediator(this.binding.tabLayout, this.binding.viewPager, new ConversionStartListener(this));
        mediator.attach();

        this.binding.tabLayout.addOnTabSelectedListener(new MainTabListener(this));

        this.binding.viewPager.registerOnPageChangeCallback(new PageListener(this, 3));

        // searchItem is assigned only in onCreateOptionsMenu, so this call has a visible effect
        // only once the menu exists.
        updateSearchVisibility();

        Context global = this.host;

        NotificationManager notificationManager = (NotificationManager) global.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26, so older versions skip channel creation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = ChannelFactory.create(global.getString(R.string.app_name));
            notificationManager.createNotificationChannel(notificationChannel);
            NotificationManager m = global.getSystemService(NotificationManager.class);
            m.createNotificationChannel(notificationChannel);
        }
        // Clears this app's notifications at startup; any failure is swallowed so startup
        // continues.
        try {
            this.host.getSystemService(NotificationManager.class).cancelAll();
        } catch (Exception e) {
        }

        this.adHelper = new DataHolder(activity);

        this.viewModel = new ViewModelProvider(this).get(MainViewModel.class);

        // Each creation of this activity replaces the static SelectionManager in AppState. Changes
        // and exits report to MainActivityCallbacks, and entering selection mode reports to
        // ConversionTypeListener.
        AppState.selection = new SelectionManager();
        AppState.selection.changeListener = new MainActivityCallbacks(this);
        AppState.selection.enterListener = new ConversionTypeListener(this);
        AppState.selection.exitListener = new MainActivityCallbacks(this);

        // The second constructor argument tells the shared listener class which button it serves;
        // each button gets its own value.
        this.binding.openImage.setOnClickListener(new MainActivityClickListener(this, 0));
        this.binding.converter.setOnClickListener(new MainActivityClickListener(this, 1));

        this.binding.deleteImage.setOnClickListener(new MainActivityActionListener(this, 1));
        this.binding.shareImage.setOnClickListener(new MainActivityActionListener(this, 0));

        this.binding.convertAll.setOnClickListener(new MainActivityClickListener(this, 2));

        // The receivers only need to exist here; registration waits for onResume so that they are
        // active only while the screen is in the foreground.
        this.finishedReceiver = ReceiverFactory.create(new MainActivityCallbacks(this));
        this.convertingReceiver = ReceiverFactory.create(new ConversionTypeListener(this));

        this.adManager = new AdHelper(this.activity, 23);
        // The banner is loaded into the adContainer view checked above.
        this.adManager.loadBannerAd(this.binding.adContainer);

        RatingPrompt helper = new RatingPrompt(this.activity, this.host);
        helper.launchLimit = 6;

        // Counts launches in "value" and triggers the helper once the count reaches its limit
        if (helper.context.getSharedPreferences(helper.context.getPackageName(), Context.MODE_PRIVATE).getInt("status", 1) != helper.context.getSharedPreferences(helper.context.getPackageName(), Context.MODE_PRIVATE).getInt("showed", 0)) {
            // Any failure while reading or writing preferences or showing the prompt is swallowed.
            try {
                int i = helper.context.getSharedPreferences(helper.context.getPackageName(), Context.MODE_PRIVATE).getInt("value", 0);
                int limit = helper.launchLimit;
                // With the limit of 6 set on the helper above and "value" defaulting to 0,
                // launches one to six store 1 through 6. The seventh reads 6, calls show and stores
                // 0, so the call repeats every seventh counted launch. No launch is counted while
                // "status" equals "showed".
                if (i == limit) {
                    helper.show();
                    Prefs.putInt(0, helper.context, "value");
                } else {
                    Prefs.putInt(i + 1, helper.context, "value");
                }
            } catch (Exception e) {
            }
        }

        // Placed after the binding and view model are set, since the method uses both.
        resetPendingNotifications();

        try {
            if (this.getIntent() != null) {
                Intent intent = getIntent();
                ArrayList<Uri> uris = new ArrayList<>();
                if (intent != null) {
                    // When ClipData is present, its URIs are used and getData is ignored;
                    // otherwise the single data URI is used. Null items and null URIs are skipped.
                    if (intent.getClipData() == null) {
                        Uri uri = intent.getData();
                        if (uri != null) {
                            uris.add(uri);
                        }
                    } else if (intent.getClipData() != null) {
                        ClipData clipData = intent.getClipData();
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            if (item != null) {
                                Uri uri = item.getUri();
                                if (uri != null) {
                                    uris.add(uri);
                                }
                            }
                        }
                    }
                    try {
                        // For example, sharing two images gives ClipData with two items, so uris
                        // holds 2 entries and loadImages runs. An intent with no data gives an
                        // empty list and nothing is loaded.
                        if (uris.size() > 0) {
                            // Passing true hands the finish flag to the dialog listener that is
                            // shown when no AVIF file is found.
                            this.loadImages(uris, true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);

        // Both are stored so that updateSearchVisibility can toggle the search item later.
        this.searchItem = menu.findItem(R.id.search_bar);
        this.searchView = (SearchView) this.searchItem.getActionView();

        this.searchItem.setOnActionExpandListener(new SearchExpandListener(this, 1, menu));

        this.searchView.setOnQueryTextListener(new MainActivityCallbacks(this));

        // Depends on AppState.selection, which onCreate assigns.
        if (AppState.selection.selectionMode) {
            menu.findItem(R.id.select_all).setVisible(true);
            menu.findItem(R.id.cancel_all).setVisible(true);
            menu.findItem(R.id.refresh).setVisible(false);

            menu.findItem(R.id.language).setVisible(false);
            menu.findItem(R.id.remove_ads).setVisible(false);
            menu.findItem(R.id.share_app).setVisible(false);
            menu.findItem(R.id.rate_app).setVisible(false);
            menu.findItem(R.id.privacy_policy).setVisible(false);
            menu.findItem(R.id.contact_us).setVisible(false);
            menu.findItem(R.id.exit_app).setVisible(false);
        } else {
            menu.findItem(R.id.select_all).setVisible(false);
            menu.findItem(R.id.cancel_all).setVisible(false);
            menu.findItem(R.id.refresh).setVisible(true);

            menu.findItem(R.id.share_app).setVisible(true);
            menu.findItem(R.id.remove_ads).setVisible(true);
            menu.findItem(R.id.language).setVisible(true);
            menu.findItem(R.id.rate_app).setVisible(true);
            menu.findItem(R.id.privacy_policy).setVisible(true);
            menu.findItem(R.id.contact_us).setVisible(true);
            menu.findItem(R.id.exit_app).setVisible(true);

            updateSearchVisibility();
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.select_all) {
            // Page 0 and any index from 2 up call selectAll on their page. Page 1 instead
            // refreshes the cache and view of the AlbumFolderFragment's grid adapter, which
            // requires secondPage.fragment to be an AlbumFolderFragment.
            if (this.binding.viewPager.getCurrentItem() == 0) {
                if (this.firstPage != null) {
                    this.firstPage.selectAll();
                }
            } else if (this.binding.viewPager.getCurrentItem() == 1) {
                if (this.secondPage != null) {
                    GalleryAdapter adapter = ((AlbumFolderFragment) this.secondPage.fragment).gridAdapter;
                    if (adapter != null) {
                        adapter.refreshCache();
                        ((AlbumFolderFragment) this.secondPage.fragment).gridAdapter.refreshView();
                    }
                }

            } else {
                if (this.thirdPage != null) {
                    this.thirdPage.selectAll();
                }
            }
        }

        if (id == R.id.refresh) {
            // All three refreshers run every time, the current page's first. On page 0 the order
            // is first, second, third; on page 1 it is second, first, third; on any other page it
            // is third, second, first.
            if (this.binding.viewPager.getCurrentItem() == 0) {
                if (this.firstRefresher != null) {
                    this.firstRefresher.onComplete();
                }

                if (this.secondRefresher != null) {
                    this.secondRefresher.onComplete();
                }

                if (this.thirdRefresher != null) {
                    this.thirdRefresher.onComplete();
                }
            } else if (this.binding.viewPager.getCurrentItem() == 1) {
                if (this.secondRefresher != null) {
                    this.secondRefresher.onComplete();
                }

                if (this.firstRefresher != null) {
                    this.firstRefresher.onComplete();
                }

                if (this.thirdRefresher != null) {
                    this.thirdRefresher.onComplete();
                }
            } else {
                if (this.thirdRefresher != null) {
                    this.thirdRefresher.onComplete();
                }

                if (this.secondRefresher != null) {
                    this.secondRefresher.onComplete();
                }

                if (this.firstRefresher != null) {
                    this.firstRefresher.onComplete();
                }
            }
        }

        if (id == R.id.cancel_all) {
            AppState.selection.exitSelectionMode();
        }

        if (id == R.id.language) {
            if (activity != null && this.host != null) {
                LanguageRepository languageRepository = new LanguageRepository();

                // Up to API 33 an in-app dialog is shown. Later versions open the system's per-app
                // language settings instead.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU) {
                    String[] languages = activity.getResources().getStringArray(R.array.languages);
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(activity.getString(R.string.select_language));

                    // Read from the preference file named after the package, the same file the
                    // launch counter uses.
                    String selectedCode = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).getString("language", "en");
                    ArrayList<Language> languageData = LanguageRepository.getLanguages();
                    int selectedIndex = 0;
                    // The index found in the data list is used as the checked row of the string
                    // array. The languages array must therefore list entries in the same order as
                    // LanguageRepository.getLanguages(). If the stored code is not found, the first row is checked. When no
                    // code is stored, "en" is looked up.
                    for (int i = 0; i < languageData.size(); i++) {
                        if (languageData.get(i).code.equalsIgnoreCase(selectedCode)) {
                            selectedIndex = i;
                            break;
                        }
                    }

                    builder.setSingleChoiceItems(languages, selectedIndex, new LanguageChoiceListener(languageRepository, 2, activity));

                    AlertDialog dialog = builder.create();
                    dialog.show();

                    // Set as soon as the dialog opens, whether or not a language is chosen.
                    Prefs.putBoolean(activity, "language_shown", true);
                } else {
                    Intent langintent = new Intent(Settings.ACTION_APP_LOCALE_SETTINGS);
                    // The package URI tells the settings screen which app's language to show.
                    langintent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivity(langintent);
                }
            }
        }

        if (id == R.id.remove_ads) {
            // Opens PurchaseRevenue from the ad manager's primary object as an Activity; nothing
            // happens when the manager or its primary is null.
            AdHelper m = this.adManager;
            if (m != null && (Activity) m.primary != null) {
                ((Activity) m.primary).startActivity(new Intent(((Activity) m.primary), PurchaseRevenue.class));
            }
        }

        if (id == R.id.privacy_policy) {
            // The URL comes from a string resource and is opened with ACTION_VIEW.
            Context context = this.host;
            String url = context.getString(R.string.privacy_policy);
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            context.startActivity(i);
        }

        if (id == R.id.rate_app) {
            RateApp.open(this.host);
        }

        if (id == R.id.contact_us) {
            Context context = this.host;
            // ACTION_SENDTO with a mailto: URI limits the targets to email apps.
            Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO);
            emailIntent.setData(Uri.parse("mailto:"));
            emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"contact@support.example"});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
            Intent intent = Intent.createChooser(emailIntent, context.getString(R.string.prompt_choose_email_client));
            // The check uses emailIntent rather than the chooser, because a chooser intent
            // resolves even when no email app is installed. When none is found, an info dialog
            // that cannot be cancelled is shown instead.
            if (emailIntent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            } else {
                String title = context.getString(R.string.info);
                String message = context.getString(R.string.prompt_email_client_not_found);
                new AlertDialog.Builder(context)
                        .setCancelable(false)
                        .setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(R.string.okay, new AlertButtonListener(1))
                        .create()
                        .show();
            }
        }

        if (id == R.id.share_app) {
            Context context = this.host;
            boolean available = AvailabilityChecker.instance.check(context, AvailabilityChecker.requiredCode) == 0;

            // Sharing is offered only when the availability check reports success
            if (available) {
                // The same text, the app name plus a link built from a resource prefix and the
                // package name, is used as both body and subject.
                String playstoreLink = context.getString(R.string.rate_us_play_store) + context.getPackageName();
                String playStore = context.getString(R.string.app_name) + "\n" + playstoreLink;
                Intent inviteIntent = new Intent(Intent.ACTION_SEND);
                inviteIntent.setType("text/plain");
                inviteIntent.putExtra(Intent.EXTRA_TEXT, playStore);
                inviteIntent.putExtra(Intent.EXTRA_SUBJECT, playStore);
                Intent shareIntent = Intent.createChooser(inviteIntent, context.getString(R.string.prompt_share));
                context.startActivity(shareIntent);
            }
        }

        if (id == R.id.exit_app) {
            // Closes only this activity.
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        try {
            if (this.convertingReceiver != null && this.finishedReceiver != null) {
                unregisterReceiver(this.finishedReceiver);
                unregisterReceiver(this.convertingReceiver);
            }
        } catch (Exception e) {
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        resetPendingNotifications();

        if (this.convertingReceiver != null && this.finishedReceiver != null) {
            // The RECEIVER_NOT_EXPORTED flag exists from API 33 and keeps these receivers from
            // getting broadcasts sent by other apps.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(this.finishedReceiver, new IntentFilter("finished_conversion"), Context.RECEIVER_NOT_EXPORTED);
                registerReceiver(this.convertingReceiver, new IntentFilter("converting"), Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(this.finishedReceiver, new IntentFilter("finished_conversion"));
                registerReceiver(this.convertingReceiver, new IntentFilter("converting"));
            }
        }

        super.onResume();
    }

    public final void loadImages(ArrayList<Uri> uris, boolean finish) {
        // Each URI is turned into a document. A document is kept only if it exists and the result
        // of ScreenHelpers.extensionOf for its name equals ".avif" or ".avifs", ignoring case. Each kept item stores
        // the URI string and the document size.
        ArrayList<MediaItem> imageList = new ArrayList<>();

        for (Uri uri : uris) {
            if (uri != null) {
                UriDocument document = DocumentResolver.resolve(this.host, uri);
                // URIs whose documents do not exist, or that have no display name, are skipped.
                if (document.exists()) {
                    String name = document.getDisplayName();
                    if (name == null) {
                        continue;
                    } else {
                        String extension = ScreenHelpers.extensionOf(name);
                        if (extension.equalsIgnoreCase(".avif") || extension.equalsIgnoreCase(".avifs")) {
                            MediaItem file = new MediaItem(String.valueOf(uri), document.getSize());
                            imageList.add(file);
                        }
                    }
                }
            }
        }

        // With no kept item, a message is shown and the finish flag is passed on to its dismiss
        // listener.
        if (imageList.size() < 1) {
            ScreenHelpers.showMessage(this.host, this.getString(R.string.select_an_avif_file), this.getString(R.string.ok), "", new DismissAndFinishListener(this, finish), null, false);
        } else {
            // The list goes to the viewer through the AppState singleton rather than intent
            // extras. The index is reset to 0 so the viewer starts at the first kept image.
            AppState.getInstance().images = imageList;
            AppState.getInstance().currentIndex = 0;
            Intent i = new Intent(this.host, ImageViewerActivity.class);
            startActivity(i);
        }
    }

    public final void resetPendingNotifications() {
        // Acts only when AppState marks a conversion as done. Clearing the flag at the end means
        // the page switch and refresh happen once per finished conversion, even though onCreate
        // and onResume both call this method.
        if (AppState.getInstance().converted) {

            try {
                NotificationManager m = this.host.getSystemService(NotificationManager.class);
                m.cancelAll();
            } catch (Exception e) {
            }

            // If page 2 is already shown it is only refreshed; otherwise the pager scrolls to page
            // 2 with animation and the view model is refreshed.
            if (this.binding.viewPager != null) {
                if (this.binding.viewPager.getCurrentItem() == 2) {
                    if (this.viewModel != null) {
                        this.viewModel.refresh(activity);
                    }
                } else {
                    this.binding.viewPager.setCurrentItem(2, true);
                    this.viewModel.refresh(activity);
                }
            }

            AppState.getInstance().converted = false;
        }
    }

    public final void updateSearchVisibility() {
        // Search is hidden on pages 0 and 1 and shown on every other page. It does nothing until
        // onCreateOptionsMenu has stored the menu item.
        if (this.binding.viewPager.getCurrentItem() == 0 || this.binding.viewPager.getCurrentItem() == 1) {
            if (this.searchItem != null) {
                this.searchItem.setVisible(false);
            }
        } else {
            if (this.searchView != null) {
                this.searchItem.setVisible(true);
            }
        }
    }
}
