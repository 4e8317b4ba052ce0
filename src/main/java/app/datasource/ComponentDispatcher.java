/*
 * Bundles several unrelated callbacks into one class: the int type given at construction decides
 * what target holds, and each method casts target to the one type it needs. Each method therefore
 * works only on an instance whose target holds the type that method expects. The roles are a
 * loader factory, a multimap builder, a trace-to-proto converter, a camera preview notifier,
 * analytics session tracking and logging, a lifecycle Observer that fills a grid, a window-insets
 * listener, a stream-to-file encoder and a request header writer. The session methods share state
 * through the host's persisted preferences: maybeStartNewSession and onAppForeground decide
 * whether a session is due, and startSession records and announces it.
 */
package app.datasource;

import android.app.ActivityManager;
import android.app.Service;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.f7_2;
import com.google.android.gms.internal.measurement.g7_2;
import com.google.android.gms.internal.measurement.h9_2;
import app.util.UiUtils;
import app.view.AppBarLayout;
import com.google.firebase.perf.metrics.Trace;

import app.adapters.HomeContentAdapter;
import app.camera.CameraSession;
import app.collect.EntryChecks;
import app.collect.MultiValueMap;
import app.encode.EncodeOptions;
import app.encode.Encoder;
import app.encoding.Encodings;
import app.loader.LoaderCache;
import app.loader.LoaderFactory;
import app.loader.LoaderRegistry;
import app.loader.LruLoaderCache;
import app.loader.ModelLoader;
import app.loader.TypedLoader;
import app.loader.http.HttpModelLoader;
import app.measurement.ClientEventListener;
import app.measurement.EventRecorder;
import app.measurement.LogChannel;
import app.measurement.MeasurementComponent;
import app.measurement.MeasurementFlags;
import app.measurement.MeasurementHost;
import app.measurement.MeasurementLogger;
import app.measurement.PersistedState;
import app.measurement.SessionTracker;
import app.perf.TraceCounter;
import app.perf.proto.SessionProto;
import app.perf.proto.TraceProto;
import app.perf.proto.TraceProtoBuilder;
import app.perf.session.PerfSessionEntry;
import app.pool.ByteArrayPool;
import app.rpc.ActivityHolder;
import app.rpc.transport.ClientStream;
import app.rpc.transport.StreamWriter;
import app.text.StringBuilders;
import app.tracing.TraceMarks;
import app.view.InsetsCompat;
import app.view.InsetsListener;
import app.view.ViewCompatHelper;
import app.webui.GridSpacingItemDecoration;

import films.serfil.appx.R;
import films.serfil.appx.nav_fragments.Activitywhatch;
import films.serfil.appx.utils.MyAppClass;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ComponentDispatcher implements ClientEventListener, LoaderFactory, Encoder, androidx.lifecycle.Observer, InsetsListener {

    // Selects which role this instance plays; target is cast accordingly.
    public final int type;
    /**
     * Shared by every role; its runtime type must match the cast each method makes, for example a
     * SessionTracker for the session methods.
     */
    public Object target;

    public ComponentDispatcher(int type) {
        this.type = type;
        // Only types 10, 11, 15 and 17 get a specific target; any other type gets an empty
        // CopyOnWriteArrayList. Type 15 wraps a nested type-11 instance, which the default branch
        // of createLoader hands to HttpModelLoader.
        switch (type) {
            case 10:
                target = new LoaderCache(7);
                return;
            case 11:
                target = new LruLoaderCache(500L);
                return;
            case 15:
                target = new ComponentDispatcher(11);
                return;
            case 17:
                target = MultiValueMap.create();
                return;
            default:
                target = new CopyOnWriteArrayList();
        }
    }

    public ComponentDispatcher(int type, boolean flag) {
        this.type = type;
    }

    public ComponentDispatcher(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * Appends values to the list stored under key, running EntryChecks.checkEntry on each value
     * before adding it; duplicates are kept. When the key is absent, a new list is stored only if
     * at least one value was given, so an empty call never creates an entry. If a check throws
     * part-way, values already added to an existing list stay there, while a new list is never
     * stored.
     */
    public void addToMultimap(String key, Object... values) {
        Iterable asList = Arrays.asList(values);
        Collection collection = (Collection) ((MultiValueMap) this.target).get(key);
        if (collection != null) {
            Iterator it = asList.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                EntryChecks.checkEntry(key, next);
                collection.add(next);
            }
        } else {
            Iterator it2 = asList.iterator();
            if (it2.hasNext()) {
                ArrayList arrayList = new ArrayList();
                while (it2.hasNext()) {
                    Object next2 = it2.next();
                    EntryChecks.checkEntry(key, next2);
                    arrayList.add(next2);
                }
                ((MultiValueMap) this.target).put(key, arrayList);
            }
        }
    }

    /**
     * Type 10 wraps the LoaderCache target in a TypedLoader; every other type expects target to be
     * another ComponentDispatcher and builds an HTTP loader over it.
     */
    @Override
    public ModelLoader createLoader(LoaderRegistry registry) {
        switch (type) {
            case 10:
                return new TypedLoader(1, (LoaderCache) target);

            default:
                return new HttpModelLoader((ComponentDispatcher) target);
        }
    }

    /**
     * Converts the wrapped Trace into a TraceProto: name, start time and duration, one entry per
     * counter, one nested proto per subtrace, the attribute map and the non-null session entries.
     */
    public TraceProto buildPerfProto() {
        TraceProtoBuilder builder = TraceProto.newBuilder();
        builder.setName(((Trace) this.target).r);
        builder.setStartTime(((Trace) this.target).y.k);
        Trace trace = (Trace) this.target;
        builder.setDuration(trace.y.e(trace.z));
        for (TraceCounter counter : (Collection<TraceCounter>) ((Trace) this.target).s.values()) {
            builder.putCounter(counter.name, counter.count.get());
        }
        ArrayList arrayList = ((Trace) this.target).v_3;
        if (!arrayList.isEmpty()) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                // Each subtrace is converted recursively through a temporary type-23 dispatcher,
                // so recursion depth follows the nesting of subtraces.
                builder.addSubtrace(new ComponentDispatcher(23, (Trace) it.next()).buildPerfProto());
            }
        }
        Map<String, String> attributes = ((Trace) this.target).getAttributes();
        // copyOnWrite comes before each direct change to builder.message, so the builder edits its
        // own copy of the message.
        builder.copyOnWrite();
        TraceProto.attributesOf((TraceProto) builder.message).putAll(attributes);
        Trace trace2 = (Trace) this.target;
        List list;
        // The session list is copied under its own lock, with null entries skipped, so the proto
        // gets a consistent snapshot.
        synchronized (trace2.u) {
            ArrayList arrayList2 = new ArrayList();
            for (PerfSessionEntry entry : (List<PerfSessionEntry>) trace2.u) {
                if (entry != null) {
                    arrayList2.add(entry);
                }
            }
            list = Collections.unmodifiableList(arrayList2);
        }
        SessionProto[] sessions = PerfSessionEntry.toProtos(list);
        if (sessions != null) {
            List asList = Arrays.asList(sessions);
            builder.copyOnWrite();
            TraceProto.addSessions((TraceProto) builder.message, asList);
        }
        return (TraceProto) builder.build();
    }

    /**
     * Sends the preview-failed message only while preview is active, and checks the flag under the
     * session lock so that changes made under that lock cannot interleave with the check and the
     * send.
     */
    public void notifyPreviewFailed() {
        synchronized (((CameraSession) this.target).lock) {
            CameraSession session = (CameraSession) this.target;
            if (session.previewActive) {
                ((Handler) session.handler).obtainMessage(R.id.zxing_preview_failed).sendToTarget();
            }
        }
    }

    /**
     * Marks a new session pending when the persisted state reports a timeout at timeMillis, and
     * resets the session if the reset flag is on. It then always stores timeMillis as the last
     * active time. A session starts only if the pending flag is set afterwards, which also covers
     * a flag left set by an earlier call.
     */
    public void maybeStartNewSession(boolean isFirstRun, long timeMillis) {
        final SessionTracker tracker = (SessionTracker) this.target;
        tracker.checkOnWorkerThread();
        tracker.checkInitialized();
        MeasurementHost host = (MeasurementHost) tracker.host;
        PersistedState state = host.state;
        MeasurementHost.checkState(state);
        if (state.isSessionTimedOut(timeMillis)) {
            PersistedState state2 = host.state;
            MeasurementHost.checkState(state2);
            state2.newSessionPending.setValue(true);
            h9_2.c();
            if (host.config.getFlag(null, MeasurementFlags.RESET_ON_SESSION_START)) {
                host.getSessionManager().resetSession();
            }
        }
        PersistedState state3 = host.state;
        MeasurementHost.checkState(state3);
        state3.lastActiveTime.store(timeMillis);
        PersistedState state4 = host.state;
        MeasurementHost.checkState(state4);
        if (state4.newSessionPending.getValue()) {
            startSession(isFirstRun, timeMillis);
        }
    }

    public MeasurementLogger getLogger() {
        MeasurementLogger logger = MeasurementHost.getInstance((Service) this.target, null, null).logger;
        MeasurementHost.checkLogger(logger);
        return logger;
    }

    /**
     * A non-empty list is reversed in place and shown in a three-column grid through a new
     * adapter; an empty list shows the empty-state views instead. Either way the shimmer
     * placeholder is hidden.
     */
    @Override
    public void onChanged(Object obj) {
        final List AllItems = (List) obj;
        final Activitywhatch callback = (Activitywhatch) this.target;
        final RecyclerView recyclerView = callback.recyclerView;
        if (AllItems.size() > 0) {
            Collections.reverse(AllItems);
            final MyAppClass instance = MyAppClass.instance;
            recyclerView.setLayoutManager(new GridLayoutManager(callback, 3));
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, UiUtils.dpToPx(callback, 0)));
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);

            final HomeContentAdapter homeContentAdapter = new HomeContentAdapter(1);
            homeContentAdapter.context = instance;
            homeContentAdapter.items = AllItems;
            recyclerView.setAdapter(homeContentAdapter);
            callback.shimmerContainer.setVisibility(View.GONE);
        } else {
            callback.emptyText.setText("چیزی پیدا نشد");
            callback.shimmerContainer.setVisibility(View.GONE);
            callback.coordinatorLayout.setVisibility(View.VISIBLE);
            recyclerView.removeAllViews();
            callback.clearButton.setVisibility(View.INVISIBLE);
        }
    }

    // level is 1-based; the two flags pick a variant for the grouped levels.
    public void logEvent(int level, String message, List args, boolean isService, boolean isExternal) {
        LogChannel channel;
        MeasurementHost host = (MeasurementHost) ((MeasurementComponent) this.target).host;
        // level - 1 selects the channel: level 1 is debug, 2 is error, 4 is verbose, 5 is warning,
        // and any other level is info. For levels 2 and 5, isService picks the service channel
        // first, and otherwise isExternal picks the plain channel over the internal one; for
        // example, level 5 with isService false and isExternal true logs to warning.
        int index = level - 1;
        if (index != 0) {
            if (index != 1) {
                if (index != 3) {
                    if (index != 4) {
                        MeasurementLogger logger = host.logger;
                        MeasurementHost.checkLogger(logger);
                        channel = logger.info;
                    } else if (isService) {
                        MeasurementLogger logger = host.logger;
                        MeasurementHost.checkLogger(logger);
                        channel = logger.serviceWarning;
                    } else if (!isExternal) {
                        MeasurementLogger logger = host.logger;
                        MeasurementHost.checkLogger(logger);
                        channel = logger.internalWarning;
                    } else {
                        MeasurementLogger logger = host.logger;
                        MeasurementHost.checkLogger(logger);
                        channel = logger.warning;
                    }
                } else {
                    MeasurementLogger logger = host.logger;
                    MeasurementHost.checkLogger(logger);
                    channel = logger.verbose;
                }
            } else if (isService) {
                MeasurementLogger logger = host.logger;
                MeasurementHost.checkLogger(logger);
                channel = logger.serviceError;
            } else if (!isExternal) {
                MeasurementLogger logger = host.logger;
                MeasurementHost.checkLogger(logger);
                channel = logger.internalError;
            } else {
                MeasurementLogger logger = host.logger;
                MeasurementHost.checkLogger(logger);
                channel = logger.error;
            }
        } else {
            MeasurementLogger logger = host.logger;
            MeasurementHost.checkLogger(logger);
            channel = logger.debug;
        }
        // One to three args use the matching overload; an empty list, or more than three args,
        // logs only the message.
        int size = args.size();
        if (size == 1) {
            channel.logSingle(message, args.get(0));
        } else if (size == 2) {
            channel.logPair(args.get(0), args.get(1), message);
        } else if (size == 3) {
            channel.logTriple(message, args.get(0), args.get(1), args.get(2));
        } else {
            channel.log(message);
        }
    }

    /**
     * When the state reports a timeout at the current wall-clock time, marks a new session
     * pending. It starts the session at once only if the process importance is 100 (foreground);
     * otherwise the pending flag waits for a later maybeStartNewSession.
     */
    public void onAppForeground() {
        SessionTracker tracker = (SessionTracker) this.target;
        tracker.checkOnWorkerThread();
        MeasurementHost host = (MeasurementHost) tracker.host;
        PersistedState state = host.state;
        MeasurementHost.checkState(state);
        // getClass() only checks that the clock is non-null; the time itself comes from
        // System.currentTimeMillis.
        host.clock.getClass();
        if (state.isSessionTimedOut(System.currentTimeMillis())) {
            PersistedState state2 = host.state;
            MeasurementHost.checkState(state2);
            state2.newSessionPending.setValue(true);
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(runningAppProcessInfo);
            if (runningAppProcessInfo.importance == 100) {
                MeasurementLogger logger = host.logger;
                MeasurementHost.checkLogger(logger);
                logger.verbose.log("Detected application was in foreground");
                host.clock.getClass();
                startSession(false, System.currentTimeMillis());
            }
        }
    }

    /**
     * Only a null or empty origin is accepted; the bundle is then recorded as an auto-origin _err
     * event at the current time with both flags true, and any other origin throws.
     */
    @Override
    public void onClientEvent(String origin, Bundle bundle) {
        EventRecorder recorder = (EventRecorder) this.target;
        if (!TextUtils.isEmpty(origin)) {
            throw new IllegalStateException("Unexpected call on client side");
        }
        ((MeasurementHost) recorder.host).clock.getClass();
        recorder.logEventWithFlags("auto", "_err", bundle, true, true, System.currentTimeMillis());
    }

    public void sendMessage(int what) {
        ((Handler) this.target).sendEmptyMessage(what);
    }

    /**
     * Stores the insets on the app bar only when it fits system windows, and null otherwise. Only
     * an actual change triggers the draw-flag update and a layout pass. The incoming insets are
     * returned unchanged.
     */
    @Override
    public InsetsCompat onApplyWindowInsets(View view, InsetsCompat insets) {
        AppBarLayout appBarLayout = (AppBarLayout) this.target;
        InsetsCompat appliedInsets = insets;
        WeakHashMap weakHashMap = ViewCompatHelper.viewMap;
        if (!appBarLayout.getFitsSystemWindows()) {
            appliedInsets = null;
        }

        if (!Objects.equals(appBarLayout.q, appliedInsets)) {
            appBarLayout.q = appliedInsets;
            appBarLayout.setWillNotDraw(!(appBarLayout.y != null && appBarLayout.getTopInset() > 0));
            appBarLayout.requestLayout();
        }
        return insets;
    }

    /**
     * Copies the input stream into the file through a 64 KiB buffer borrowed from the pool,
     * returning true only when every byte was written and the file closed. An IOException is
     * logged at debug level and gives false. The buffer returns to the pool in finally either way,
     * and the input stream is left open.
     */
    @Override
    public boolean encodeToFile(Object obj, File file, EncodeOptions options) {
        InputStream inputStream = (InputStream) obj;
        ByteArrayPool pool = (ByteArrayPool) this.target;
        byte[] buffer = (byte[]) pool.obtain(65536, byte[].class);
        boolean success = false;
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            // Closing inside try makes a failed close count as a failure; the close in finally
            // then does nothing on the already-closed stream.
            outputStream.close();
            success = true;
        } catch (IOException e) {
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
            pool.release(buffer);
        }
        return success;
    }

    /**
     * The path is "/" plus the method's full name; with a payload, "?" and the payload encoded by
     * Encodings.DEFAULT are appended and the stream is marked query-encoded. For example,
     * "pkg.Svc/Call" with no payload gives "/pkg.Svc/Call". Headers are written under the
     * transport lock, and the trace section ends in finally even if writing throws.
     */
    public void sendRequest(ActivityHolder headers, byte[] payload) {
        TraceMarks.begin();
        String path = "/" + (String) ((ClientStream) this.target).method.fullName;
        if (payload != null) {
            ((ClientStream) this.target).queryEncoded = true;
            StringBuilder builder = StringBuilders.start(path, "?");
            builder.append(Encodings.DEFAULT.encode(payload));
            path = builder.toString();
        }
        try {
            synchronized (((ClientStream) this.target).transportState.lock) {
                StreamWriter.writeHeaders(((ClientStream) this.target).transportState, headers, path);
            }
        } finally {
            TraceMarks.end();
        }
    }

    /**
     * Does nothing while the host is disabled. Otherwise it derives the session id as whole
     * seconds (123456 ms gives 123), stores it as the _sid user property and as a preference,
     * clears the pending flag, and logs _s with _sid. _aib=1 is added only for an interruption,
     * and only when that flag is on.
     */
    public void startSession(boolean isInterruption, long timeMillis) {
        SessionTracker tracker = (SessionTracker) this.target;
        tracker.checkOnWorkerThread();
        MeasurementHost host = (MeasurementHost) tracker.host;
        if (host.isEnabled()) {
            PersistedState state = host.state;
            MeasurementHost.checkState(state);
            state.lastActiveTime.store(timeMillis);
            host.clock.getClass();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            MeasurementLogger logger = host.logger;
            MeasurementHost.checkLogger(logger);
            logger.verbose.logSingle("Session started, time", Long.valueOf(elapsedRealtime));
            long sessionId = timeMillis / 1000;
            EventRecorder recorder = host.recorder;
            MeasurementHost.checkRecorder(recorder);
            recorder.setUserProperty(timeMillis, Long.valueOf(sessionId), "auto", "_sid");
            PersistedState state2 = host.state;
            MeasurementHost.checkState(state2);
            state2.sessionIdPref.store(sessionId);
            PersistedState state3 = host.state;
            MeasurementHost.checkState(state3);
            state3.newSessionPending.setValue(false);
            Bundle bundle = new Bundle();
            bundle.putLong("_sid", sessionId);
            if (host.config.getFlag(null, MeasurementFlags.SESSION_AIB_ENABLED) && isInterruption) {
                bundle.putLong("_aib", 1L);
            }
            EventRecorder recorder2 = host.recorder;
            MeasurementHost.checkRecorder(recorder2);
            recorder2.logTimedEvent(timeMillis, bundle, "auto", "_s");

            ((g7_2) f7_2.l.k.a()).getClass();
            if (host.config.getFlag(null, MeasurementFlags.SESSION_FFR_ENABLED)) {
                PersistedState state4 = host.state;
                MeasurementHost.checkState(state4);
                // The _ssr event carrying the stored value as _ffr is logged only when its flag is
                // on and the value is non-empty.
                String rollout = state4.rolloutPref.read();
                if (!TextUtils.isEmpty(rollout)) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("_ffr", rollout);
                    EventRecorder recorder3 = host.recorder;
                    MeasurementHost.checkRecorder(recorder3);
                    recorder3.logTimedEvent(timeMillis, bundle2, "auto", "_ssr");
                }
            }
        }
    }
}
