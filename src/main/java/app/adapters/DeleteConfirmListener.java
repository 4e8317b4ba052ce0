/*
 * Asks the user to confirm deleting the adapter item at a fixed position. The dialog's positive
 * button hands the same adapter and position to DeleteDownloadListener, which does the deletion,
 * and its negative button cancels through DismissDialogListener.
 */
package app.adapters;

import android.view.View;
import androidx.appcompat.app.AlertDialog;

import films.serfil.appx.R;

public final class DeleteConfirmListener implements View.OnClickListener {
    public final HomeContentAdapter adapter;
    public final int position;

    public DeleteConfirmListener(HomeContentAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(view.getContext());
        // With cancelable off, the back key and outside taps do not dismiss the dialog, so the
        // user must press one of the two buttons.
        dialogBuilder.setCancelable(false);
        dialogBuilder.setMessage("آیا می خواهید این مورد را پاک کنید؟");
        dialogBuilder.setIcon(R.drawable.ic_baseline_delete);
        dialogBuilder.setPositiveButton("بله", new DeleteDownloadListener(adapter, position));
        // Action 0 makes DismissDialogListener cancel the dialog and do nothing else.
        dialogBuilder.setNegativeButton("خیر", new DismissDialogListener(0));
        dialogBuilder.create().show();
    }
}
