/*
 * onHandleIntent ignores the intent and does nothing, so a start only runs what
 * BaseBackgroundService does around each intent.
 */
package app.webui;

import android.content.Intent;

/**
 * The service started after a download is queued. The download itself runs in the system's
 * DownloadManager and the start carries no extras, so each start is handled and the service
 * stops again.
 */
public final class DownloadBackgroundService extends BaseBackgroundService {

    @Override
    protected void onHandleIntent(Intent intent) {
    }
}
