/*
 * Runs one of many unrelated actions, picked by caseId, on a target object with a payload object,
 * so one Runnable type can be posted to handlers or executors for all of them. Both fields are
 * cast inside each case to the types that case expects, so a caseId paired with the wrong objects
 * fails with ClassCastException when run, not when built. The actions reach details UI, video
 * surfaces and analytics events, future and provider completion, a barcode scan result, source
 * preparation and experiment activation. Any caseId not matched, including negatives and values
 * above 20, runs target as a Callable and completes the payload's future.
 */
package app.listeners;

import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.graphics.YuvImage;
import android.os.StrictMode;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.util.Assertions;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.journeyapps.barcodescanner.CaptureActivity;

import app.analytics.AnalyticsDispatcher;
import app.analytics.AnalyticsEventTask;
import app.analytics.EventStamp;
import app.completion.ResultSource;
import app.components.DeferredProvider;
import app.components.ProviderSet;
import app.concurrent.BaseFuture;
import app.datasource.CallbackHolder;
import app.datasource.ConfigProcessor;
import app.datasource.HttpDataSourceConfig;
import app.decoding.DecodeResult;
import app.decoding.MetadataType;
import app.events.EventDispatcher;
import app.events.PendingEvent;
import app.executors.PriorityThreadFactory;
import app.executors.TaskFuture;
import app.experiments.ExperimentException;
import app.experiments.ExperimentInfo;
import app.experiments.ExperimentRegistry;
import app.fonts.TypefaceCallback;
import app.futures.FutureCompleter;
import app.headless.ExperimentUpdater;
import app.logging.Logger;
import app.messages.ExperimentPayload;
import app.perf.PerfPreferences;
import app.perfmetrics.MetricBuilder;
import app.perfmetrics.PerfMetric;
import app.perfmetrics.ProcessState;
import app.player.CompositeTimeline;
import app.player.MediaTimeline;
import app.player.PlaybackUpdate;
import app.player.PlayerApi;
import app.player.PlayerController;
import app.player.PlayerEventTask;
import app.player.PlayerWrapper;
import app.player.SourceEntry;
import app.player.SurfaceEventTask;
import app.player.VideoPlayer;
import app.providers.ProviderHandler;
import app.providers.ValueProvider;
import app.render.RendererEventDispatcher;
import app.scanner.ScanCaptureManager;
import app.scanner.ScanResult;
import app.scanner.SourceFrame;
import app.source.ProgressiveSource;
import app.suppliers.ValueSupplier;
import app.ui.PlayerViewListener;
import app.util.RawFrame;
import app.util.VersionInfo;
import app.video.VideoSurfaceView;

import films.serfil.appx.DetailsActivity;
import films.serfil.appx.R;
import films.serfil.appx.models.single_details.SingleDetails;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArraySet;

public final class DispatchRunnable implements Runnable
{
    /**
     * Chooses the branch in run(); 0 and 1 share one branch, and unmatched values fall to the
     * Callable branch.
     */
    public final int caseId;
    /**
     * Receiver of the action; its required type depends on caseId and is checked only by the cast
     * at run time.
     */
    public final Object target;
    /**
     * Argument for the action; its required type also depends on caseId.
     */
    public final Object payload;

    public DispatchRunnable(int caseId, Object target, Object obj) {
        this.caseId = caseId;
        this.target = target;
        this.payload = obj;
    }

    /**
     * Adds the provider's value to providerSet.values, or, while values is still null, queues the
     * provider in pendingProviders instead. The null check and the add both run under the
     * providerSet lock, so other code that locks the same object sees them as one step;
     * provider.get() is also called while the lock is held.
     */
    private final void deliverResult() {
        final ProviderSet providerSet = (ProviderSet) this.target;
        final ValueProvider provider = (ValueProvider) this.payload;
        synchronized (providerSet) {
            if (providerSet.values == null) {
                providerSet.pendingProviders.add(provider);
            } else {
                providerSet.values.add(provider.get());
            }
        }
    }

    @Override
    public void run() {

        switch (this.caseId){
            case 0:
            case 1:{
                DetailsCallback apiCallback = (DetailsCallback) target;
                SingleDetails details = (SingleDetails) payload;
                DetailsActivity activity = apiCallback.activity;
                // getisPersian() is compared with the string "true", so any other text, such as
                // "True", leaves the banner hidden, and a null value throws NullPointerException.
                if (details.getisPersian().equals("true")) {
                    activity.topDubLayout.setVisibility(View.VISIBLE);
                    Animation slideInAnimation = AnimationUtils.loadAnimation(activity, R.anim.slide_in_left);
                    activity.topDubLayout.startAnimation(slideInAnimation);
                    // The banner slide-in and the vibration happen only in the "true" case;
                    // otherwise nothing changes.
                    DetailsActivity.vibrateDevice(activity);
                }
                break;
            }
            case 2:{
                VideoSurfaceView view = (VideoSurfaceView) target;
                SurfaceTexture surfaceTexture = (SurfaceTexture) payload;
                // The old texture and surface are kept so they can be released only after the
                // player has been moved to the new surface.
                SurfaceTexture oldTexture = view.surfaceTexture;
                Surface oldSurface = view.surface;
                view.surfaceTexture = surfaceTexture;
                Surface newSurface = new Surface(surfaceTexture);
                view.surface = newSurface;
                PlayerApi player = view.player;
                if (player != null) {
                    VideoPlayer p = (VideoPlayer) player;
                    // The player steps run in order: check it is on the application thread, drop
                    // earlier surface callbacks, send a renderer message, attach the new surface,
                    // then report the surface size as -1 by -1.
                    p.verifyApplicationThread();
                    p.removeSurfaceCallbacks();
                    p.sendRendererMessage(2, 8, null);
                    p.setVideoOutput(newSurface, false);
                    p.onSurfaceSizeChanged(-1, -1);
                }

                // Released only after the switch; either old value may be null, and then nothing
                // is released for it.
                if (oldTexture != null) {
                    oldTexture.release();
                }

                if (oldSurface != null) {
                    oldSurface.release();
                }
                break;
            }
            case 3:{
                ValueSupplier supplier = (ValueSupplier) target;
                ResultSource source = (ResultSource) payload;
                // An exception from supply() or setResult fails the source's task instead of
                // escaping run(); only Exception is caught, so an Error still propagates.
                try {
                    source.setResult(supplier.supply());
                } catch (Exception e) {
                    source.task.setException(e);
                }
                break;
            }

            case 4:{
                HttpDataSourceConfig config = (HttpDataSourceConfig) payload;
                // target is not read in this case; only the payload config is processed.
                ConfigProcessor.process(config);
                break;
            }
            case 5:
            {
                ((TypefaceCallback) this.target).deliverTypeface((Typeface) this.payload);
                break;
            }
            case 6:
            {
                RendererEventDispatcher dispatcher = (RendererEventDispatcher) this.target;
                PlayerWrapper wrapper = dispatcher.playerWrapper;
                int sdkInt = VersionInfo.sdkInt;
                // Cases 6, 7, 15 and 16 share one pattern: take a fresh event stamp from the
                // player's analytics collector, then send an event code with a task built for it.
                AnalyticsDispatcher analytics = wrapper.player.analyticsCollector;
                EventStamp eventStamp = analytics.createEventStamp();
                AnalyticsEventTask task = new AnalyticsEventTask(13);
                analytics.sendEvent(eventStamp, 1024, task);
                break;
            }
            case 7:
            {
                RendererEventDispatcher dispatcher = (RendererEventDispatcher) this.target;
                Surface surface = (Surface) this.payload;
                PlayerWrapper wrapper = dispatcher.playerWrapper;
                int sdkInt = VersionInfo.sdkInt;
                VideoPlayer player = wrapper.player;
                AnalyticsDispatcher analytics = player.analyticsCollector;
                EventStamp eventStamp = analytics.createEventStamp();
                analytics.sendEvent(eventStamp, 1027, new SurfaceEventTask(eventStamp, surface));
                // Shutter views change only when the event's surface is still the player's current
                // videoOutput; an event for any other surface leaves them alone. Iterating the
                // CopyOnWriteArraySet walks a snapshot, so listeners added or removed meanwhile do
                // not disturb the loop.
                if (player.videoOutput == surface) {
                    for (PlayerViewListener listener : (CopyOnWriteArraySet<PlayerViewListener>) player.listeners) {
                        View shutterView = listener.playerView.shutterView;
                        if (shutterView != null) {
                            shutterView.setVisibility(4);
                        }
                    }
                }
                break;
            }
            case 8:{
                PerfPreferences preferences = (PerfPreferences) target;
                Context appContext = (Context) payload;
                // Fills sharedPreferences only once and only when a context was given; a null
                // context leaves it null, so a later run can still fill it.
                if (preferences.sharedPreferences == null) {
                    if (appContext != null) {
                        preferences.sharedPreferences = appContext.getSharedPreferences("FirebasePerfSharedPrefs", 0);
                    }
                }
                break;
            }
            case 9:{
                CallbackHolder holder = (CallbackHolder) target;
                ScanResult scanResult = (ScanResult) payload;
                DecodeResult result = scanResult.result;
                ScanCaptureManager manager = (ScanCaptureManager) holder.callback;
                CaptureActivity activity = manager.activity;
                String imagePath = null;
                // imagePath stays null unless returnBarcodeImage is on and the file is written,
                // and only then is the image extra added.
                if (manager.returnBarcodeImage){
                    SourceFrame frame = scanResult.frame;
                    RawFrame source = frame.rawFrame;
                    int rotation = frame.rotation;
                    Rect rectangle = new Rect(0, 0, source.width, source.height);
                    // The raw frame becomes a Bitmap in three steps: YUV to JPEG at quality 90,
                    // decoded at half width and height (inSampleSize 2, so a 1280x720 frame
                    // becomes 640x360), then rotated when the frame rotation is non-zero.
                    YuvImage image = new YuvImage(source.data, frame.imageFormat, source.width, source.height, null);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    image.compressToJpeg(rectangle, 90, baos);
                    byte[] jpegData = baos.toByteArray();
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 2;
                    Bitmap bitmap = BitmapFactory.decodeByteArray(jpegData, 0 , jpegData.length, options);
                    if (rotation != 0) {
                        Matrix matrix = new Matrix();
                        matrix.postRotate((float) rotation);
                        // The matrix applies the rotation; for 90 degrees a 640x360 bitmap comes
                        // out 360x640.
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
                    }

                    try {
                        // Written as a temp file in the cache directory at JPEG quality 100; on
                        // IOException only a warning is logged and the result is returned without
                        // an image path.
                        File file = File.createTempFile("barcodeimage", ".jpg", activity.getCacheDir());
                        FileOutputStream stream = new FileOutputStream(file);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        stream.close();
                        imagePath = file.getAbsolutePath();
                    } catch (IOException e) {
                        Log.w("i", "Unable to create temporary file and store bitmap! " + e);
                    }
                }

                // The text and format are always added; raw bytes, extension, orientation, error
                // correction level and byte segments only when present.
                Intent intent = new Intent("com.google.zxing.client.android.SCAN");
                intent.addFlags(524288);
                intent.putExtra("SCAN_RESULT", result.text);
                intent.putExtra("SCAN_RESULT_FORMAT", result.format.toString());
                byte[] rawBytes = result.rawBytes;
                // An empty rawBytes array is treated like null and not added.
                if (rawBytes != null && rawBytes.length > 0) {
                    intent.putExtra("SCAN_RESULT_BYTES", rawBytes);
                }
                Map metadata = result.metadata;
                if (metadata != null) {
                    if (metadata.containsKey(MetadataType.UPC_EAN_EXTENSION)) {
                        intent.putExtra("SCAN_RESULT_UPC_EAN_EXTENSION", metadata.get(MetadataType.UPC_EAN_EXTENSION).toString());
                    }
                    Number orientation = (Number) metadata.get(MetadataType.ORIENTATION);
                    if (orientation != null) {
                        intent.putExtra("SCAN_RESULT_ORIENTATION", orientation.intValue());
                    }
                    String ecLevel = (String) metadata.get(MetadataType.ERROR_CORRECTION_LEVEL);
                    if (ecLevel != null) {
                        intent.putExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL", ecLevel);
                    }
                    @SuppressWarnings("unchecked")
                    Iterable<byte[]> byteSegments = (Iterable<byte[]>) metadata.get(MetadataType.BYTE_SEGMENTS);
                    if (byteSegments != null) {
                        // Each segment gets its own numbered extra, SCAN_RESULT_BYTE_SEGMENTS_0,
                        // then _1 and so on, in iteration order.
                        int i = 0;
                        for (byte[] byteSegment : byteSegments) {
                            intent.putExtra("SCAN_RESULT_BYTE_SEGMENTS_" + i, byteSegment);
                            i++;
                        }
                    }
                }
                if (imagePath != null)
                    intent.putExtra("SCAN_RESULT_IMAGE_PATH", imagePath);
                // The result is set before closeAndFinish so it is in place when the activity
                // finishes.
                activity.setResult(-1, intent);
                manager.closeAndFinish();
                break;
            }
            case 10:{
                // jobFinished is called with false, so the job is reported done without asking for
                // a reschedule.
                int i = JobInfoSchedulerService.k;
                ((JobInfoSchedulerService) this.target).jobFinished((JobParameters) this.payload, false);
                break;
            }
            case 11:{
                AppStartTrace trace = (AppStartTrace) target;
                MetricBuilder message = (MetricBuilder) payload;
                trace.l.d((PerfMetric) message.g(), ProcessState.FOREGROUND_BACKGROUND);
                break;
            }
            case 12:{
                PlayerController controller = (PlayerController) target;
                PlaybackUpdate update = (PlaybackUpdate) payload;
                ArrayList sourceEntries = controller.sourceEntries;
                // Each update acknowledges update.operationAcks operations, and playback info is
                // applied only when the pending count reaches zero: 3 pending minus 2 acked leaves
                // 1 and the update waits, while its discontinuity and play-when-ready reasons are
                // still recorded for the later apply.
                int pendingAcks = controller.pendingOperationAcks - update.operationAcks;
                controller.pendingOperationAcks = pendingAcks;
                if (update.positionDiscontinuity) {
                    controller.pendingDiscontinuity = true;
                    controller.pendingDiscontinuityReason = update.discontinuityReason;
                }

                if (update.hasPlayWhenReadyChangeReason) {
                    controller.pendingPlayWhenReadyChangeReason = update.playWhenReadyChangeReason;
                }

                if (pendingAcks == 0) {
                    MediaTimeline timeline = update.playbackInfo.timeline;
                    // Going from a non-empty timeline to an empty one resets the masking window
                    // index and position.
                    if (!controller.playbackInfo.timeline.isEmpty() && timeline.isEmpty()) {
                        controller.maskingWindowIndex = -1;
                        controller.maskingWindowPositionMs = 0L;
                    }

                    if (!timeline.isEmpty()) {
                        List timelines = Arrays.asList(((CompositeTimeline) timeline).timelines);
                        // checkState guards that the composite timeline holds one child per source
                        // entry, which the index loop below relies on; the cast also requires the
                        // timeline to be a CompositeTimeline.
                        Assertions.checkState(timelines.size() == sourceEntries.size());
                        for (int i = 0; i < timelines.size(); i++) {
                            ((SourceEntry) sourceEntries.get(i)).timeline = (MediaTimeline) timelines.get(i);
                        }
                    }

                    // The pending discontinuity flag is read and cleared together so it is
                    // reported once, with the last recorded reason.
                    boolean discontinuity = controller.pendingDiscontinuity;
                    controller.pendingDiscontinuity = false;
                    controller.updatePlaybackInfo(update.playbackInfo, discontinuity, controller.pendingDiscontinuityReason, 1, controller.pendingPlayWhenReadyChangeReason, false);
                }
                break;
            }
            case 13:{
                ProgressiveSource source = (ProgressiveSource) target;
                SeekMap seekInfo = (SeekMap) payload;
                // A source with headers gets an unseekable map instead of the extracted one, while
                // durationUs still comes from the extracted map.
                source.seekMap = source.headers == null ? seekInfo : new SeekMap.Unseekable(-9223372036854775807L);
                source.durationUs = seekInfo.getDurationUs();
                boolean live;
                // The source is live only when length is -1 and the duration equals the same value
                // given to SeekMap.Unseekable above.
                if (source.length == -1L && seekInfo.getDurationUs() == -9223372036854775807L) {
                    live = true;
                } else {
                    live = false;
                }

                source.isLive = live;
                int dataType;
                if (live) {
                    dataType = 7;
                } else {
                    dataType = 1;
                }

                source.dataType = dataType;
                source.listener.onSourceInfoRefreshed(source.durationUs, seekInfo.isSeekable(), source.isLive);
                // The listener is refreshed on every seek map, but maybeFinishPrepare is called
                // only while prepared is false.
                if (!source.prepared) {
                    source.maybeFinishPrepare();
                }
                break;
            }
            case 14:{
                EventDispatcher dispatcher = (EventDispatcher) target;
                PendingEvent event = (PendingEvent) payload;
                // Forwards the event's two stored parts to the dispatcher in their stored order.
                dispatcher.dispatch(event.first, event.second);
                break;
            }
            case 15:
            {
                RendererEventDispatcher dispatcher = (RendererEventDispatcher) this.target;
                PlayerWrapper wrapper = dispatcher.playerWrapper;
                int sdkInt = VersionInfo.sdkInt;
                AnalyticsDispatcher analytics = wrapper.player.analyticsCollector;
                EventStamp eventStamp = analytics.createEventStamp();
                PlayerEventTask task = new PlayerEventTask(9);
                analytics.sendEvent(eventStamp, 1013, task);
                break;
            }
            case 16:
            {
                RendererEventDispatcher dispatcher = (RendererEventDispatcher) this.target;
                PlayerWrapper wrapper = dispatcher.playerWrapper;
                int sdkInt = VersionInfo.sdkInt;
                AnalyticsDispatcher analytics = wrapper.player.analyticsCollector;
                EventStamp eventStamp = analytics.createEventStamp();
                AnalyticsEventTask task = new AnalyticsEventTask(6);
                analytics.sendEvent(eventStamp, 1018, task);
                break;
            }
            case 17:{
                ExperimentUpdater updater = (ExperimentUpdater) this.target;
                ExperimentPayload iamRelevantExperiment = (ExperimentPayload) this.payload;
                //UPDATES THE ACTIVE EXPERIMENT
                try {
                    Logger.info("Updating active experiment: " + iamRelevantExperiment.toString());
                    //CREATE EXPERIMENT
                    ExperimentRegistry registry = updater.registry;
                    // The experiment is built from the payload, then ensureAnalytics and validate
                    // run before anything is activated; validate checks the full map, including
                    // triggerEvent.
                    ExperimentInfo experimentInfo = new ExperimentInfo(iamRelevantExperiment.getExperimentId(),
                            iamRelevantExperiment.getVariantId(), iamRelevantExperiment.getTriggerEvent(),
                            new Date(iamRelevantExperiment.getStartTimeMillis()), iamRelevantExperiment.getTriggerTimeoutMillis(),
                            iamRelevantExperiment.getTimeToLiveMillis());
                    // If ensureAnalytics or validate throws ExperimentException, the active
                    // experiments are left untouched and the error is only logged.
                    registry.ensureAnalytics();
                    ExperimentInfo.validate(experimentInfo.toMap());

                    HashMap experimentMap = experimentInfo.toMap();
                    experimentMap.remove("triggerEvent");

                    //ADD IAM TO FETCHED ACTIVE EXPERIMENTS
                    ArrayList experiments = new ArrayList();
                    // The copy made active has triggerEvent removed, and setActiveExperiments
                    // receives a list holding only this one experiment.
                    experiments.add(ExperimentInfo.fromMap(experimentMap));
                    //EXPERIMENT SET AS ACTIVE
                    registry.setActiveExperiments(experiments);
                } catch (ExperimentException e) {
                    Log.e("FIAM.Headless", "Unable to set experiment as active with ABT, missing analytics?\n" + e.getMessage());
                }
                break;
            }
            case 18:{
                DeferredProvider deferred = (DeferredProvider) target;
                ValueProvider provider = (ValueProvider) payload;
                // A provider may be set only once: any delegate other than NOT_PROVIDED means one
                // was already set, so a second call throws IllegalStateException.
                if (deferred.delegate != DeferredProvider.NOT_PROVIDED) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                ProviderHandler handler;
                // The handler is taken and cleared, and the delegate is set, under the lock, but
                // the handler is notified outside it, so its callback does not run while the lock
                // is held.
                synchronized (deferred) {
                    handler = deferred.handler;
                    deferred.handler = null;
                    deferred.delegate = provider;
                }
                handler.onProviderAvailable(provider);
                break;
            }
            case 19:{
                deliverResult();
                break;
            }
            case 20:
            {
                PriorityThreadFactory factory = (PriorityThreadFactory) this.target;
                Runnable runnable = (Runnable) this.payload;
                // Priority and StrictMode policy apply to the calling thread and are set before
                // runnable.run(), so the wrapped work runs under them; a null policy keeps the
                // thread's current one.
                android.os.Process.setThreadPriority(factory.priority);
                StrictMode.ThreadPolicy threadPolicy = factory.threadPolicy;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }

                runnable.run();
                break;
            }
            default:
            {
                // Runs the callable and completes the future with its result; a null result is
                // stored as BaseFuture.NULL so it is told apart from an unset value.
                Callable callable = (Callable) this.target;
                FutureCompleter completer = (FutureCompleter) this.payload;

                try {
                    Object result = callable.call();
                    TaskFuture future = (TaskFuture) completer.future;
                    Object value;
                    if (result == null) {
                        value = BaseFuture.NULL;
                    } else {
                        value = result;
                    }

                    // The compare-and-set from null lets only the first completion win; if the
                    // future already holds a value, this result is dropped and complete is not run
                    // again.
                    if (BaseFuture.ATOMIC_HELPER.casValue(future, null, value)) {
                        BaseFuture.complete(future);
                    }
                } catch (Exception e) {
                    // Any Exception from call() goes to the completer instead of escaping run().
                    completer.setException(e);
                }
            }

        }
    }
}
