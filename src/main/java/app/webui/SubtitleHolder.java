/*
 * A plain holder whose constructor only passes the row view to RecyclerView; both fields stay null
 * until the adapter assigns them.
 */
package app.webui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder for a subtitle row of the track sheet. MixedListAdapter fills the fields in its subtitle
 * mode.
 */
public final class SubtitleHolder extends RecyclerView.ViewHolder {
    public TextView languageText;
    public View parentLayout;

    public SubtitleHolder(View view) {
        super(view);
    }
}
