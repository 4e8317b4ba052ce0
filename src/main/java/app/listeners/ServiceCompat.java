/*
 * Static one-line wrappers around Android framework calls. The permission checks return
 * PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED, and the system service lookups return
 * typed services as Object, so callers must cast them. The remaining methods call setters on
 * Drawable and MediaDescription.Builder.
 */
package app.listeners;

import android.app.NotificationManager;
import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.UserManager;

import com.google.firebase.messaging.FirebaseMessagingService;

import films.serfil.appx.R;
import films.serfil.appx.SplashScreenActivity;
import films.serfil.appx.utils.MyAppClass;

/**
 * Every wrapped call here (class-based getSystemService, checkSelfPermission, two-argument
 * getColor, setLayoutDirection and setMediaUri) needs API level 23 or higher.
 */
public abstract class ServiceCompat {
    public static int checkReadStoragePermission(SplashScreenActivity splashScreenActivity) {
        return splashScreenActivity.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE");
    }

    public static Object getUserManager(Context context) {
        return context.getSystemService(UserManager.class);
    }

    public static Object getUiModeManager(Context context) {
        return context.getSystemService(UiModeManager.class);
    }

    public static int checkDeviceStatsPermission(Context context) {
        return context.checkSelfPermission("android.permission.UPDATE_DEVICE_STATS");
    }

    public static int getEditModeBackgroundColor(Resources resources) {
        // A null theme resolves the colour without any theme attributes.
        return resources.getColor(R.color.exo_edit_mode_background_color, null);
    }

    public static int checkPostNotificationsPermission(SplashScreenActivity splashScreenActivity) {
        return splashScreenActivity.checkSelfPermission("android.permission.POST_NOTIFICATIONS");
    }

    public static Object getNotificationManager(Context context) {
        return context.getSystemService(NotificationManager.class);
    }

    /**
     * The three overloads differ only in the receiver type, and each asks that context for the
     * same service.
     */
    public static Object getNotificationManager(FirebaseMessagingService firebaseMessagingService) {
        return firebaseMessagingService.getSystemService(NotificationManager.class);
    }

    public static Object getNotificationManager(MyAppClass myAppClass) {
        return myAppClass.getSystemService(NotificationManager.class);
    }

    public static void setDrawableLayoutDirection(Drawable drawable, int n) {
        drawable.setLayoutDirection(n);
    }

    public static void setMediaUri(MediaDescription.Builder builder, Uri uri) {
        builder.setMediaUri(uri);
    }

    /**
     * On a system that does not define this permission, checkSelfPermission reports it as denied.
     */
    public static int checkMediaLocationPermission(Context context) {
        return context.checkSelfPermission("android.permission.ACCESS_MEDIA_LOCATION");
    }
}
