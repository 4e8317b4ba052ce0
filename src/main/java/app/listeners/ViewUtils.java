/*
 * Static helpers with no shared state. They turn small int codes into readable names, change view
 * visibility with verbose FragmentManager logging, and build toasts, strings and maps. They also
 * add extra ints to the results of external hash transforms. visibilityToState and
 * getVisibilityState turn a View's visibility into the same codes that visibilityName names, and
 * applyVisibility applies a state back to a view.
 */
package app.listeners;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.google.android.gms.internal.measurement.m4_2;

import films.serfil.appx.DetailsActivity;
import films.serfil.appx.LoginActivity;
import films.serfil.appx.utils.MyAppClass;
import app.components.ClassMapEntry;
import app.fragment.StringUtils;
import app.fragment.VisibilityUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class ViewUtils {

    /**
     * Codes start at 1: 1 is NONE, 2 is ADDING and 3 is REMOVING; any other value, including 0,
     * gives the text "null" rather than a null reference.
     */
    public static String operationStateName(int state) {
        if (state == 1) {
            return "NONE";
        }
        if (state == 2) {
            return "ADDING";
        }
        if (state != 3) {
            return "null";
        }
        return "REMOVING";
    }

    /**
     * Matches the outputs of visibilityToState: 2, 3 and 4 name VISIBLE, GONE and INVISIBLE, 1
     * names REMOVED, and anything else gives "null".
     */
    public static String visibilityName(int visibility) {
        if (visibility == 1) {
            return "REMOVED";
        }
        if (visibility == 2) {
            return "VISIBLE";
        }
        if (visibility == 3) {
            return "GONE";
        }
        if (visibility != 4) {
            return "null";
        }
        return "INVISIBLE";
    }

    public static String stageName(int stage) {
        switch (stage) {
            case 1:
                return "INITIALIZE";
            case 2:
                return "RESOURCE_CACHE";
            case 3:
                return "DATA_CACHE";
            case 4:
                return "SOURCE";
            case 5:
                return "ENCODE";
            case 6:
                return "FINISHED";
            default:
                return "null";
        }
    }

    public static String jsonTokenName(int token) {
        switch (token) {
            case 1:
                return "BEGIN_ARRAY";
            case 2:
                return "END_ARRAY";
            case 3:
                return "BEGIN_OBJECT";
            case 4:
                return "END_OBJECT";
            case 5:
                return "NAME";
            case 6:
                return "STRING";
            case 7:
                return "NUMBER";
            case 8:
                return "BOOLEAN";
            case 9:
                return "NULL";
            case 10:
                return "END_DOCUMENT";
            default:
                return "null";
        }
    }

    /**
     * The position VisibilityUtils.ordinal gives for state picks the action: 0 detaches the view
     * from its parent if it has one, and 1 to 3 set VISIBLE, GONE or INVISIBLE. Any other position
     * changes nothing. Each step is logged only when verbose logging is enabled for the
     * FragmentManager tag.
     */
    public static final void applyVisibility(View view, int state) {
        int c = VisibilityUtils.ordinal(state);
        if (c == 0) {
            ViewGroup viewGroup = (ViewGroup) view.getParent();
            if (viewGroup != null) {
                if (Log.isLoggable("FragmentManager", 2)) {
                    Log.v(
                            "FragmentManager",
                            "SpecialEffectsController: Removing view "
                                    + view
                                    + " from container "
                                    + viewGroup);
                }
                viewGroup.removeView(view);
                return;
            }
            return;
        }
        if (c == 1) {
            if (Log.isLoggable("FragmentManager", 2)) {
                Log.v(
                        "FragmentManager",
                        "SpecialEffectsController: Setting view "
                                + view
                                + " to VISIBLE");
            }
            view.setVisibility(0);
            return;
        }
        if (c == 2) {
            if (Log.isLoggable("FragmentManager", 2)) {
                Log.v(
                        "FragmentManager",
                        "SpecialEffectsController: Setting view "
                                + view
                                + " to GONE");
            }
            view.setVisibility(8);
            return;
        }
        if (c != 3) {
            return;
        }
        if (Log.isLoggable("FragmentManager", 2)) {
            Log.v(
                    "FragmentManager",
                    "SpecialEffectsController: Setting view "
                            + view
                            + " to INVISIBLE");
        }
        view.setVisibility(4);
    }

    /**
     * Turns a View visibility constant into the codes visibilityName uses: 0 (VISIBLE) gives 2, 4
     * (INVISIBLE) gives 4 and 8 (GONE) gives 3. Any other value throws IllegalArgumentException.
     */
    public static int visibilityToState(int state) {
        if (state == 0) {
            return 2;
        }
        if (state == 4) {
            return 4;
        }
        if (state == 8) {
            return 3;
        }
        throw new IllegalArgumentException(StringUtils.concat(state, "Unknown visibility "));
    }

    /**
     * A VISIBLE view whose alpha is exactly 0 counts as INVISIBLE (4). Otherwise the real
     * visibility decides, so alpha 0 with GONE still gives 3.
     */
    public static int getVisibilityState(View view) {
        return (view.getAlpha() == 0.0f && view.getVisibility() == 0)
                ? 4
                : visibilityToState(view.getVisibility());
    }

    /**
     * Computes (start - end) * t + endValue. With start 10, end 4, t 0.5 and endValue 4 the result
     * is 3 + 4 = 7, and t 0 returns endValue unchanged.
     */
    public static float lerp(float start, float end, float t, float endValue) {
        return ((start - end) * t) + endValue;
    }

    /**
     * Only hash goes through j_2.y; a and b are plain additions, so swapping them gives the same
     * result.
     */
    public static int combineHash3(int hash, int a, int b) {
        return androidx.datastore.preferences.protobuf.j_2.y(hash) + a + b;
    }

    public static int combineHash4(int hash, int a, int b, int c) {
        return androidx.datastore.preferences.protobuf.j_2.z(hash) + a + b + c;
    }

    public static View inflateView(ViewGroup parent, int layoutRes, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, root, attachToRoot);
    }

    /**
     * The toast is returned with only its duration set; showColoredToast gives such a toast a view
     * and shows it.
     */
    public static Toast makeDetailsToast(DetailsActivity host, int duration) {
        Toast toast = new Toast(host);
        toast.setDuration(duration);
        return toast;
    }

    public static Toast makeLoginToast(LoginActivity host, int duration) {
        Toast toast = new Toast(host);
        toast.setDuration(duration);
        return toast;
    }

    public static Toast makeAppToast(MyAppClass host, int duration) {
        Toast toast = new Toast(host);
        toast.setDuration(duration);
        return toast;
    }

    /**
     * Returns the exception instead of throwing it; the getClass call makes a null argument fail
     * with NullPointerException first.
     */
    public static ClassCastException newClassCastException(Object o) {
        o.getClass();
        return new ClassCastException();
    }

    /**
     * Consumes one element from the iterator; an empty iterator fails in next() before any
     * exception is returned.
     */
    public static ClassCastException newIteratorClassCastException(Iterator it) {
        it.next().getClass();
        return new ClassCastException();
    }

    /**
     * The ints go between the strings, so ("w=", ", h=", 3, 5) builds "w=3, h=5".
     */
    public static String concatWithInts(String prefix, String suffix, int a, int b) {
        return new StringBuilder(prefix).append(a).append(suffix).append(b).toString();
    }

    public static String concat3(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c).toString();
    }

    public static StringBuilder builderAppend5(String s1, int a, String s2, int b, String s3) {
        return new StringBuilder(s1).append(a).append(s2).append(b).append(s3);
    }

    public static StringBuilder builderAppend3(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }

    /**
     * Returns a mutable HashMap with one entry, so callers can add more keys afterwards.
     */
    public static HashMap singletonMap(Class key, ClassMapEntry value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    /**
     * Copies first, so later changes to the argument do not show through, and the returned map
     * rejects writes with UnsupportedOperationException.
     */
    public static Map unmodifiableCopy(HashMap map) {
        return Collections.unmodifiableMap(new HashMap(map));
    }

    /**
     * Colors toastCard from the host's resources, then installs view as the toast's content and
     * shows it.
     */
    public static void showColoredToast(DetailsActivity host, int colorRes, CardView toastCard, Toast toast, View view) {
        toastCard.setCardBackgroundColor(host.getResources().getColor(colorRes));
        toast.setView(view);
        toast.show();
    }

    /**
     * Passes silently only for null; any non-null object throws ClassCastException.
     */
    public static void checkNull(Object o) {
        if (o != null) {
            throw new ClassCastException();
        }
    }

    /**
     * msg and msgSuffix are joined with no separator and logged at warning level under tag.
     */
    public static void logWarning(String msg, String msgSuffix, String tag) {
        Log.w(tag, new StringBuilder(msg).append(msgSuffix).toString());
    }

    public static int addHash3(int h, int a, int b) {
        return m4_2.N(h) + a + b;
    }

    public static int addHash4(int h, int a, int b, int c) {
        return m4_2.N(h) + a + b + c;
    }

    /**
     * The result of N is multiplied before add is added: a result of 5 with mul 31 and add 2 gives
     * 157.
     */
    public static int multiplyAddHash(int h, int mul, int add) {
        return (m4_2.N(h) * mul) + add;
    }

    public static int protoHash4(int hash, int a, int b, int c) {
        return com.google.protobuf.l_2.o(hash) + a + b + c;
    }

    public static int protoHash3(int hash, int a, int b) {
        return com.google.protobuf.l_2.n(hash) + a + b;
    }
}
