/*
 * Handles dialog button clicks for DetailsActivity, with the action code choosing the behaviour.
 * Actions 0 and 2 pass DetailsActivity.streamUrl and the activity title to one of two external
 * player packages. Each first asks PackageManager whether the package is installed; if it is not,
 * a toast appears and the user is sent to that package's store listing. Action 1 and every other
 * code cancel the dialog and resume the shared DetailsActivity.player, unless the activity is
 * finishing.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import films.serfil.appx.DetailsActivity;

public final class DetailsDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final DetailsActivity activity;
    public DetailsDialogListener(DetailsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        DetailsActivity activity = this.activity;
        switch (this.action) {
            case 0:
                boolean z = DetailsActivity.accessGranted;
                PackageManager packageManager = activity.getPackageManager();
                try {
                    // getPackageInfo throws NameNotFoundException when the package is absent,
                    // which is the only way into the store redirect; a found package falls through
                    // to the playback intent.
                    packageManager.getPackageInfo("org.videolan.vlc", 1);
                } catch (PackageManager.NameNotFoundException unused) {
                    Toast.makeText(activity, "\u0627\u067e\u0644\u06cc\u06a9\u06cc\u0634\u0646 VLC \u200c\u0646\u0635\u0628 \u0646\u06cc\u0633\u062a.", Toast.LENGTH_SHORT).show();
                    try {
                        // The market scheme needs an installed store app; when none handles it,
                        // ActivityNotFoundException switches to the web listing instead.
                        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=org.videolan.vlc")));
                        return;
                    } catch (ActivityNotFoundException unused2) {
                        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=org.videolan.vlc")));
                        return;
                    }
                }
                Uri parse = Uri.parse(String.valueOf(Uri.parse(DetailsActivity.streamUrl)));
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setPackage("org.videolan.vlc");
                intent.putExtra("title", activity.title);
                // Normalizing lowercases the URI scheme and the MIME type before the player
                // receives them.
                intent.setDataAndTypeAndNormalize(parse, "video/*");
                intent.putExtra("from_start", false);
                // Started for a result with request code 42, so the activity's onActivityResult
                // sees that code when the player returns.
                activity.startActivityForResult(intent, 42);
                return;
            case 1:
                boolean z2 = DetailsActivity.accessGranted;
                dialogInterface.cancel();
                // Resuming is skipped while the activity is finishing, so cancelling the dialog
                // does not restart playback on a closing screen.
                if (!activity.isFinishing()) {
                    DetailsActivity.player.setPlayWhenReady(true);
                    return;
                }
                return;
            case 2:
                boolean z3 = DetailsActivity.accessGranted;
                PackageManager packageManager2 = activity.getPackageManager();
                try {
                    packageManager2.getPackageInfo("com.mxtech.videoplayer.ad", 1);
                } catch (PackageManager.NameNotFoundException unused3) {
                    Toast.makeText(activity, "\u0627\u067e\u0644\u06cc\u06a9\u06cc\u0634\u0646 MX Player \u200c\u0646\u0635\u0628 \u0646\u06cc\u0633\u062a.", Toast.LENGTH_SHORT).show();
                    try {
                        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.mxtech.videoplayer.ad")));
                        return;
                    } catch (ActivityNotFoundException unused4) {
                        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.mxtech.videoplayer.ad")));
                        return;
                    }
                }
                Intent intent2 = new Intent("android.intent.action.VIEW");
                // Unlike action 0, the data and type are set without normalization and use the HLS
                // playlist MIME type, and the activity is started without expecting a result.
                intent2.setDataAndType(Uri.parse(String.valueOf(Uri.parse(DetailsActivity.streamUrl))), "application/x-mpegURL");
                intent2.putExtra("title", activity.title);
                intent2.setPackage("com.mxtech.videoplayer.ad");
                activity.startActivity(intent2);
                return;
            // Behaves like action 1, so any code other than 0 and 2 also cancels the dialog and
            // resumes playback.
            default:
                boolean z4 = DetailsActivity.accessGranted;
                dialogInterface.cancel();
                if (!activity.isFinishing()) {
                    DetailsActivity.player.setPlayWhenReady(true);
                    return;
                }
                return;
        }
    }
}
