/*
 * Turns a uri into a File, returning file: paths directly and streaming any other content into the
 * cache directory.
 */
package app.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** A picked content uri as a file. */
public final class FileUtils {

    /**
     * A file: uri is that file. Any other uri is copied into the app's cache under its display
     * name, so it can be uploaded as a file part.
     */
    public static File fromUri(Context context, Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        // Used when the query returns no cursor, no row or a null display name.
        String name = "upload";
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                name = cursor.getString(0);
            }
        }
        // getName keeps only the last path segment, so a display name "a/b.jpg" becomes
        // cache/b.jpg; an existing file of that name is overwritten.
        File file = new File(context.getCacheDir(), new File(name).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            // Copies 8 KB chunks until read returns -1; try-with-resources closes both streams
            // even when a read or write throws.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        return file;
    }
}
