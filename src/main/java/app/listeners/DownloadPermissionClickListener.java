/*
 * Starts an episode download through DetailsActivity.downloadFile and then dismisses the dialog
 * the click came from. Below API 23 and from API 29 on, the download starts at once. On API 23 to
 * 28 the storage write permission must already be granted; otherwise the listener asks for it and
 * returns with the dialog still open.
 */
package app.listeners;

import android.app.Dialog;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import films.serfil.appx.DetailsActivity;
import films.serfil.appx.models.EpiModel;

public final class DownloadPermissionClickListener implements View.OnClickListener {
    public final DetailsActivity activity;
    public final String url;
    public final String fileName;
    public final EpiModel episode;
    public final Dialog dialog;

    public DownloadPermissionClickListener(DetailsActivity detailsActivity, String url, String fileName, EpiModel epiModel, Dialog dialog) {
        this.activity = detailsActivity;
        this.url = url;
        this.fileName = fileName;
        this.episode = epiModel;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        boolean granted = DetailsActivity.accessGranted;
        int sdkInt = Build.VERSION.SDK_INT;
        DetailsActivity detailsActivity = this.activity;
        String url = this.url;
        String fileName = this.fileName;
        EpiModel epiModel = this.episode;
        Dialog dialog = this.dialog;
        // From API 29 on, the download goes ahead with no storage permission check.
        if (sdkInt >= 29) {
            detailsActivity.downloadFile(url, fileName, epiModel);
            dialog.dismiss();
            return;
        }
        if (sdkInt >= 23) {
            // A result of 0 is PackageManager.PERMISSION_GRANTED.
            if (ContextCompat.checkSelfPermission(detailsActivity, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                detailsActivity.downloadFile(url, fileName, epiModel);
                dialog.dismiss();
                return;
            }
            // The request uses code 29. This method does not retry the download afterwards, and
            // the dialog stays open.
            ActivityCompat.requestPermissions(detailsActivity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 29);
            boolean showRationale = false;
            String permission = "android.permission.WRITE_EXTERNAL_STORAGE";
            // Because permission holds the storage permission, the notification test never matches
            // and every branch makes the same call. On API 23 and above, showRationale is simply
            // the result of shouldShowRequestPermissionRationale for storage.
            if (sdkInt >= 33 || !TextUtils.equals("android.permission.POST_NOTIFICATIONS", permission)) {
                if (sdkInt >= 32) {
                    showRationale = ActivityCompat.shouldShowRequestPermissionRationale(detailsActivity, permission);
                } else if (sdkInt == 31) {
                    showRationale = ActivityCompat.shouldShowRequestPermissionRationale(detailsActivity, permission);
                } else if (sdkInt >= 23) {
                    showRationale = ActivityCompat.shouldShowRequestPermissionRationale(detailsActivity, permission);
                }
            }
            if (showRationale) {
                Toast.makeText(detailsActivity, "نیاز به دسترسی حافظه", Toast.LENGTH_LONG).show();
            }
            return;
        }
        // Below API 23, permissions are granted at install time, so the download starts directly.
        detailsActivity.downloadFile(url, fileName, epiModel);
        dialog.dismiss();
    }
}
