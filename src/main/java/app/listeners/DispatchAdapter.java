/*
 * Routes many small callback interfaces through one class: each instance holds a kind number and a
 * target object, and each interface method casts the target to the type it expects and acts on it.
 * The methods with several behaviours switch on kind, so a kind must be paired with a target of
 * the matching type or the cast throws ClassCastException. The behaviours cover list refresh on
 * two activities, in-app message display, trigger and test-device handling, batched event upload
 * over HTTP, SQLite event-store upkeep, decoder buffer recycling, codec support scoring and FLAC
 * seek mapping. Both fields are final, so any state read or changed lives in the target.
 */
package app.listeners;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.extractor.FlacStreamMetadata;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingRegistrar;
import com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplayRegistrar;
import com.google.firebase.messaging.FirebaseMessaging;

import films.serfil.appx.ActiveDeviceActivity;
import films.serfil.appx.DetailsActivity;
import films.serfil.appx.ItemMovieActivity;
import films.serfil.appx.R;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.ScheduledFuture;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import app.util.ConfigUpdateTask;

public final class DispatchAdapter implements SwipeRefreshLayout.OnRefreshListener, NestedScrollView.OnScrollChangeListener, functions.Mapper, tasks.SuccessListener, tasks.CompletionListener, codec.ScoreProvider, reactive.ItemConsumer, components.ComponentFactory, sync.CriticalSection, functions.ValueSupplier, media.IterationListener, reactive.ItemPredicate, deferred.DeferredHandler, tasks.Continuation, seeking.PositionMapper {

    // Selects which of the bundled callbacks this instance performs on its target.
    public final int kind;
    /**
     * The object each callback acts on; its required type depends on both kind and the interface
     * method that is called.
     */
    public final Object target;

    /**
     * Nothing here checks that kind fits the target's type; a mismatch surfaces only as a
     * ClassCastException when a callback runs.
     */
    public DispatchAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 11 and kind 12 hand the container to the in-app messaging registrar and the display
     * registrar respectively; every other kind returns the target itself as the component.
     */
    @Override
    public final Object resolve(core.ComponentContainer container) {
        int selectedKind = this.kind;
        if (selectedKind != 11) {
            if (selectedKind != 12) {
                return this.target;
            }
            return FirebaseInAppMessagingDisplayRegistrar.a((FirebaseInAppMessagingDisplayRegistrar) this.target, container);
        }
        return FirebaseInAppMessagingRegistrar.a((FirebaseInAppMessagingRegistrar) this.target, container);
    }

    /**
     * Kind 10 shows a message, kind 21 refreshes the contextual trigger names, and every other
     * kind updates test-device tracking from a fetched campaign response.
     */
    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 10:
                inapp.DisplayDispatcher dispatcher = (inapp.DisplayDispatcher) this.target;
                model.DisplayRequest request = (model.DisplayRequest) obj;
                core.MessageDisplay display = dispatcher.display;
                // When no display is attached the request is dropped without any log or retry.
                if (display != null) {
                    model.InAppMessage message = request.message;
                    ConfigUpdateTask configUpdateTask = dispatcher.updateTask;
                    String tag = request.tag;
                    // The click handler is assembled from the update task's stored fields plus the
                    // message and its tag, so those fields must already hold the listed types when
                    // a message arrives.
                    display.displayMessage(message, new click.ClickEventHandler((logic.ResponseHolder) configUpdateTask.target, (input.TextInputHolder) configUpdateTask.connection, (logic.ConfigValue) configUpdateTask.config, (logic.ConfigExtra) configUpdateTask.extra, (model.ConfigFlag) configUpdateTask.callback, (logic.ActionButton) configUpdateTask.executor, (results.ResultIntent) configUpdateTask.state, message, tag));
                    return;
                }
                return;
            case 21:
                logic.TriggerRegistry registry = (logic.TriggerRegistry) this.target;
                campaigns.CampaignResponse response = (campaigns.CampaignResponse) obj;
                registry.getClass();
                // A set is used so an event name shared by several messages or triggers is counted
                // once.
                HashSet triggerNames = new HashSet();
                Iterator iterator = response.getMessages().iterator();
                while (iterator.hasNext()) {
                    for (inapp.TriggeringCondition condition : (Iterable<inapp.TriggeringCondition>) ((messages.CampaignMessage) iterator.next()).getTriggers()) {
                        // Triggers whose event name is empty are skipped, so only named analytics
                        // events are registered.
                        if (!TextUtils.isEmpty(condition.event().name())) {
                            triggerNames.add(condition.event().name());
                        }
                    }
                }
                // This size check only writes an info log; the set built above is what goes to the
                // listener.
                if (triggerNames.size() > 50) {
                    logging.AppLog.info("Too many contextual triggers defined - limiting to 50");
                }
                logging.AppLog.debug("Updating contextual triggers for the following analytics events: " + String.valueOf(triggerNames));
                registry.listener.setTriggers(triggerNames);
                return;
            default:
                install.TestDeviceTracker tracker = (install.TestDeviceTracker) this.target;
                campaigns.CampaignResponse campaignResponse = (campaigns.CampaignResponse) obj;
                logic.FlagStore flagStore = (logic.FlagStore) tracker.store;
                // Once the device is marked as a test device, later responses are ignored.
                if (!tracker.testDevice) {
                    if (tracker.freshInstall) {
                        // Each fetch counts toward leaving the fresh-install state; for example, a
                        // count of 4 becomes 5, which reaches the threshold, so the flag is
                        // cleared in memory and in the store.
                        int fetchCount = tracker.fetchCount + 1;
                        tracker.fetchCount = fetchCount;
                        if (fetchCount >= 5) {
                            tracker.freshInstall = false;
                            flagStore.putBoolean("fresh_install", false);
                        }
                    }
                    Iterator messageIterator = campaignResponse.getMessages().iterator();
                    while (true) {
                        if (messageIterator.hasNext()) {
                            // The first test message found marks the device and ends the scan; the
                            // store is written too, so the mark persists beyond this object.
                            if (((messages.CampaignMessage) messageIterator.next()).isTestMessage()) {
                                tracker.testDevice = true;
                                flagStore.putBoolean("test_device", true);
                                logging.AppLog.info("Setting this device as a test device");
                                return;
                            }
                        } else {
                            return;
                        }
                    }
                } else {
                    return;
                }
        }
    }

    /**
     * Returns the result unchanged; getClass only forces a NullPointerException when the target is
     * null.
     */
    @Override
    public final Object apply(Object obj) {
        pipeline.Stage stage = (pipeline.Stage) this.target;
        pipeline.StageResult result = (pipeline.StageResult) obj;
        stage.getClass();
        return result;
    }

    /**
     * Kind 0 reloads the active-device list and every other kind reloads the movie list; both
     * restart at page 1.
     */
    @Override
    public final void onRefresh() {
        switch (this.kind) {
            case 0:
                ActiveDeviceActivity activeDeviceActivity = (ActiveDeviceActivity) this.target;
                // Views, list data and the page are reset before the network check, so the list is
                // emptied even when no connection is available.
                activeDeviceActivity.recyclerView.removeAllViews();
                activeDeviceActivity.page = 1;
                activeDeviceActivity.devices.clear();
                activeDeviceActivity.adapter.notifyDataSetChanged();
                NetworkInfo activeNetworkInfo = ((ConnectivityManager) activeDeviceActivity.getSystemService("connectivity")).getActiveNetworkInfo();
                // The load runs only with an active connected network; otherwise the empty-state
                // text is shown and the refresh spinner is stopped here, because no load will stop
                // it.
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                    activeDeviceActivity.loadDevices(activeDeviceActivity.userId);
                    return;
                } else {
                    activeDeviceActivity.emptyText.setText(activeDeviceActivity.getString(R.string.no_internet));
                    activeDeviceActivity.shimmerContainer.setVisibility(View.GONE);
                    activeDeviceActivity.swipeRefresh.setRefreshing(false);
                    activeDeviceActivity.coordinatorLayout.setVisibility(View.VISIBLE);
                    return;
                }
            default:
                ItemMovieActivity itemMovieActivity = (ItemMovieActivity) this.target;
                itemMovieActivity.recyclerView.setVisibility(View.GONE);
                itemMovieActivity.recyclerView.clearAnimation();
                itemMovieActivity.coordinatorLayout.setVisibility(View.GONE);
                // Clearing isLastPage lets paging fetch past page 1 again after an earlier load
                // reached the end.
                itemMovieActivity.isLastPage = false;
                itemMovieActivity.page = 1;
                itemMovieActivity.items.clear();
                itemMovieActivity.recyclerView.removeAllViews();
                itemMovieActivity.movieAdapter.notifyDataSetChanged();
                NetworkInfo activeNetworkInfo2 = ((ConnectivityManager) itemMovieActivity.getSystemService("connectivity")).getActiveNetworkInfo();
                if (activeNetworkInfo2 != null && activeNetworkInfo2.isConnected()) {
                    itemMovieActivity.loadMovies(itemMovieActivity.page, itemMovieActivity.type);
                    return;
                }
                // This branch sets a fixed literal for the empty-state text instead of the string
                // resource the other branch uses.
                itemMovieActivity.noItemText.setText("به اینترنت متصل نیستید");
                itemMovieActivity.swipeRefresh.setRefreshing(false);
                itemMovieActivity.coordinatorLayout.setVisibility(View.VISIBLE);
                return;
        }
    }

    /**
     * The sync task is started only when the check on the messaging instance's e field returns
     * true; otherwise it is left untouched.
     */
    @Override
    public final void flushPending(Object obj) {
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
        core.SyncTask syncTask = (core.SyncTask) obj;
        if (firebaseMessaging.e.o()) {
            syncTask.start();
        }
    }

    /**
     * Replaces the holder's value with whatever the provider yields at call time.
     */
    @Override
    public final void storeValue(deferred.ValueProvider provider) {
        ((logic.ValueHolder) this.target).value = provider.get();
    }

    /**
     * Converts microseconds to a sample index and clamps it to the stream; for example, 2,000,000
     * us at 44,100 Hz gives 88,200, which becomes 49,999 when totalSamples is 50,000, while
     * negative times give 0.
     */
    @Override
    public final long clampTimestamp(long timeUs) {
        FlacStreamMetadata streamInfo = (FlacStreamMetadata) this.target;
        return Util.constrainValue((timeUs * streamInfo.sampleRate) / 1000000, 0L, streamInfo.totalSamples - 1);
    }

    // Posts the gzip-compressed JSON batch and maps the outcome to a response.
    public final cct.HttpResponse send(cct.HttpRequest httpRequest) throws IOException {
        URL url = (URL) httpRequest.url;
        cct.TransportBackend backend = (cct.TransportBackend) this.target;
        String tag = translog.TransportLog.getTag("CctTransportBackend");
        if (Log.isLoggable(tag, 4)) {
            Log.i(tag, String.format("Making request to: %s", url));
        }
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // The connect timeout is fixed at 30 seconds, while the read timeout comes from the
        // backend's configuration.
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(backend.readTimeout);
        connection.setDoOutput(true);
        // Redirects are not followed automatically; a 301, 302 or 307 is returned with its
        // Location URL so the caller can choose to retry there.
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("User-Agent", "datatransport/3.1.9 android/");
        connection.setRequestProperty("Content-Encoding", "gzip");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = (String) httpRequest.apiKey;
        // The API key header is sent only when the request carries one.
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        try {
            OutputStream outputStream = connection.getOutputStream();
            try {
                // The body is JSON-encoded straight into a gzip stream, which matches the
                // Content-Encoding header set above.
                GZIPOutputStream gzipOutputStream = new GZIPOutputStream(outputStream);
                try {
                    encoders.DataEncoder dataEncoder = backend.dataEncoder;
                    requests.BatchedRequest request = (requests.BatchedRequest) httpRequest.request;
                    BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(gzipOutputStream));
                    jsonencoding.EncoderConfig encoderConfig = (jsonencoding.EncoderConfig) dataEncoder.config;
                    jsonencoding.JsonValueWriter jsonValueWriter = new jsonencoding.JsonValueWriter(writer, encoderConfig.objectEncoders, encoderConfig.valueEncoders, encoderConfig.fallbackEncoder, encoderConfig.ignoreNulls);
                    jsonValueWriter.add(request);
                    jsonValueWriter.finish();
                    jsonValueWriter.writer.flush();
                } catch (Throwable error) {
                    try {
                        gzipOutputStream.close();
                    } catch (Throwable suppressed) {
                        error.addSuppressed(suppressed);
                    }
                    throw error;
                }
                gzipOutputStream.close();
            } catch (Throwable error) {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Throwable suppressed) {
                        error.addSuppressed(suppressed);
                    }
                }
                throw error;
            }
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (ConnectException | UnknownHostException e) {
            translog.TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new cct.HttpResponse(500, null, 0L);
        } catch (encoding.EncodingException | IOException e) {
            translog.TransportLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return new cct.HttpResponse(400, null, 0L);
        }
        // Reading the status code sits outside the try, so an IOException here reaches the caller
        // instead of being mapped to a status.
        int responseCode = connection.getResponseCode();
        String statusTag = translog.TransportLog.getTag("CctTransportBackend");
        if (Log.isLoggable(statusTag, 4)) {
            Log.i(statusTag, String.format("Status Code: %d", Integer.valueOf(responseCode)));
        }
        translog.TransportLog.debug(connection.getHeaderField("Content-Type"), "CctTransportBackend", "Content-Type: %s");
        translog.TransportLog.debug(connection.getHeaderField("Content-Encoding"), "CctTransportBackend", "Content-Encoding: %s");
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            return new cct.HttpResponse(responseCode, new URL(connection.getHeaderField("Location")), 0L);
        }
        // Any other non-200 status returns no redirect URL and a zero wait.
        if (responseCode != 200) {
            return new cct.HttpResponse(responseCode, null, 0L);
        }
        InputStream inputStream = connection.getInputStream();
        cct.HttpResponse httpResponse;
        try {
            // The body is unzipped only when the server says it is gzip; otherwise the raw stream
            // is parsed.
            InputStream responseStream = "gzip".equals(connection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream;
            try {
                // Only the server's requested wait before the next request is kept from the parsed
                // response.
                long nextRequestWaitMillis = requests.LogResponse.parse(new BufferedReader(new InputStreamReader(responseStream))).nextRequestWaitMillis;
                httpResponse = new cct.HttpResponse(responseCode, null, nextRequestWaitMillis);
            } catch (Throwable error) {
                if (responseStream != null) {
                    try {
                        responseStream.close();
                    } catch (Throwable suppressed) {
                        error.addSuppressed(suppressed);
                    }
                }
                throw error;
            }
            if (responseStream != null) {
                responseStream.close();
            }
        } catch (Throwable error) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Throwable suppressed) {
                    error.addSuppressed(suppressed);
                }
            }
            throw error;
        }
        if (inputStream != null) {
            inputStream.close();
        }
        return httpResponse;
    }

    /**
     * Clears the buffer's flags and data and returns it to a pool: kind 20 uses the buffered
     * decoder's array under its lock, and any other kind uses the subtitle decoder's queue with no
     * locking.
     */
    public final void release(decoder.OutputBuffer outputBuffer) {
        int selectedKind = this.kind;
        if (selectedKind != 20) {
            subtitle.SubtitleDecoder subtitleDecoder = (subtitle.SubtitleDecoder) this.target;
            subtitle.SubtitleBuffer subtitleBuffer = (subtitle.SubtitleBuffer) outputBuffer;
            subtitleBuffer.flags = 0;
            subtitleBuffer.data = null;
            subtitleDecoder.availableBuffers.add(subtitleBuffer);
            return;
        }
        decoder.BufferedDecoder bufferedDecoder = (decoder.BufferedDecoder) this.target;
        synchronized (bufferedDecoder.lock) {
            outputBuffer.flags = 0;
            outputBuffer.data = null;
            decoder.OutputBuffer[] outputBuffers = bufferedDecoder.outputBuffers;
            int index = bufferedDecoder.outputBufferCount;
            int newCount = index + 1;
            bufferedDecoder.outputBufferCount = newCount;
            // The buffer goes into the first free slot and the count rises by one; for example,
            // with 3 pooled buffers it lands at index 3 and the count becomes 4.
            outputBuffers[index] = outputBuffer;
            // The waiting decoder thread is woken only when inputs are queued, since a free output
            // buffer alone gives it no work.
            if (!bufferedDecoder.queuedInputs.isEmpty() && newCount > 0) {
                bufferedDecoder.lock.notify();
            }
        }
    }

    /**
     * A test message matches the foreground event outright; any other message matches when one of
     * its triggers equals the event name, either through the trigger's string form or its event
     * name.
     */
    @Override
    public final boolean test(Object obj) {
        String eventName = (String) this.target;
        messages.CampaignMessage campaignMessage = (messages.CampaignMessage) obj;
        if (eventName.equals("ON_FOREGROUND") && campaignMessage.isTestMessage()) {
            return true;
        }
        for (inapp.TriggeringCondition condition : (Iterable<inapp.TriggeringCondition>) campaignMessage.getTriggers()) {
            if (!condition.trigger().toString().equals(eventName) && !condition.event().name().equals(eventName)) {
                continue;
            }
            logging.AppLog.debug("The event " + eventName + " is contained in the list of triggers");
            return true;
        }
        return false;
    }

    /**
     * Kind 6 completes the intent, kind 7 resolves the pending completion with a null result, and
     * any other kind cancels the scheduled future; the passed task is not read.
     */
    @Override
    public final void dispose(tasks.PendingTask pendingTask) {
        switch (this.kind) {
            case 6:
                core.IntentCompleter.complete((Intent) this.target);
                return;
            case 7:
                ((core.PendingIntentTask) this.target).completion.setResult(null);
                return;
            default:
                ((ScheduledFuture) this.target).cancel(false);
                return;
        }
    }

    /**
     * Kinds 13 to 15 maintain the SQLite event store inside transactions; any other kind
     * reschedules the events the store query returns.
     */
    @Override
    public final Object execute() {
        int selectedKind = this.kind;
        Object obj = this.target;
        switch (selectedKind) {
            case 13:
                persistence.SqlEventStore metricsStore = (persistence.SqlEventStore) ((persistence.MetricsStore) obj);
                metricsStore.getClass();
                int defaultCount = metrics.ClientMetrics.DEFAULT_COUNT;
                core.RequestCallback metricsCallback = new core.RequestCallback(8);
                metricsCallback.store = null;
                metricsCallback.sink = new ArrayList<>();
                metricsCallback.extra = null;
                metricsCallback.label = "";
                HashMap droppedBySource = new HashMap();
                SQLiteDatabase metricsDatabase = metricsStore.getDatabase();
                metricsDatabase.beginTransaction();
                try {
                    // The cursor callback fills the map and the callback from the dropped-events
                    // rows and builds the metrics object; committing before return lets
                    // endTransaction in the finally block keep the read.
                    metrics.ClientMetrics clientMetrics = (metrics.ClientMetrics) persistence.SqlEventStore.tryWithCursor(metricsDatabase.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]), new core.CursorCallback(metricsStore, droppedBySource, metricsCallback, 4));
                    metricsDatabase.setTransactionSuccessful();
                    return clientMetrics;
                } finally {
                    metricsDatabase.endTransaction();
                }
            case 14:
                persistence.SqlEventStore cleanupStore = (persistence.SqlEventStore) ((persistence.EventStore) obj);
                // For example, a clock time of 1,000,000 ms and a maximum age of 600,000 ms give a
                // cutoff of 400,000, so older events are dropped.
                long cutoff = cleanupStore.clock.getTime() - cleanupStore.config.maxAgeMs;
                SQLiteDatabase cleanupDatabase = cleanupStore.getDatabase();
                cleanupDatabase.beginTransaction();
                try {
                    String[] selectionArgs = {String.valueOf(cutoff)};
                    // Old events are counted per transport and logged as dropped before the
                    // delete, and both statements share the same cutoff argument, so the counts
                    // match the rows removed.
                    Cursor cursor = cleanupDatabase.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", selectionArgs);
                    try {
                        while (cursor.moveToNext()) {
                            cleanupStore.recordDropped(cursor.getInt(0), metrics.DropReason.MESSAGE_TOO_OLD, cursor.getString(1));
                        }
                    } finally {
                        cursor.close();
                    }
                    int deleted = cleanupDatabase.delete("events", "timestamp_ms < ?", selectionArgs);
                    cleanupDatabase.setTransactionSuccessful();
                    // The result is the number of event rows deleted, which is zero when none are
                    // past the cutoff.
                    return Integer.valueOf(deleted);
                } finally {
                    cleanupDatabase.endTransaction();
                }
            case 15:
                persistence.SqlEventStore uploadStore = (persistence.SqlEventStore) ((upload.Uploader) obj).eventStore;
                SQLiteDatabase uploadDatabase = uploadStore.getDatabase();
                uploadDatabase.beginTransaction();
                try {
                    // Clearing the dropped-event counts and stamping the upload time in one
                    // transaction means both apply together or neither does.
                    uploadDatabase.compileStatement("DELETE FROM log_event_dropped").execute();
                    uploadDatabase.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + uploadStore.clock.getTime()).execute();
                    uploadDatabase.setTransactionSuccessful();
                    uploadDatabase.endTransaction();
                    return null;
                } catch (Throwable error) {
                    // The transaction is ended on failure too, then the error is rethrown; without
                    // setTransactionSuccessful it is rolled back.
                    uploadDatabase.endTransaction();
                    throw error;
                }
            default:
                core.RequestCallback requestCallback = (core.RequestCallback) obj;
                // Each send context returned by the store query is handed to the upload scheduler
                // with the values 1 and false.
                for (transport.SendContext sendContext : (Iterable<transport.SendContext>) ((persistence.SqlEventStore) ((persistence.EventStore) requestCallback.store)).query(new downloads.DownloadsRefreshListener(13))) {
                    ((scheduling.UploadScheduler) requestCallback.sink).schedule(sendContext, 1, false);
                }
                return null;
        }
    }

    /**
     * Scores codec support for the target format: 1 if supported, 0 if not, and -1 when the query
     * itself fails.
     */
    @Override
    public final int evaluate(Object obj) {
        Format trackFormat = (Format) this.target;
        MediaCodecInfo codecInfo = (MediaCodecInfo) obj;
        try {
            return codecInfo.isFormatSupported(trackFormat) ? 1 : 0;
        } catch (MediaCodecUtil.DecoderQueryException e) {
            return -1;
        }
    }

    /**
     * Scrolling to a smaller scrollY calls setControlsVisible(false), a larger one calls it with
     * true, and an unchanged position leaves the controls as they are.
     */
    @Override
    public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        DetailsActivity detailsActivity = (DetailsActivity) this.target;
        boolean accessGranted = DetailsActivity.accessGranted;
        if (scrollY < oldScrollY) {
            detailsActivity.setControlsVisible(false);
        }
        if (scrollY > oldScrollY) {
            detailsActivity.setControlsVisible(true);
        }
    }

    /**
     * Returns the track state's current value as read at call time.
     */
    @Override
    public final Object get() {
        return ((format.TrackState) this.target).current;
    }

    /**
     * The image result argument is not read; only the stored request is loaded.
     */
    @Override
    public final tasks.PendingTask loadWith(Object obj) {
        images.ImageRequest imageRequest = (images.ImageRequest) this.target;
        images.ImageResult imageResult = (images.ImageResult) obj;
        return images.ImageLoader.load(imageRequest);
    }

    /**
     * Only a null first argument is accepted; any other value throws ClassCastException before
     * anything is cleared.
     */
    @Override
    public final void transferEntries(Object obj, media.FlagSet flagSet) {
        analytics.AnalyticsCollector collector = (analytics.AnalyticsCollector) this.target;
        if (obj != null) {
            throw new ClassCastException();
        }
        analytics.Events events = (analytics.Events) flagSet;
        SparseArray eventTimes = collector.eventTimes;
        SparseBooleanArray flags = events.flags;
        SparseArray details = events.details;
        // Details are cleared first, so entries from an earlier call never mix with this one.
        details.clear();
        // Each flagged event key is copied with its recorded event time. A flagged key with no
        // recorded time throws NullPointerException at getClass. The caller reads the gathered
        // events from flagSet.
        for (int index = 0; index < flags.size(); index++) {
            Assertions.checkArgument(index >= 0 && index < flags.size());
            int keyAt = flags.keyAt(index);
            AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) eventTimes.get(keyAt);
            eventTime.getClass();
            details.append(keyAt, eventTime);
        }
    }

    /**
     * Fixes the kind at 19 and stores only the collector; the player handle is not kept.
     */
    public DispatchAdapter(analytics.AnalyticsCollector collector, playback.PlayerHandle playerHandle) {
        this.kind = 19;
        this.target = collector;
    }
}
