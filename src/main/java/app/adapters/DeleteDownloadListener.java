/*
 * Deletes one downloaded item after the user confirms. It matches the adapter item's id against
 * the list stored in Hawk under "my_downloads_temp", saves the list without the match, and removes
 * the item's file from storage. The downloads screen is refreshed and the dialog cancelled
 * afterwards, whether or not anything matched.
 */
package app.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import androidx.core.content.FileProvider;

import com.orhanobut.hawk.Hawk;

import films.serfil.appx.DownloadsActivity;
import films.serfil.appx.models.EpiModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class DeleteDownloadListener implements DialogInterface.OnClickListener {
    public final HomeContentAdapter adapter;
    public final int position;

    public DeleteDownloadListener(HomeContentAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        List downloads = adapter.items;
        Context context = adapter.context;


         // Hawk returns null when nothing has been stored under the key yet, so that case is
         // treated as an empty list and nothing is deleted.
         List<EpiModel> list = (List) Hawk.get("my_downloads_temp");
        if (list == null) {
            list = new ArrayList<>();
        }


        for (int j=0; j < list.size(); ++j) {

            if (list.get(j).getid().equals(((EpiModel) downloads.get(position)).getid())) {



                // The file path comes from the adapter's item, not from the stored entry that
                // matched.
                final String path = ((EpiModel) downloads.get(position)).getpath();
                list.remove(list.get(j));
                // The reduced list is written back at once, so the stored entry is gone even if
                // the file deletion below fails.
                Hawk.put("my_downloads_temp", list);

               final File file = new File(path);


                if (file.exists()) {

                    try {
                        // The authority is the package name plus ".provider". An exception from
                        // getUriForFile or from the resolver's delete is only printed, so the
                        // direct file delete below still runs.
                        final Uri uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file);
                        context.getContentResolver().delete(uri, (String)null, (String[])null);
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    file.delete();
                }
            }
        }
        DownloadsActivity.refreshDownloads();
        dialogInterface.cancel();

    }
}
