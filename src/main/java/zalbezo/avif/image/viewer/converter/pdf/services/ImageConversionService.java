/*
 * Turns each start command's sources into ConversionRequests and either begins a batch or appends
 * them to the running one. pendingQueue, currentIndex and totalCount are the shared state, and
 * conversionCallback is handed to every ConversionTask. onStartCommand always refreshes the
 * foreground notification first, and it starts a task on the queue's head only when no batch is
 * running. stopConversion, reached through the registered receiver, cancels and clears the queue
 * before handing control to the callback through DispatchRunnable.
 */
package zalbezo.avif.image.viewer.converter.pdf.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import app.conversion.ConversionTask;
import app.converter.DispatchRunnable;
import model.ConversionRequest;
import notifications.ChannelFactory;
import tasks.TaskHolder;
import zalbezo.avif.image.viewer.converter.pdf.R;

import java.util.ArrayList;

/**
 * The foreground service that converts a batch of images, one ConversionTask at a time.
 * Started with the extras image_list (the sources), from_uri (true when they are content URIs)
 * and image_format (the output extension, ".avif" for conversion to AVIF). It shows the progress
 * "(i/n)" in a notification on ChannelFactory's channel and, unless suppressBroadcast, broadcasts
 * it as "converting"; ConversionTask chains the requests and, after the last one, broadcasts
 * "finished_conversion", posts the final notification under foregroundId and stops the service.
 * A "stop_conversion" broadcast stops the batch.
 */
public class ImageConversionService extends Service {
    /**
     * Set when the user hides the progress dialog: the "converting" broadcasts stop until the
     * next batch starts.
     */
    public static boolean suppressBroadcast;

    public Context serviceContext;
    /**
     * Finished images so far, the i of (i/n); this class sets it to 0 only when a new batch
     * starts.
     */
    public int currentIndex;
    /**
     * Set to the queue's size after new requests are added, e.g. 2 queued plus 3 new gives n = 5.
     */
    public int totalCount;
    public NotificationManager notificationManager;
    public NotificationCompat.Builder notificationBuilder;
    // The progress notification (the foreground one) and the final one; they must differ, or the
    // final notification would go away with the service.
    public int notificationId = 1001;
    public int foregroundId = 1002;
    public ConversionTask conversionTask;
    /**
     * Holds ConversionRequest items; only the head is passed to the task started here.
     */
    public ArrayList pendingQueue;
    public TaskHolder conversionCallback;
    /**
     * True from the first task's start until stopConversion; while true, further start commands
     * only extend the queue.
     */
    public boolean started;
    public BroadcastReceiver stopReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        this.serviceContext = this;
        this.notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        this.conversionCallback = new TaskHolder(this);
        this.stopReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                stopConversion();
            }
        };
        // Android 13 added the exported flag for runtime receivers; NOT_EXPORTED limits the stop
        // receiver to broadcasts from this app, such as the notification's stop action.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(this.stopReceiver, new IntentFilter("stop_conversion"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(this.stopReceiver, new IntentFilter("stop_conversion"));
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent gives no sources, no fromUri and no extension, so with no running batch
        // the service stops itself below.
        ArrayList<String> sources = intent != null ? intent.getStringArrayListExtra("image_list") : null;
        boolean fromUri = intent != null && intent.getBooleanExtra("from_uri", false);
        String extension = intent != null ? intent.getStringExtra("image_format") : null;
        ArrayList requests = new ArrayList();
        if (sources != null) {
            for (String source : sources) {
                // The flag is true only for ".avif"; a null extension gives false without a
                // NullPointerException because the literal is the receiver of equals.
                requests.add(new ConversionRequest(source, fromUri, extension, ".avif".equals(extension)));
            }
        }
        if (this.started && this.pendingQueue != null) {
            // A batch is running: the new images join its queue.
            this.pendingQueue.addAll(requests);
            this.totalCount = this.pendingQueue.size();
        } else {
            this.pendingQueue = requests;
            this.totalCount = requests.size();
            this.currentIndex = 0;
        }
        // Runs before the early returns, so every start command, even an empty one, puts the
        // service in the foreground with a fresh (i/n) text.
        startForegroundNotification();
        // A running batch keeps its task; this command only changed the queue and the
        // notification's total.
        if (this.started) {
            return START_NOT_STICKY;
        }
        if (this.pendingQueue.isEmpty()) {
            stopSelf();
            return START_NOT_STICKY;
        }
        // The first broadcast reports (0/n) before any image is finished.
        broadcastProgress();
        this.conversionTask = new ConversionTask(this.serviceContext, (ConversionRequest) this.pendingQueue.get(0), this.conversionCallback);
        this.conversionTask.execute(new String[0]);
        // Set only after execute, so any start command arriving later appends to the queue instead
        // of launching a second task.
        this.started = true;
        return START_NOT_STICKY;
    }

    private void startForegroundNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // MainActivity creates the channel too; creating an existing channel changes nothing.
            NotificationChannel channel = ChannelFactory.create(getString(R.string.app_name));
            this.notificationManager.createNotificationChannel(channel);
        }
        // setPackage keeps the broadcast inside this app, matching the not-exported receiver;
        // Android 12 onward requires PendingIntents to state their mutability, and FLAG_IMMUTABLE
        // is that flag.
        Intent stopIntent = new Intent("stop_conversion");
        stopIntent.setPackage(getPackageName());
        PendingIntent stopPending = PendingIntent.getBroadcast(this, 0, stopIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The builder is rebuilt on each call; setOnlyAlertOnce keeps later posts under the same
        // id from sounding or vibrating again.
        this.notificationBuilder = new NotificationCompat.Builder(this, ChannelFactory.ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(progressText())
                .setOnlyAlertOnce(true)
                .addAction(0, getString(R.string.converting_stop), stopPending);
        // From API 29 the type argument declares dataSync use, which Android checks against the
        // type declared for the service in the manifest.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(this.notificationId, this.notificationBuilder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
        } else {
            startForeground(this.notificationId, this.notificationBuilder.build());
        }
    }

    /**
     * "Converting image (i/n)", i being the number of finished images.
     */
    private String progressText() {
        // With currentIndex 2 and totalCount 5 the text ends in " (2/5)".
        return getString(R.string.converting_image) + " (" + this.currentIndex + "/" + this.totalCount + ")";
    }

    /**
     * Sends the progress as a "converting" broadcast (extra converting_message) for the progress
     * dialogs, unless the user hid them.
     */
    public void broadcastProgress() {
        if (suppressBroadcast) {
            return;
        }
        Intent intent = new Intent("converting");
        // The package restriction keeps progress broadcasts from reaching other apps.
        intent.setPackage(getPackageName());
        intent.putExtra("converting_message", progressText());
        this.serviceContext.sendBroadcast(intent);
    }

    /**
     * Cancels the running conversion, drops the rest of the queue and stops the service.
     */
    public void stopConversion() {
        // Cancelling, clearing and resetting started all happen before the callback, so a later
        // start command sees started false and begins a fresh batch.
        if (this.conversionTask != null) {
            this.conversionTask.cancel(true);
        }
        if (this.pendingQueue != null) {
            this.pendingQueue.clear();
        }
        this.started = false;
        // run() is called directly, so the callback runs at once on the receiver's thread.
        new DispatchRunnable(this.conversionCallback, 6).run();
    }

    @Override
    public void onDestroy() {
        // The null check and reset stop a second pass from unregistering twice, which would throw
        // IllegalArgumentException.
        if (this.stopReceiver != null) {
            unregisterReceiver(this.stopReceiver);
            this.stopReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // No binding is offered; clients only start the service.
        return null;
    }
}
