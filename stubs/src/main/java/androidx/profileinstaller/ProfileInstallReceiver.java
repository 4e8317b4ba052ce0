package androidx.profileinstaller;

/** Stand-in for androidx.profileinstaller's ProfileInstallReceiver (profileinstaller is not served here); only the members the first commit's dead cases call. */
public class ProfileInstallReceiver extends android.content.BroadcastReceiver {
    /**
     * Does nothing with any broadcast, unlike the androidx receiver, which acts on its profile
     * actions.
     */
    @Override
    public void onReceive(android.content.Context context, android.content.Intent intent) {
    }
}
