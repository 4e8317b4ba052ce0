/*
 * Asks the system connectivity service, through the application context held in MyAppClass,
 * whether the current default network carries VPN transport.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import films.serfil.appx.utils.MyAppClass;

/** The app's VPN check. */
public final class VpnCheck {

    /** True when the active network runs through a VPN. */
    public static boolean isVpnActive() {
        ConnectivityManager cm = (ConnectivityManager) MyAppClass.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = cm.getActiveNetwork();
        // With no active network, or no capabilities for it, the check answers false instead of
        // failing.
        NetworkCapabilities caps = network == null ? null : cm.getNetworkCapabilities(network);
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }
}
