/*
 * Gathers several unrelated jobs behind three untyped slots, config, entries and holder, whose
 * contents are fixed by the constructor used. Each instance method casts the slots to the types it
 * expects, so it works only on an instance built by the matching constructor and otherwise fails
 * with ClassCastException or NullPointerException. The URL constructors feed buildUrl and
 * fetchResponse, with headers added through putHeader, and parseSettingsResponse turns the
 * response into JSON. The info-dictionary constructor builds a metadata model through
 * setDocumentInfo, which flushStream or writeMetadata later serializes. The writer constructor
 * gathers form elements through collectNodes, which applyRotation then registers, rotates and
 * writes, while the list constructors merge strings and floats into runs.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.internal.ads.bi;

import async.Continuation;
import gallery.MediaQuery;
import actions.ActionCallback;
import config.Logger;
import app.conversion.TaskCallback;
import dispatch.RequestFactory;
import document.DocumentException;
import document.PageBox;
import encoders.Encoder;
import encoders.EncodingException;
import encoders.ObjectEncoder;
import encoding.StreamEncoder;
import media.MediaItem;
import json.JsonText;
import viewmodel.FolderEntryAction;
import viewmodel.GalleryViewModel;
import metadata.Metadata;
import metadata.MetadataException;
import metadata.MetadataFactory;
import metamodel.MetadataModel;
import metaoptions.PropertyOptions;
import metaoptions.SerializeOptions;
import model.Payload;
import network.HttpResponse;
import registry.SchemaRegistry;
import settings.AppSettings;
import settings.SettingsRequest;
import streams.ChunkReader;
import streams.SourceStream;
import text.StringFormatter;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

import color.ArrayObject;
import color.BaseObject;
import color.DateConverter;
import color.Dictionary;
import color.DocumentWriter;
import color.FieldElement;
import color.FormElement;
import color.FormState;
import color.KeyName;
import color.Rectangle;
import color.Reference;
import color.StringObject;
import tasks.Task;
import tasks.Tasks;

/**
 * Multi-purpose helper whose three slots hold different state depending on the constructor used.
 */
public final class ReportSender implements Continuation, ChunkReader, TaskCallback {
    /**
     * What each slot holds depends on the constructor; config, for example, is a header map,
     * serializer options, a logger, a running float or a list of deferred elements.
     */
    public Object config;
    public Object entries;
    public Object holder;


    /**
     * Only kind 7 gets a list in holder, so only such an instance can take accumulateFloat or
     * appendString; every other kind leaves all three slots null.
     */
    public ReportSender(int kind) {
        if (kind != 7) {
            // only kind 7 starts with a list
        } else {
            holder = new ArrayList();
        }
    }

    /**
     * Slots are filled as given, with no checks or casts, so a wrong type shows up only when a
     * method later casts it.
     */
    public ReportSender(Object context, Object md, Object logger) {
        config = context;
        holder = md;
        entries = logger;
    }

    public ReportSender(Object smc, Object imco, Object device, int i3) {
        holder = smc;
        entries = imco;
        config = device;
    }

    /**
     * Prepares a GET: entries is the base URL, holder the query parameters, and config a fresh
     * header map that putHeader fills and fetchResponse sends.
     */
    public ReportSender(String url, HashMap queryParams) {
        this.entries = url;
        this.holder = queryParams;
        this.config = new HashMap();
    }

    /**
     * A null url throws IllegalArgumentException before any slot is set; parseSettingsResponse
     * later logs through the logger in config and names the URL in entries.
     */
    public ReportSender(String url, RequestFactory requestFactory) {
        Logger logger = Logger.shared;

        if (url == null) {
            throw new IllegalArgumentException("url must not be null.");
        }

        config = logger;
        holder = requestFactory;
        entries = url;
    }

    /**
     * Starts the string and float list with documentType as its first string run, unless it is
     * empty, which appendString skips.
     */
    public ReportSender(String documentType) {
        super();
        holder = new ArrayList();
        appendString(documentType);
    }

    /**
     * holder becomes the metadata model and config its serializer options; entries stays null
     * until an output stream is put there for flushStream.
     */
    public ReportSender(Dictionary page) throws IOException {
        entries = null;
        SerializeOptions writer = new SerializeOptions();
        // The same options object is shared by flushStream and writeMetadata.
        config = writer;


        writer.padding = 2000;
        // Makes sure the schema registry is loaded.
        SchemaRegistry writerPool = MetadataFactory.registry;

        MetadataModel xmpWriter = new MetadataModel();
        this.holder = xmpWriter;



        xmpWriter.root.name = "";


        // The Producer set here is overwritten if the info dictionary has its own Producer string,
        // since setDocumentInfo sets the same property; a MetadataException in this block is
        // swallowed and construction goes on.
        try {
            xmpWriter.setProperty("http://purl.org/dc/elements/1.1/", "format", "application/pdf");

            Metadata contentWriter = (Metadata) this.holder;
            String producer = bi.b().a;
            ((MetadataModel) contentWriter).setProperty("http://ns.adobe.com/pdf/1.3/", "Producer", producer);
        } catch (MetadataException unused) {
        }

        if (page != null) {
            // Copies the string entries of the info dictionary into the metadata.
            for (KeyName key1 : (Set<KeyName>) page.entries.keySet()) {
                BaseObject object = page.get(key1);
                // Only entries whose type code is 3 are read, as StringObject text; other entries,
                // and keys setDocumentInfo does not map, are dropped.
                if (object != null && object.type == 3) {

                    String title = ((StringObject) object).toText();

                    try {
                        setDocumentInfo(key1, title);
                    } catch (MetadataException e) {
                        // Only the message is kept, so the caller sees a checked I/O failure in
                        // place of the metadata error.
                        throw new IOException(e.getMessage());
                    }
                }
            }
        }

    }


    /**
     * entries collects form elements through collectNodes, config receives elements that
     * applyRotation defers to later pages, and holder is the form state those writes update.
     */
    public ReportSender(DocumentWriter script) {
        super();

        this.entries = new ArrayList();
        this.config = new ArrayList();

        this.holder = new FormState(script);
    }

    /**
     * config must already be the header map; any header whose request value is null is left out by
     * putHeader rather than sent empty, and the installation id comes from the provider the
     * request holds.
     */
    public static void addAppHeaders(ReportSender sender, SettingsRequest request) {

        putHeader(sender, "X-CRASHLYTICS-GOOGLE-APP-ID", request.googleAppId);


        putHeader(sender, "X-CRASHLYTICS-API-CLIENT-TYPE","android");
        putHeader(sender, "X-CRASHLYTICS-API-CLIENT-VERSION", "19.0.3");
        putHeader(sender, "Accept", "application/json");


        putHeader(sender, "X-CRASHLYTICS-DEVICE-MODEL", request.deviceModel);
        putHeader(sender, "X-CRASHLYTICS-OS-BUILD-VERSION", request.osBuildVersion);
        putHeader(sender, "X-CRASHLYTICS-OS-DISPLAY-VERSION", request.osDisplayVersion);

        putHeader(sender, "X-CRASHLYTICS-INSTALLATION-ID", ((InstallationIdProvider) request.installIdProvider).getInstallIds().installationId);
    }

    public static String buildUrl(String str, Map map) throws UnsupportedEncodingException {

        StringBuilder urlBuilder = new StringBuilder();

        Set<Map.Entry<String, String>> entrySet = map.entrySet();

        Iterator<Map.Entry<String, String>> iterator = entrySet.iterator();

        Map.Entry<String, String> next = iterator.next();

        String key = next.getKey();
        urlBuilder.append(key);
        urlBuilder.append("=");
        CharSequence value = next.getValue();
        String str2 = "";

        // A null value yields "key=" with nothing after it, not the text null.
        CharSequence encodedValue = value != null ? URLEncoder.encode((String) value, "UTF-8") : "";
        urlBuilder.append(encodedValue);

        while(iterator.hasNext()){

            Map.Entry<String, String> nextEntry = iterator.next();


            urlBuilder.append("&");


            String key2 = nextEntry.getKey();
            urlBuilder.append(key2);
            urlBuilder.append("=");


            CharSequence encodedValue2 = nextEntry.getValue();

            String encodedValue3 = encodedValue2 != null ? URLEncoder.encode((String) encodedValue2, "UTF-8") : str2;
            urlBuilder.append(encodedValue3);

        }

        String query = urlBuilder.toString();
        if (query.isEmpty()) {
            return str;
        }
        // With an existing query, e.g. "u?x=1", parameters follow an added "&", giving
        // "u?x=1&q=a+b"; a base already ending in "&" gets them directly.
        if (str.contains("?")) {
            return str + (!str.endsWith("&") ? "&".concat(query) : query);
        }
        return StringFormatter.concat(str, "?", query);
    }

    /**
     * source is an int turned into decimal text; instance is added only when neither null nor
     * empty, as TextUtils.isEmpty treats both alike.
     */
    public static HashMap buildReportParams(SettingsRequest settings) {
        HashMap params = new HashMap();

        params.put("build_version", settings.buildVersion);
        params.put("display_version", settings.displayVersion);
        params.put("source", Integer.toString(settings.source));

        String instance = settings.instanceId;

        if (!TextUtils.isEmpty(instance)) {
            params.put("instance", instance);
        }
        return params;
    }

    /**
     * A null value is skipped, so an earlier header with that name keeps its value; a non-null
     * value replaces it, as Map.put does.
     */
    public static void putHeader(ReportSender reportSender, String str, String str2) {
        if (str2 != null) {
            ((Map) reportSender.config).put(str, str2);
        }
    }


    /**
     * config holds the running float and the list's last element mirrors it: with config 1.5,
     * adding 2 stores 3.5 in both; a zero f changes nothing at all.
     */
    public final void accumulateFloat(float f) {

        if (f != 0.0f) {


            Float previous = (Float) this.config;


            if (previous != null) {


                this.config = new Float(previous.floatValue() + f);


                // A sum of exactly zero removes the last list element instead of storing zero.
                if (((Float) this.config).floatValue() != 0.0f) {

                    Float updatedValue = (Float) this.config;

                    ArrayList values = (ArrayList) this.holder;


                    values.set(values.size() - 1, updatedValue);
                } else {
                    ArrayList values = (ArrayList) this.holder;
                    values.remove(values.size() - 1);
                }
            } else {
                // With no running float, f starts a new list element that later calls add into.
                this.config = new Float(f);
                ((ArrayList) this.holder).add((Float) this.config);
            }

            // Clears the string run so a following appendString starts a new element rather than
            // merging.
            this.entries = null;
        }
    }

    // Stores the cached file list in the preferences and refreshes the media library.
    @Override
    public final void onComplete() {
        // holder is read as the Activity for preferences, config as the query whose paths are the
        // source, entries as the callback whose target is the gallery view model; a null activity
        // skips both preference writes but the model update still runs.
        Context activity = (Activity) this.holder;
        ArrayList<String> arrayList = ((MediaQuery) this.config).paths;

        int size = arrayList.size();


        if (activity != null) {
            SharedPreferences.Editor edit = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).edit();
            edit.putInt("CACHE_NUMBER_OF_FILES", size);
            edit.apply();
        }

        ArrayList<String> arrayList2 = new ArrayList<>();


        // Builds alternating index and path strings, e.g. paths [/a/x.jpg, /b/y.jpg] give 0,
        // /a/x.jpg, 1, /b/y.jpg, which the next loop pairs into {"0":"/a/x.jpg","1":"/b/y.jpg"}.
        for (int i = 0; i < arrayList.size(); i++) {

            String str = arrayList.get(i);
            arrayList2.add(String.valueOf(i));
            arrayList2.add(str);
        }


        String[] strArr = arrayList2.toArray(new String[arrayList2.size()]);


        JSONObject jSONObject = new JSONObject();
        for (int i2 = 0; i2 < strArr.length; i2 += 2) {
            try {

                Class<JsonText> cls = JsonText.class;

                Object value = strArr[i2 + 1];

                if (cls.isInstance(value)) {
                    if (((JsonText) value).jsonObject != null) {
                        value = ((JsonText) value).jsonObject;
                    } else if (((JsonText) value).jsonArray != null) {
                        value = ((JsonText) value).jsonArray;
                    }
                }

                // A null path is stored as JSONObject.NULL because JSONObject.put with a null
                // value removes the key instead.
                if (value == null) {
                    value = JSONObject.NULL;
                }
                jSONObject.put(strArr[i2], value);
            } catch (JSONException e) {
                // A JSONException only loses that one pair; the rest are still stored.
                e.printStackTrace();
            }
        }


        String jSONArray = new JsonText(jSONObject.toString()).toString();
        if (activity != null) {
            SharedPreferences.Editor edit2 = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).edit();
            edit2.putString("CACHE_FILES", jSONArray);
            edit2.apply();
        }



        ActionCallback listener = (ActionCallback) this.entries;

        if (listener != null){

            List<String> filePathList = ((MediaQuery) this.config).paths;
            Object obj = listener.target;

            if (filePathList != null){
                GalleryViewModel library = (GalleryViewModel) obj;

                // folderMap and the static folderNames are reset before regrouping, so groups from
                // an earlier scan are discarded; being static, folderNames is shared by every view
                // model instance.
                library.folderMap = new LinkedHashMap();

                GalleryViewModel.folderNames = new ArrayList<>();

                ArrayList arrayList3 = new ArrayList();

                for (String str2 : filePathList) {

                    File file = new File(str2);
                    // Paths whose file no longer exists are left out of the images and folders but
                    // still cause the image list to be posted again.
                    if (file.exists()){

                        MediaItem mediaItem = new MediaItem(str2, 0L);
                        mediaItem.isFilePath = true;
                        arrayList3.add(mediaItem);

                        file.lastModified();

                        String str3 = "";

                        // A path with no parent directory makes getParentFile return null; the
                        // NullPointerException is caught and the folder name stays empty.
                        try {
                            str3 = new File(str2).getParentFile().getName();
                        } catch (NullPointerException e2) {
                            e2.printStackTrace();
                        }

                        library.groupByFolder(str2, str3, true);
                    }


                    if (library.images == null){
                        library.images = new androidx.lifecycle.MutableLiveData();
                    }

                    // Posted once per path inside the loop, each time with the list gathered so
                    // far; postValue allows this call from a background thread.
                    library.images.postValue(arrayList3);
                }


                library.folderMap.forEach(new FolderEntryAction(1));


                ArrayList arrayList4 = GalleryViewModel.folderNames;
                // The folder list is posted only if folderNames is still non-null after the
                // per-folder actions run.
                if (arrayList4 != null){

                    if (library.folders == null){
                        library.folders = new androidx.lifecycle.MutableLiveData();
                    }

                    library.folders.postValue(arrayList4);
                    return;
                } else {
                    return;
                }
            }
            return;
        }
    }

    @Override
    public final void readChunk(int i, SourceStream source) throws IOException {

        // holder is the destination byte array and entries a one-element int array used as the
        // write offset; reading i bytes moves the offset by i, e.g. offset 100 and i 50 leave 150.
        // The source is closed even when the read throws.
        try {

            source.read((byte[]) this.holder, ((int[]) this.entries)[0], i);

            ((int[]) this.entries)[0] = i + ((int[]) this.entries)[0];
        } finally {
            source.close();
        }
    }


    public final void appendString(String str) {
        // Empty strings are ignored. A non-null run in entries is extended and replaces the list's
        // last element, so "ab" then "c" leave one element "abc"; otherwise the string starts a
        // new element.
        if (str.length() > 0) {

            if ((String) this.entries != null) {


                this.entries = StringFormatter.appendAll(new StringBuilder(), (String) this.entries, str);
                ArrayList  arrayList = (ArrayList)  this.holder;

                arrayList.set(arrayList.size() - 1, (String) this.entries);
            } else {
                this.entries = str;

                ((ArrayList) this.holder).add((String) entries);
            }

            // Clears the running float so a following accumulateFloat appends a new element.
            this.config = null;
        }
    }


    public final void setDocumentInfo(KeyName node, String str) throws MetadataException {

        if ((Object) node instanceof String) {
            node = new KeyName((String) (Object) node, true);
        }


        // Keys other than the seven handled below are ignored without error.
        if (KeyName.TITLE.equals(node)) {
            ((MetadataModel) ((Metadata) this.holder)).setLocalizedText("title", str);
        } else if (KeyName.CREATOR.equals(node)) {



            Metadata metadata = (Metadata) this.holder;
            PropertyOptions creatorOptions = new PropertyOptions(1024, 1);
            ((MetadataModel) metadata).appendArrayItem("creator", creatorOptions, str);


        } else if (KeyName.DESCRIPTION.equals(node)) {



            MetadataModel model = (MetadataModel) ((Metadata) this.holder);
            model.setLocalizedText("description", str);

        } else if (KeyName.KEYWORDS.equals(node)) {

            // Split on commas and semicolons, each trimmed non-empty piece becomes a subject item,
            // e.g. "a, b;;c" gives a, b and c; the full unsplit string is also stored as Keywords.
            String[] split = str.split(",|;");

            for (String str2 : split) {




                if (str2.trim().length() > 0) {


                    Metadata subjectMetadata = (Metadata) this.holder;

                    PropertyOptions subjectOptions = new PropertyOptions(512, 1);
                    ((MetadataModel) subjectMetadata).appendArrayItem("subject", subjectOptions, str2.trim());



                }
            }

            ((MetadataModel) ((Metadata) this.holder)).setProperty("http://ns.adobe.com/pdf/1.3/", "Keywords", str);

        } else if (KeyName.PRODUCER.equals(node)) {

            MetadataModel producerModel = (MetadataModel) ((Metadata) this.holder);

            producerModel.setProperty("http://ns.adobe.com/pdf/1.3/", "Producer", str);


        } else if (KeyName.CREATOR_TOOL.equals(node)) {



            MetadataModel toolModel = (MetadataModel) ((Metadata) this.holder);
            toolModel.setProperty("http://ns.adobe.com/xap/1.0/", "CreatorTool", str);






        } else if (KeyName.CREATE_DATE.equals(node)) {



            Metadata createdMetadata = (Metadata) this.holder;



            // Both date keys store the converted text, not the string passed in.
            String t = DateConverter.toXmpDate(str);

            MetadataModel createdModel = (MetadataModel) createdMetadata;
            createdModel.setProperty("http://ns.adobe.com/xap/1.0/", "CreateDate", t);

        } else if (KeyName.MODIFY_DATE.equals(node)) {


            Metadata modifiedMetadata = (Metadata) this.holder;


            String t2 = DateConverter.toXmpDate(str);

            MetadataModel modifiedModel = (MetadataModel) modifiedMetadata;
            modifiedModel.setProperty("http://ns.adobe.com/xap/1.0/", "ModifyDate", t2);

        }
    }

    /**
     * Adds element to entries, then depth first each child not yet written, with its own unwritten
     * descendants; the element passed in is added even if written, while a written child's whole
     * subtree is skipped.
     */
    public final void collectNodes(FieldElement element) {



        ((ArrayList) this.entries).add(element);
        ArrayList arrayList = element.kids;
        if (arrayList != null) {


            int i = 0;
            while (i < arrayList.size()) {

                FieldElement child = (FieldElement) arrayList.get(i);


                if (!child.written) {

                    collectNodes(child);

                }
                i++;
            }
        }
    }

    @Override
    public final Task sendReports(Object obj) {

        // obj must be AppSettings or null. With null a warning is logged and a task already
        // completed with null is returned; otherwise two tasks run and the returned task completes
        // once both have.
        AppSettings appSettings = (AppSettings) obj;

        String str = null;

        Task b = null;

        if (appSettings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null);
            b = Tasks.forResult(null);
        } else {

            Task[] works = new Task[2];


            works[0] = PendingReports.submit(((CrashHandler) this.config).core);
            CrashHandler crashHandler = (CrashHandler) this.config;
            androidx.appcompat.widget.w_2 uploader = crashHandler.core.reportUploader;
            Executor executor = (Executor) this.holder;


            // The session id in entries is passed only when the handler's useSessionId flag is
            // set; otherwise null goes in its place.
            if (crashHandler.useSessionId) {

                str = (String) this.entries;
            }
            works[1] = uploader.i(str, executor);
            b = Tasks.whenAll((List) Arrays.asList(works));
        }

        return b;
    }

    // Writes the metadata once to the pending output stream.
    public final void flushStream() {

        try {



            // Does nothing when entries holds no stream. After a successful write entries is
            // cleared, so a second call writes nothing; a MetadataException becomes an
            // IOException, and sneakyThrow lets that and any other throwable leave this undeclared
            // method unchanged.
            Object obj = this.entries;

            if (((OutputStream) obj) != null){



                Object out = obj;




                try {


                    MetadataFactory.serialize((Metadata) this.holder, (OutputStream) out, (SerializeOptions) this.config);
                    this.entries = null;
                    return;
                } catch (MetadataException e) {
                    throw new IOException(e.getMessage());
                }


            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }


    public final void encodeObject(Payload payload, ByteArrayOutputStream byteArrayOutputStream) throws IOException {
        // holder maps classes to encoders, entries is the second map handed to StreamEncoder and
        // config its fallback encoder; without a Payload entry in holder an EncodingException is
        // thrown and no encoder is called.
        StreamEncoder streamEncoder = new StreamEncoder(byteArrayOutputStream, (Map) this.holder, (Map) this.entries, (ObjectEncoder) this.config);

        ObjectEncoder objectEncoder = (ObjectEncoder) ((Map) this.holder).get(Payload.class);
        Encoder encoder = objectEncoder;
        if (objectEncoder == null){
            throw new EncodingException("No encoder for " + String.valueOf(Payload.class));
        }
        encoder.encode(payload, streamEncoder);
    }

    public final HttpResponse fetchResponse() throws IOException {
        HttpsURLConnection conn = null;

        InputStream responseStream = null;

        String responseBody = null;

        int responseCode;

        try {

            // Sends a GET to the URL built from entries and holder, with the headers in config,
            // and reads the whole body as UTF-8 text.
            String entriesString = (String) this.entries;

            Map urlParams = (Map) this.holder;


            String buildUrl = buildUrl(entriesString, urlParams);


            StringBuilder sb = new StringBuilder();

            sb.append("GET Request URL: ");

            sb.append(buildUrl);

            String msg = sb.toString();


            // The full URL, query included, is logged only when verbose logging (level 2) is
            // enabled for the tag.
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {

                Log.v("FirebaseCrashlytics", msg, null);
            }

            String entriesString2 = buildUrl;

            // The cast requires an https URL; an http one would give a plain connection and a
            // ClassCastException.
            conn = (HttpsURLConnection) new URL(entriesString2).openConnection();

            // Connect and read each give up after 10000 ms, that is 10 seconds.
            conn.setReadTimeout(10000);

            conn.setConnectTimeout(10000);


            conn.setRequestMethod("GET");


            Map headers = (Map) this.config;


            for (Map.Entry<String, String> entry : ((Map<String, String>)headers).entrySet()){



                conn.addRequestProperty(entry.getKey(), entry.getValue());
            }



            conn.connect();

            responseCode = conn.getResponseCode();



            // For error statuses HttpURLConnection throws IOException here, so those reach the
            // caller as exceptions after the catch block disconnects.
            responseStream = conn.getInputStream();

            if (responseStream != null) {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(responseStream, "UTF-8"));
                // Reads in 8192-char blocks until read returns -1; an empty body gives the empty
                // string, while a null stream leaves the body null.
                char[] buffer = new char[8192];
                StringBuilder sb2 = new StringBuilder();
                while (true) {
                    int read = bufferedReader.read(buffer);

                    if ((long) read == -1L) {


                        responseBody = sb2.toString();
                        break;

                    }
                    sb2.append(buffer, 0, read);
                }
            }
        } catch (Throwable th) {



            // Any failure closes the stream and disconnects before rethrowing the original
            // throwable unchanged.
            if (responseStream != null) {
                responseStream.close();
            }


            if (conn != null){

                conn.disconnect();
                throw th;
            }


            throw th;
        }

        if (responseStream != null) {
            responseStream.close();
        }

        conn.disconnect();

        // Status and body are returned as read, without judging the status; parseSettingsResponse
        // does that.
        return new HttpResponse(responseCode, responseBody);
    }



    public final JSONObject parseSettingsResponse(HttpResponse response) {

        int responseCode = response.code;
        Logger logger = (Logger) this.config;

        logger.logDebug("Settings response code was: " + responseCode);

        JSONObject jSONObject = null;
        // Returns JSON only for status 200 to 203; any other status, e.g. 204 or 404, gives null
        // after logging the status and the URL in entries, and an unparsable body gives null after
        // logging the error and the raw body.
        boolean z = responseCode == 200 || responseCode == 201 || responseCode == 202 || responseCode == 203;

        if (z) {
            String str = response.body;
            try {

                jSONObject = new JSONObject(str);


            } catch (Exception e) {


                logger.logError("Failed to parse settings JSON from " + (String) this.entries, e);

                Logger logger2 = (Logger) this.config;

                logger2.logError("Settings response " + str, null);
            }
        } else {
            Logger logger3 = (Logger) this.config;

            StringBuilder sb = new StringBuilder();

            sb.append("Settings request failed; (status: ");
            sb.append(responseCode);
            sb.append(")");
            sb.append(" from ");
            sb.append((String) this.entries);
            String sb2 = sb.toString();

            // Level 6 is the platform's error level, so the failure line is written only when
            // errors are loggable.
            if (logger3.isLoggable(6)) {

                Log.e("FirebaseCrashlytics", sb2, null);
            }
        }
        return jSONObject;
    }


    public final ArrayObject applyRotation(DocumentWriter script, PageBox pageBox) {
        // Walks entries once, registers fields in the form state, rotates and writes elements for
        // pages up to the writer's current page, and returns the references of the annotations
        // among them.
        ArrayObject rootInstances = new ArrayObject();

        // Taken modulo 360, so 450 acts as 90; a negative value such as -90 stays negative,
        // matches no case and leaves rectangles as they are.
        int rotation = pageBox.getRotation() % 360;

        int i = script.currentPage;
        int i2 = 0;

        while (i2 < ((ArrayList) this.entries).size()) {


            FormElement element = (FormElement) ((ArrayList) this.entries).get(i2);




            // Elements for later pages go to config and are neither registered nor written in this
            // pass.
            if (element.pageNumber > i) {


                ((ArrayList) this.config).add(element);
            } else {

                if (element.isField) {


                    // Names of unwritten fields join the form state's name set; fields without a
                    // parent are top-level, and their references go to fieldRefs.
                    if (!element.written) {

                        HashSet hashSet = element.names;




                        if (hashSet != null) {

                            ((FormState) this.holder).names.addAll(hashSet);
                        }
                    }

                    if (((FieldElement) element).parent == null) {





                        FormState formState = (FormState) this.holder;
                        Reference fieldReference = ((FieldElement) element).getReference();

                        formState.fieldRefs.add(fieldReference);
                    }
                }



                if (element.isAnnotation) {

                    Reference annotationReference = element.getReference();



                    // Every annotation's reference is returned, written or not, but only unwritten
                    // ones get a rotated rectangle.
                    rootInstances.add(annotationReference);


                    if (!element.written){

                        KeyName key = KeyName.RECT;


                        ArrayObject array = element.getArray(key);



                        // A RECT array with four numbers uses all of them; any other length uses
                        // only its first two.
                        Rectangle rectangle = array.size() == 4 ? new Rectangle((float) array.getNumber(0).value, (float) array.getNumber(1).value, (float) array.getNumber(2).value, (float) array.getNumber(3).value) : new Rectangle((float) array.getNumber(0).value, (float) array.getNumber(1).value);


                        float right = rectangle.right;
                        float top = rectangle.top;
                        float left = rectangle.left;
                        float bottom = rectangle.bottom;


                        // Turns the annotation rectangle to follow the page rotation.
                        if (rotation != 90) {
                            if (rotation != 180) {
                                if (rotation == 270) {



                                    element.put(key, new Rectangle(bottom, (pageBox.width) - left, top, (pageBox.width) - right));


                                }
                            } else {
                                // For 180 degrees both axes are mirrored against the page width
                                // and height.
                                element.put(key, new Rectangle((pageBox.width) - left, (pageBox.height) - bottom, (pageBox.width) - right, (pageBox.height) - top));


                            }
                        } else {


                            // For 90 degrees on a page of width 600 and height 800, left 10,
                            // bottom 20, right 110 and top 70 give Rectangle(780, 10, 730, 110).
                            element.put(key, new Rectangle((pageBox.height) - bottom, left, (pageBox.height) - top, right));


                        }
                    }
                }


                // Unwritten elements are released and written under their own reference; an
                // IOException becomes a DocumentException.
                if (!element.written){

                    element.release();

                    try {

                        script.write(element, element.getReference());

                    } catch (IOException e) {
                        throw new DocumentException(e);
                    }
                }
            }
            i2++;
        }
        return rootInstances;
    }

    public final void writeMetadata(ByteArrayOutputStream stream) throws MetadataException {
        // Serializes the same model with the same options as flushStream, but leaves entries
        // alone, so it can run any number of times.
        MetadataFactory.serialize((Metadata) this.holder, stream, (SerializeOptions) this.config);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the compiler accepts rethrowing a
        // checked throwable; the return type only lets callers write throw, as the method never
        // returns.
        throw (T) thrown;
    }
}
