/*
 * Handles taps on an episode card in two ways chosen by mode. Mode 0 opens a full-screen,
 * transparent dialog that shows the episode's tbligh image in a zoomable PhotoView. Any other mode
 * runs the download gate. Embed servers are refused with a red toast. Otherwise a free-download
 * flag, the episode's ghofl value and the subscription state decide among three outcomes: the
 * adapter's DetailsActivity shows its download dialog, the subscription screen opens, or
 * com.bumptech.glide.d.I is called. The chosen stream URL is written to adapter.streamUrl before
 * the dialog is requested.
 */
package app.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.github.chrisbanes.photoview.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.Target;

import app.listeners.DialogCloseClickListener;
import app.listeners.ViewUtils;

import films.serfil.appx.DetailsActivity;
import films.serfil.appx.R;
import films.serfil.appx.SubscriptionActivity;
import films.serfil.appx.models.EpiModel;
import films.serfil.appx.utils.MyAppClass;

/**
 * Click handler for an episode card. Mode 0 is the preview image and any other mode is the
 * download button, as wired in EpisodeAdapter.onBindViewHolder.
 */
public final class EpisodeActionClick implements View.OnClickListener {
    /**
     * Fixed at construction. Only 0 is singled out; every other value takes the download path.
     */
    public final int mode;
    public final EpisodeAdapter adapter;
    public final EpiModel model;

    public EpisodeActionClick(EpisodeAdapter adapter, EpiModel model, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                Activity activity = adapter.activity;
                String imageUrl = model.gettbligh();
                // Dereferences activity, so a null activity throws here before any dialog is
                // built.
                activity.getClass();
                // The window gets a transparent background and is stretched to MATCH_PARENT both
                // ways with centre gravity, so the image view fills the screen.
                final Dialog builder = new Dialog(activity, R.style.dialogman);
                builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
                builder.setCancelable(true);
                ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
                builder.getWindow().setBackgroundDrawable(colorDrawable);
                Window window = builder.getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                lp.gravity = Gravity.CENTER;
                window.setAttributes(lp);
                builder.setContentView(R.layout.dialog_shwo_image);
                ImageView closeButton = builder.findViewById(R.id.close);
                PhotoView imageView = builder.findViewById(R.id.image_showing);
                // SIZE_ORIGINAL in both axes makes Glide decode the image at its full size instead
                // of the view's size, which keeps detail when the user zooms the PhotoView;
                // dontAnimate shows it without a fade.
                RequestBuilder<Drawable> request = Glide.with(MyAppClass.instance).load(imageUrl).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                request.dontAnimate().into(imageView);
                // The close icon gets a DialogCloseClickListener bound to this dialog;
                // setCancelable(true) also lets the back key dismiss it.
                closeButton.setOnClickListener(new DialogCloseClickListener(builder, 8));
                builder.show();
                break;
            }
            default:
                EpiModel modelActive = model;

                // This is an exact, case-sensitive match. An embed episode is never downloadable
                // and only gets a red toast with a fixed message.
                if (modelActive.getServerType().equals("embed")) {
                    LayoutInflater li = (LayoutInflater) MyAppClass.instance.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                    Toast toast = ViewUtils.makeAppToast(MyAppClass.instance, Toast.LENGTH_LONG);
                    View myView = li.inflate(R.layout.toast_icon_text, null);
                    ((TextView) myView.findViewById(R.id.message)).setText("این فایل قابل دانلود نیست.");
                    ((ImageView) myView.findViewById(R.id.icon)).setImageResource(R.drawable.ic_close);
                    ((CardView) myView.findViewById(R.id.parent_view)).setCardBackgroundColor(MyAppClass.instance.getResources().getColor(R.color.red_600));
                    toast.setView(myView);
                    toast.show();
                } else {
                    SharedPreferences statusSharedPreferences = view.getContext().getSharedPreferences("status_app", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = statusSharedPreferences.edit();
                    // The flag is read from the private status_app preferences. When the key is
                    // missing, IS_DOWNLOAD_FREE stays empty, so equals("1") is false and the ghofl
                    // check decides.
                    String IS_DOWNLOAD_FREE = "";
                    if (statusSharedPreferences.contains("IS_DOWNLOAD_FREE")) {
                        IS_DOWNLOAD_FREE = statusSharedPreferences.getString("IS_DOWNLOAD_FREE", null);
                    }
                    if (IS_DOWNLOAD_FREE.equals("1")) {
                        // Downloads are free for everyone here. The stream URL is stored on the
                        // adapter, and the title is serial_episode_season: serial "X", episode "3"
                        // and season "1" give "X_3_1". A null URL ends the click with no message.
                        adapter.streamUrl = modelActive.getStreamURL();
                        String title = modelActive.getserial() + "_" + modelActive.getEpi() + "_" + modelActive.getSeson();
                        String url = adapter.streamUrl;
                        if (url != null) {
                            adapter.activity.showDownloadDialog(title, url, modelActive);
                        }

                    } else if (modelActive.getghofl().equals("0")) {
                        adapter.streamUrl = modelActive.getStreamURL();
                        String title = modelActive.getserial() + "_" + modelActive.getEpi() + "_" + modelActive.getSeson();
                        String url = adapter.streamUrl;
                        if (url != null) {
                            adapter.activity.showDownloadDialog(title, url, modelActive);
                        }
                    } else {
                        // Subscribers must still pass com.bumptech.glide.d.q on the adapter's
                        // context. When it returns false, com.bumptech.glide.d.I is called with
                        // the activity instead, and the download dialog is not shown.
                        if (DetailsActivity.isSubscribed()) {
                            if (com.bumptech.glide.d.q(adapter.context)) {
                                adapter.streamUrl = modelActive.getStreamURL();
                                String title = modelActive.getserial() + "_" + modelActive.getEpi() + "_" + modelActive.getSeson();
                                String url = adapter.streamUrl;
                                if (url != null) {
                                    adapter.activity.showDownloadDialog(title, url, modelActive);
                                }
                            } else {
                                com.bumptech.glide.d.I(adapter.activity);
                            }
                        } else {
                            //IF USER IS NOT SUBSCRIBERD DON'T ALLOW HIM TO DOWNLOAD

                            LayoutInflater li = (LayoutInflater) MyAppClass.instance.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                            // Non-subscribers see a red toast and are then sent to
                            // SubscriptionActivity with the slide animations; the toast and the
                            // navigation both happen on the same tap.
                            Toast toast = ViewUtils.makeAppToast(MyAppClass.instance, Toast.LENGTH_LONG);
                            View myView = li.inflate(R.layout.toast_icon_text, null);
                            ((TextView) myView.findViewById(R.id.message)).setText("برای دانلود محتوا باید اشتراک خریداری کنید.");
                            ((ImageView) myView.findViewById(R.id.icon)).setImageResource(R.drawable.ic_close);
                            ((CardView) myView.findViewById(R.id.parent_view)).setCardBackgroundColor(MyAppClass.instance.getResources().getColor(R.color.red_600));
                            toast.setView(myView);
                            toast.show();
                            adapter.activity.startActivity(new Intent(adapter.activity, SubscriptionActivity.class));
                            adapter.activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                        }
                    }
                }
                break;
        }
    }
}
