/*
 * Bottom sheet dialog that inflates the notification layout, wires its close icon, and asks the
 * server for notification content as soon as its view is created. The request runs through
 * Retrofit, and TaggedDelegate, given this fragment, handles the reply. The commentsRecycler field
 * is set here so that other code holding the fragment can reach it.
 */
package app.listeners;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.adapters.SlideAdapter;
import app.versioning.TaggedDelegate;

import films.serfil.appx.R;
import films.serfil.appx.network.RetrofitClient;
import films.serfil.appx.network.apis.HomeContentApi;

import retrofit2.Call;
import retrofit2.Retrofit;

public class NotificationDialogFragment extends BottomSheetDialogFragment {

    /**
     * Assigned from the inflated layout in onCreateView, so it is null until the view exists.
     */
    public RecyclerView commentsRecycler;
    /**
     * Not assigned anywhere in this class.
     */
    public SlideAdapter commentsAdapter;
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.dialog_notif, container, false);

        ImageView closeBtn = (ImageView) root.findViewById(R.id.image_view_comment_dialog_close);
        ProgressBar progressBar = (ProgressBar) root.findViewById(R.id.progress_comment);
        commentsRecycler = (RecyclerView) root.findViewById(R.id.allcomments);
        closeBtn.setOnClickListener(new ClickRouter(1,this));

        // Request the notification list
        Retrofit retrofit = RetrofitClient.getRetrofitInstance();
        HomeContentApi tmdbEndpoints = retrofit.create(HomeContentApi.class);
        Call response = tmdbEndpoints.getnotifContent("YOUR_API_KEY");
        // enqueue returns at once and the reply arrives later on the main thread, so the view
        // below is returned before any data is loaded.
        response.enqueue(new TaggedDelegate(3, this));

        return root;
    }

}
