/*
 * Static helpers that each apply one fixed setting to an Android NotificationChannel or build a
 * channel with a fixed id, name and importance. A second group works on other types: a one-shot
 * vibration, ISO date formatting, conversion of an Instant to UTC, the colorMode field of a
 * Configuration, and TextView justification. No state is kept; every method acts only on its
 * argument or returns a new object, so the caller decides whether and when a channel is
 * registered.
 */
package app.listeners;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.VibrationEffect;
import android.widget.TextView;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

public abstract class NotificationChannelUtils {

    public static void setChannelDescription(NotificationChannel ch) {
        ch.setDescription("channel description");
    }

    public static void showBadge(NotificationChannel ch) {
        ch.setShowBadge(true);
    }

    public static void hideBadge(NotificationChannel ch) {
        ch.setShowBadge(false);
    }

    public static void checkBadge(NotificationChannel ch) {
        ch.canShowBadge();
    }

    public static NotificationChannel createDownloadChannel() {
        // IMPORTANCE_LOW lets the notification show without making a sound.
        return new NotificationChannel("download_channel_id",
                "download_channel",
                NotificationManager.IMPORTANCE_LOW);
    }

    public static NotificationChannel getFallbackChannel(NotificationManager nm) {
        // Returns null if no channel with this id has been registered with the manager.
        return nm.getNotificationChannel("fcm_fallback_notification_channel");
    }

    /**
     * Uses the same id that getFallbackChannel looks up, so once this channel is registered that
     * method finds it; appName becomes the channel name users see in settings.
     */
    public static NotificationChannel createFallbackChannel(String appName) {
        return new NotificationChannel(
                "fcm_fallback_notification_channel",
                appName,
                NotificationManager.IMPORTANCE_DEFAULT
        );
    }
    public static  VibrationEffect createVibrationEffect() {
        // A single 20 ms vibration at the device's default strength.
        return VibrationEffect.createOneShot(20, VibrationEffect.DEFAULT_AMPLITUDE);
    }

    public static NotificationChannel createMyChannel() {
        // IMPORTANCE_HIGH makes a sound and allows heads-up display.
        return new NotificationChannel("my_channel_01",
                "my_channel",
                NotificationManager.IMPORTANCE_HIGH);
    }

    public static NotificationChannel createChannel() {
        return new NotificationChannel("channel_id",
                "channel_name",
                NotificationManager.IMPORTANCE_DEFAULT);
    }

    /**
     * Lights, light color, vibration and badge settings only take effect if set before the channel
     * is passed to NotificationManager.createNotificationChannel; later changes to a registered
     * channel are ignored.
     */
    public static void enableLights(NotificationChannel ch) {
        ch.enableLights(true);
    }

    public static void setLightColor(NotificationChannel ch) {
        ch.setLightColor(Color.RED);
    }

    public static void enableVibration(NotificationChannel ch) {
        ch.enableVibration(true);
    }

    public static String formatIsoDate(LocalDateTime isoDate) {
        // ISO_LOCAL_DATE gives only the year-month-day part and drops the time of day.
        return isoDate.format(DateTimeFormatter.ISO_LOCAL_DATE);
    }

    public static OffsetDateTime toUtcDateTime(Instant instant) {
        // Same instant, shown with offset +00:00; the point in time is unchanged.
        return instant.atOffset(ZoneOffset.UTC);
    }

    public static void setDemoDescription(NotificationChannel ch) {
        ch.setDescription("This is my channel");
    }

    public static void setColorMode(Configuration config, int colorMode) {
        // Overwrites the public field of the given object in place, with no check of the value.
        config.colorMode = colorMode;
    }

    public static void setJustification(TextView ch) {
        ch.setJustificationMode(1);
    }
}
