/*
 * Acts as one object for many unrelated callback and factory roles, each chosen by the int kind
 * set in a constructor and served from the single target object. Each interface method casts
 * target to the type its role expects, so calling it on an instance of another kind fails with
 * ClassCastException, and methods that switch on kind give every unmatched kind their default
 * role. Roles include passing reactive completion, error and item signals to a wrapped or
 * downstream observer, building MPEG-TS payload readers and caption formats, filling a slide list
 * from a network response, logging profile install results, and taking locked snapshots of a
 * shared set.
 */
package app.versioning;

import app.adapters.SlideAdapter;

import android.animation.Animator;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.core.os.CancellationSignal;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.recyclerview.widget.LinearLayoutManager;

import arrays.ArrayFunction;

import bytes.ByteParser;

import collections.ArrayBackedList;
import collections.FixedList;
import collections.FixedListIterator;

import com.bumptech.glide.manager.RequestManagerFragment;
import com.bumptech.glide.manager.SupportRequestManagerFragment;

import compat.Api24Impl;

import config.ConfigSource;

import core.SharedState;

import com.google.android.exoplayer2.extractor.ts.PassthroughSectionPayloadReader;
import com.google.android.exoplayer2.extractor.ts.TsPayloadReader.EsInfo;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.internal.ObjectConstructor;

import disposables.Disposable;

import disposal.DisposableSlots;

import encoding.TextCharsets;

import factories.InstanceFactory;

import films.serfil.appx.MainActivity;
import films.serfil.appx.models.home_content.HomeContent;
import films.serfil.appx.models.home_content.Slide;

import formats.TextTrackFormat;
import formats.TextTrackFormatBuilder;

import app.fragment.FragmentActivityState;
import app.fragment.SpecialEffectsOperation;
import app.galois.GaloisField;
import app.glide.ContextSupplier;
import app.glide.RequestManagerTreeNode;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.listeners.NotificationDialogFragment;

import mapping.Mapper;

import operators.CombiningOperator;
import operators.InnerObserver;

import profiles.DiagnosticsCallback;

import providers.ComponentSpec;
import providers.MapBuilder;
import providers.RadioCheckListener;
import providers.SourceComponent;
import providers.ViewObserver;

import reactive.CompletionObserver;
import reactive.DisplayCutoutHelper;

import responses.ResponseCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sources.CompletionSource;

import ts.AdtsReader;
import ts.CaptionSeiReader;
import ts.DolbyAudioReader;
import ts.DtsReader;
import ts.H262Reader;
import ts.H263Reader;
import ts.H264Reader;
import ts.H265Reader;
import ts.LatmReader;
import ts.MetadataReader;
import ts.MpegAudioReader;
import ts.PesReader;
import ts.SectionReader;
import ts.TsPayloadReader;

import app.util.ConfigUpdateTask;

import values.ValueHolder;

public class TaggedDelegate implements BottomNavigationView.OnNavigationItemSelectedListener, InstanceFactory, Callback, CompletionObserver, ObjectConstructor, Observer, DiagnosticsCallback, DisplayCutoutHelper, Mapper, RequestManagerTreeNode, CancellationSignal.OnCancelListener {

    public static volatile TaggedDelegate instance;

    // Selects which role this instance plays.
    public final int kind;
    /**
     * State for the role; its real type depends on kind, such as a HashSet for kinds the int
     * constructor does not list, or the observer given with kind 4.
     */
    public Object target;
    public TaggedDelegate(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
    /**
     * Kind 22 keeps a read-only copy of the builder's values, so later changes to the builder do
     * not show through.
     */
    public TaggedDelegate(MapBuilder extras) {
        this.kind = 22;
        this.target = Collections.unmodifiableMap(new HashMap(extras.values));
    }
    /**
     * Kind 27 wraps the context in a ContextSupplier built with argument 1.
     */
    public TaggedDelegate(Context context) {
        this.kind = 27;
        ContextSupplier glm = new ContextSupplier(context, 1);
        this.target = glm;
    }
    /**
     * Only kinds 10, 18 and 29 get a specific target; kind 19 leaves target null, and any other
     * kind gets a new empty HashSet, which snapshot() expects.
     */
    public TaggedDelegate(int i) {
        this.kind = i;
        switch (i) {
            case 10:
                // Devices at API level 24 or above get Api24Impl; older ones fall back to
                // ResponseCallback(4).
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    this.target = new Api24Impl();
                } else {
                    this.target = new ResponseCallback(4);
                }
                break;
            case 18:
                this.target = GaloisField.instance;
                break;
            case 19:
                break;
            case 29:
                FixedListIterator makeExtensionRegistry = FixedList.EMPTY_ITERATOR;
                // parseCaptionServices starts from this empty list, so an instance built with kind
                // 29 returns it when no caption descriptor is found.
                this.target = ArrayBackedList.EMPTY;
                break;
            default:
                this.target = new HashSet();
        }
    }
    /**
     * Kind 4 passes completion signals to the given observer; only the observer is kept.
     */
    public TaggedDelegate(CompletionSource source, CompletionObserver observer) {
        this.kind = 4;
        this.target = observer;
    }

    // Picks the payload reader for an MPEG-TS stream type.
    public TsPayloadReader createPayloadReader(int i, EsInfo sectionData) {
        // Audio readers get the descriptor language, while video readers get caption formats from
        // parseCaptionServices, so those branches need a target that is an ArrayBackedList, as
        // kind 29 gives.
        String str = (String) sectionData.language;
        if (i != 2) {
            if (i != 3 && i != 4) {
                if (i != 21) {
                    if (i != 27) {
                        if (i != 36) {
                            if (i != 89) {
                                if (i != 138) {
                                    if (i != 172) {
                                        if (i != 257) {
                                            // Types 129 and 135 both fall through to the Dolby
                                            // audio reader with second argument 0, while type 172
                                            // uses 1.
                                            if (i != 129) {
                                                // Type 130 and any type not listed return null, so
                                                // no reader is made for that stream.
                                                if (i == 130) {
                                                    return null;
                                                }
                                                if (i == 134) {
                                                    return new SectionReader(new PassthroughSectionPayloadReader("application/x-scte35"));
                                                }
                                                if (i != 135) {
                                                    // Types 15, 16 and 17 are checked last; for example
                                                    // type 16 yields a PesReader around an H263Reader
                                                    // whose caption reader gets the parsed services.
                                                    switch (i) {
                                                        case 15:
                                                            return new PesReader(new AdtsReader(str, false));
                                                        case 16:
                                                            return new PesReader(new H263Reader(new CaptionSeiReader(1, parseCaptionServices(sectionData))));
                                                        case 17:
                                                            return new PesReader(new LatmReader(str));
                                                        default:
                                                            return null;
                                                    }
                                                }
                                            }
                                            return new PesReader(new DolbyAudioReader(str, 0));
                                        } else {
                                            return new SectionReader(new PassthroughSectionPayloadReader("application/vnd.dvb.ait"));
                                        }
                                    } else {
                                        return new PesReader(new DolbyAudioReader(str, 1));
                                    }
                                } else {
                                    return new PesReader(new DtsReader(str));
                                }
                            } else {
                                return new PesReader(new MetadataReader(sectionData.dvbSubtitleInfos));
                            }
                        } else {
                            return new PesReader(new H265Reader(new CaptionSeiReader(0, parseCaptionServices(sectionData))));
                        }
                    } else {
                        return new PesReader(new H264Reader(new CaptionSeiReader(0, parseCaptionServices(sectionData)), false, false));
                    }
                } else {
                    return new PesReader(new MetadataReader());
                }
            } else {
                return new PesReader(new MpegAudioReader(str));
            }
        } else {
            return new PesReader(new H262Reader(new CaptionSeiReader(1, parseCaptionServices(sectionData))));
        }
    }

    /**
     * Runs only when the owner is non-null and the fragment shows a dialog. A view that already
     * has a parent is rejected, and the content view is set only when getDialog() is non-null.
     */
    @Override
    public void onChanged(Object obj) {
        LifecycleOwner owner = (LifecycleOwner) obj;
        // target must be the DialogFragment this observer was registered for; requireView() throws
        // if the fragment has no view yet.
        DialogFragment fragment = (DialogFragment) this.target;
        if (owner != null && fragment.getShowsDialog()) {
            View view = fragment.requireView();
            if (view.getParent() != null) {
                throw new IllegalStateException("DialogFragment can not be attached to a container view");
            } else if (fragment.getDialog() != null) {
                if (Log.isLoggable("FragmentManager", 3)) {
                    Log.d("FragmentManager", "DialogFragment " + this + " setting the content view on " + fragment.getDialog());
                }
                fragment.getDialog().setContentView(view);
            }
        }
    }

    @Override
    public void onCancel() {
        // Kind 5 ends an Animator; every other kind cancels its target operation.
        switch (this.kind) {
            case 5:
                ((Animator) this.target).end();
                return;
            default:
                ((SpecialEffectsOperation) this.target).cancel();
                return;
        }
    }

    /**
     * Walks descriptors laid out as tag byte, length byte, then body. Each tag-134 descriptor
     * replaces the result with a new list, so only the last one counts, and other tags are
     * skipped. The result starts as target, so data with no such descriptor returns that list
     * unchanged.
     */
    public List parseCaptionServices(EsInfo sectionData) {
        List watch = (ArrayBackedList) this.target;
        ByteParser reader = new ByteParser(0, false, (byte[]) sectionData.descriptorBytes);
        while (reader.bytesLeft() > 0) {
            int descriptorTag = reader.readUnsignedByte();
            int descriptorLength = reader.readUnsignedByte();
            // End of this descriptor's body, taken before the body is read so that setPosition
            // below skips any bytes the loop left unread, whatever the tag.
            int i = reader.position + descriptorLength;
            if (descriptorTag == 134) {
                watch = new ArrayList();
                // The low five bits give the count, so at most 31 services; each service uses six
                // bytes: three of language, a flags byte, a second flags byte and one skipped
                // byte.
                int serviceCount = reader.readUnsignedByte() & 31;
                int index = 0;
                while (index < serviceCount) {
                    String language = reader.readString(3, TextCharsets.DEFAULT);
                    int flags = reader.readUnsignedByte();
                    boolean hasInitData = false;
                    // Bit 7 of flags picks the format. Example: flags 0x85 has bit 7 set, so the
                    // service is cea-708 on channel 0x85 & 63 = 5; flags 0x05 gives cea-608 on
                    // channel 1.
                    boolean isCea708 = (flags & 128) != 0;
                    int channel = isCea708 ? flags & 63 : 1;
                    String str = isCea708 ? "application/cea-708" : "application/cea-608";
                    if (isCea708) {
                        hasInitData = true;
                    }
                    int extraFlags = reader.readUnsignedByte();
                    reader.skipBytes(1);
                    // Only cea-708 services get init data: a one-byte list holding 1 when bit 6 of
                    // the second flags byte is set, else 0.
                    List singletonList = hasInitData ? Collections.singletonList((extraFlags & 64) != 0 ? new byte[]{1} : new byte[]{0}) : null;
                    TextTrackFormatBuilder textTrackFormatBuilder = new TextTrackFormatBuilder();
                    textTrackFormatBuilder.mimeType = str;
                    textTrackFormatBuilder.language = language;
                    textTrackFormatBuilder.captionChannel = channel;
                    textTrackFormatBuilder.initData = singletonList;
                    watch.add(new TextTrackFormat(textTrackFormatBuilder));
                    index++;
                }
            }
            int nextPosition = i;
            reader.setPosition(nextPosition);
        }

        return watch;
    }

    @Override
    public Object construct() {
        Constructor constructor = (Constructor) this.target;
        try {
            // A null varargs array calls the no-argument constructor.
            return constructor.newInstance(null);
        } catch (InstantiationException e3) {
            throw new RuntimeException("Failed to invoke " + constructor + " with no args", e3);
        } catch (InvocationTargetException e4) {
            // The constructor's own exception becomes the cause, not the reflective wrapper.
            throw new RuntimeException("Failed to invoke " + constructor + " with no args", e4.getTargetException());
        } catch (IllegalAccessException e5) {
            // An inaccessible constructor is treated as impossible here, so it surfaces as an
            // AssertionError rather than a checked exception.
            throw new AssertionError(e5);
        }
    }

    @Override
    public void onFailure(Call call, Throwable th) {
    }

    @Override
    public void onResponse(Call call, Response response) {
        NotificationDialogFragment notificationDialogFragment = (NotificationDialogFragment) this.target;
        // Only a 200 status fills the list; any other status, and any failure through onFailure,
        // leaves the dialog as it was.
        if (response.code() == 200) {
            Context context = notificationDialogFragment.getContext();
            // Expects the body to be HomeContent with a slider; this list later replaces the empty
            // slides list, while watchedIds and items stay empty.
            ArrayList<Slide> slide = ((HomeContent) response.body()).getSlider().getSlideArrayList();
            SlideAdapter sliderAdapter = new SlideAdapter();
            sliderAdapter.slides = new ArrayList<>();
            sliderAdapter.watchedIds = new ArrayList<>();
            sliderAdapter.items = new ArrayList<>();
            sliderAdapter.slides = slide;
            sliderAdapter.context = context;
            // The adapter is stored on the fragment first and read back from there, so the
            // fragment field and the recycler share one adapter.
            notificationDialogFragment.commentsAdapter = sliderAdapter;
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            notificationDialogFragment.commentsRecycler.setAdapter(notificationDialogFragment.commentsAdapter);
            notificationDialogFragment.commentsRecycler.setLayoutManager(linearLayoutManager);
            notificationDialogFragment.commentsRecycler.setHasFixedSize(true);
            notificationDialogFragment.commentsRecycler.setNestedScrollingEnabled(false);
        }
    }

    /**
     * Kind 2: MainActivity's bottom navigation. Its items are in the pager's page order, so the
     * chosen item's position is the page to show.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        MainActivity activity = (MainActivity) this.target;
        Menu menu = activity.bottom_nav.getMenu();
        // Matches by identity; an item not in this menu returns false and leaves the page
        // unchanged.
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i) == item) {
                activity.vp_horizontal_ntb.setCurrentItem(i);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // Kind 4 hands the disposable to the wrapped observer; other kinds pass it with the target
        // InnerObserver to DisposableSlots.assign.
        switch (this.kind) {
            case 4:
                ((CompletionObserver) this.target).onSubscribe(disposable);
                return;
            default:
                DisposableSlots.assign((InnerObserver) this.target, disposable);
                return;
        }
    }

    @Override
    public void onDiagnosticReceived() {
        // Logs a fixed message at debug level; the callback carries no data.
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public String toString() {
        // Kinds 23 and 24 add the wrapped fragment to the text; other kinds use the default Object
        // text.
        switch (this.kind) {
            case 23:
                return super.toString() + "{fragment=" + ((RequestManagerFragment) this.target) + "}";
            case 24:
                return super.toString() + "{fragment=" + ((SupportRequestManagerFragment) this.target) + "}";
            default:
                return super.toString();
        }
    }

    @Override
    public void onComplete() {
        // Kind 4 signals the wrapped observer; other kinds signal the InnerObserver's downstream,
        // cast to DisplayCutoutHelper.
        switch (this.kind) {
            case 4:
                ((CompletionObserver) this.target).onComplete();
                return;
            default:
                ((DisplayCutoutHelper) ((InnerObserver) this.target).downstream).onComplete();
                return;
        }
    }

    @Override
    public void onError(Throwable th) {
        switch (this.kind) {
            case 4:
                // The wrapped observer is completed instead of receiving the error.
                ((CompletionObserver) this.target).onComplete();
                return;
            default:
                ((DisplayCutoutHelper) ((InnerObserver) this.target).downstream).onError(th);
                return;
        }
    }

    /**
     * Unlike the other signals, items skip the kind switch and always go to the InnerObserver's
     * downstream.
     */
    @Override
    public void onNext(Object obj) {
        ((DisplayCutoutHelper) ((InnerObserver) this.target).downstream).onNext(obj);
    }

    /**
     * Locks the same set that writers must lock. The result is a read-only copy taken under that
     * lock, so later additions do not show through it and it can be read without the lock.
     */
    public Set snapshot() {
        Set unmodifiableSet;
        synchronized ((HashSet) this.target) {
            unmodifiableSet = Collections.unmodifiableSet(new HashSet((HashSet) this.target));
        }
        return unmodifiableSet;
    }

    @Override
    public Object create() {
        // Kind 11 builds a SourceComponent from the spec's source and state; any other kind builds
        // a RadioCheckListener from the seven fields of a ConfigUpdateTask, passed in this fixed
        // order.
        switch (this.kind) {
            case 11:
                ComponentSpec spec = (ComponentSpec) this.target;
                return new SourceComponent((ConfigSource) spec.source, (SharedState) spec.state);
            default:
                ConfigUpdateTask manifestResolutionOutput = (ConfigUpdateTask) this.target;
                return new RadioCheckListener((ValueHolder) manifestResolutionOutput.target, (ValueHolder) manifestResolutionOutput.connection,
                        (ValueHolder) manifestResolutionOutput.config, (ValueHolder) manifestResolutionOutput.extra,
                        (ViewObserver) manifestResolutionOutput.callback, (ViewObserver) manifestResolutionOutput.executor,
                        (SharedState) manifestResolutionOutput.state);
        }
    }

    public void executePendingTransactions() {
        ((FragmentActivityState) this.target).fragments.execPendingActions();
    }

    @Override
    public void onResultReceived(int i, Object obj) {
        String str;
        // Maps result codes 1 to 11 to names; code 9 and any unknown code get an empty message.
        switch (i) {
            case 1:
                str = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                str = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                str = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                str = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                str = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                str = "RESULT_PARSE_EXCEPTION";
                break;
            case 9:
            default:
                str = "";
                break;
            case 10:
                str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
        }
        // Codes 6, 7 and 8 are logged as errors with obj as the Throwable, so for those codes obj
        // must be a Throwable or null; other codes log at debug level. The code then reaches the
        // receiver whatever its value, unknown codes included.
        if (i == 6 || i == 7 || i == 8) {
            Log.e("ProfileInstaller", str, (Throwable) obj);
        } else {
            Log.d("ProfileInstaller", str);
        }
        ((ProfileInstallReceiver) this.target).setResultCode(i);
    }

    @Override
    public Object apply(Object value) {
        // Wraps the single value in a one-element array so the combiner's array function can take
        // it.
        return ((ArrayFunction) ((CombiningOperator) this.target).combiner).apply(new Object[]{value});
    }
}
