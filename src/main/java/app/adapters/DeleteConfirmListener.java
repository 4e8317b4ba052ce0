package app.adapters;

import android.view.View;

import films.serfil.appx.R;

/**
 * Asks before deleting. Yes passes the same adapter and position to DeleteDownloadListener, and no
 * only cancels the dialog.
 */
public final class DeleteConfirmListener implements View.OnClickListener {
    public final DownloadsAdapter adapter;
    public final int position;

    /**
     * position is fixed when the listener is created, not when it is clicked.
     */
    public DeleteConfirmListener(DownloadsAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        g.h_2 dialogBuilder = new g.h_2(view.getContext());
        g.d params = dialogBuilder.a;
        params.l = false;
        params.g = "آیا می خواهید این مورد را پاک کنید؟";
        params.c = R.drawable.ic_baseline_delete;
        dialogBuilder.e("بله", new DeleteDownloadListener(adapter, position));
        dialogBuilder.d("خیر", new DismissDialogListener(0));
        dialogBuilder.create().show();
    }
}
