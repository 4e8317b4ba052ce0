/*
 * One adapter serves three lists, picked by the final mode each constructor sets: 0 for active
 * devices, 1 for trailers and 2 for subtitles. The untyped fields data, host and extra hold
 * different objects per mode. Count, bind and create cast them to match, so a wrong assignment
 * shows up as a ClassCastException or NullPointerException at display time. Device rows open a
 * logout confirmation through ShowDialogClickListener, trailer rows use ItemClickListener, and
 * subtitle rows use ClickHandler mode 8.
 */
package app.adapters;

import app.listeners.ClickHandler;
import app.listeners.ShowDialogClickListener;
import app.listeners.ViewUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;

import app.webui.BottomSheetLauncher;
import app.webui.SubtitleHolder;

import films.serfil.appx.ActiveDeviceActivity;
import films.serfil.appx.R;
import films.serfil.appx.models.CommonModels;
import films.serfil.appx.models.GetActiveDeviceModel;
import films.serfil.appx.models.SubtitleModel;
import films.serfil.appx.utils.MyAppClass;

import java.util.ArrayList;
import java.util.List;

public final class MixedListAdapter extends RecyclerView.Adapter {

    public final int mode;
    /**
     * In mode 0, data is the ArrayList of devices, host is the ActiveDeviceActivity, and extra is
     * set to host on create. In mode 1, data is the activity used as the Context, host is the
     * trailer list, and extra is the view type. In mode 2, data is the subtitle list, host is a
     * Context, and extra is the BottomSheetLauncher.
     */
    public Object data, host, extra;

    /**
     * Mode 0 leaves data and host null. Both must be assigned before the list is shown, or the
     * count and create calls throw.
     */
    public MixedListAdapter() {
        this.mode = 0;
    }

    @Override
    public final int getItemCount() {
        // Only mode 1 counts host; modes 0 and 2 count data, with mode 2 reached through default.
        switch (mode) {
            case 0:
                return ((ArrayList<GetActiveDeviceModel>) data).size();
            case 1:
                return ((List<?>) host).size();
            default:
                return ((List<SubtitleModel>) data).size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (mode) {
            case 0:
                ActiveDeviceHolder viewHolder = (ActiveDeviceHolder) holder;
                View myView = viewHolder.activeIndicator;
                View myView1 = viewHolder.logoutLayout;
                GetActiveDeviceModel model = ((ArrayList<GetActiveDeviceModel>) data).get(position);

                // A device_code of "yes" marks the current device. It gets the highlighted
                // background and indicator, and its logout control is hidden so it cannot be
                // logged out from here.
                if (model.getdevice_code().equals("yes")) {
                    viewHolder.activeBackground.setBackground(((ActiveDeviceActivity) host).getResources().getDrawable(R.drawable.dialog_radiusa_strok34));
                    myView.setVisibility(View.VISIBLE);
                    myView1.setVisibility(View.GONE);
                } else {
                    myView.setVisibility(View.GONE);
                    myView1.setVisibility(View.VISIBLE);
                }

                viewHolder.deviceType.setText(model.getdevice_type());
                viewHolder.deviceModel.setText(model.getdevice_model());
                viewHolder.lastLoginDate.setText("آخرین تاریخ ورود : " + model.getlast_login());

                // The logout control opens a confirmation through ShowDialogClickListener mode 1,
                // carrying this adapter, the device and the holder that LogoutDeviceClick later
                // reads.
                myView1.setOnClickListener(new ShowDialogClickListener(this, model, viewHolder, 1));
                break;
            case 1:
                TrailerHolder viewHolder1 = (TrailerHolder) holder;
                CommonModels model1 = ((List<CommonModels>) host).get(position);
                // Null entries are skipped and keep the recycled row's old content. The brief text
                // is filled only when the view type is "list".
                if (model1 != null) {
                    viewHolder1.titleText.setText(model1.getTitle().trim());
                    if(((String) extra).equals("list")){
                        viewHolder1.briefText.setText(model1.getBrief().trim());
                    }
                    Glide.with(MyAppClass.instance).load(model1.getImageUrl()).placeholder(R.drawable.poster_placeholder).into(viewHolder1.posterImage);
                    // ItemClickListener mode 2 receives this adapter and the row position, not the
                    // model.
                    viewHolder1.layout.setOnClickListener(new ItemClickListener(this, position, 2));
                }
                break;
            default:
                SubtitleHolder viewHolder2 = (SubtitleHolder) holder;
                SubtitleModel model2 = ((List<SubtitleModel>) data).get(position);

                viewHolder2.languageText.setText(model2.getLanguage());
                viewHolder2.parentLayout.setOnClickListener(new ClickHandler(8, this, model2));
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (mode) {
            case 0: {
                // Casting host here throws early if mode 0 was set up without an
                // ActiveDeviceActivity.
                extra = (ActiveDeviceActivity)host;
                View myView = ViewUtils.inflateView(viewGroup, R.layout.card_active_device, viewGroup, false);

                ActiveDeviceHolder viewHolder = new ActiveDeviceHolder(myView);

                viewHolder.deviceType = myView.findViewById(R.id.name);
                viewHolder.lastLoginDate = myView.findViewById(R.id.date);
                viewHolder.deviceModel = myView.findViewById(R.id.name1);
                viewHolder.logoutLayout = myView.findViewById(R.id.page);
                viewHolder.logoutProgress = myView.findViewById(R.id.log_out_user_progress);
                viewHolder.activeBackground = myView.findViewById(R.id.bg_active);
                viewHolder.activeIndicator = myView.findViewById(R.id.page3);

                return viewHolder;
            }
            case 1: {
                Context context = (Context) data;
                View view;
                // "home" selects the home-screen trailer layout. Any other view type, including
                // "list", uses trailer_item, and both layouts share the same view ids.
                if (((String) extra).equals("home")) {
                    view = LayoutInflater.from(context).inflate(R.layout.trailer_home_item, viewGroup, false);
                } else {
                    view = LayoutInflater.from(context).inflate(R.layout.trailer_item, viewGroup, false);
                }

                TrailerHolder vh = new TrailerHolder(view);
                vh.posterImage = view.findViewById(R.id.cast_iv);
                vh.titleText = view.findViewById(R.id.crew_name_tv);
                vh.briefText = view.findViewById(R.id.release_date_tv);
                vh.layout = view.findViewById(R.id.cast_crew_layout);

                return vh;
            }
            default: {
                View view = ViewUtils.inflateView(viewGroup, R.layout.card_subtitle, viewGroup, false);
                SubtitleHolder viewHolder = new SubtitleHolder(view);

                viewHolder.languageText = view.findViewById(R.id.name);
                viewHolder.parentLayout = view.findViewById(R.id.lyt_parent);

                return viewHolder;
            }
        }
    }

    // Trailer list
    public MixedListAdapter(AppCompatActivity activity, List<?> trailers, String viewType) {
        // For trailers, the activity goes into data to serve as the inflating Context.
        this.mode = 1;
        this.data = activity;
        this.host = trailers;
        this.extra = viewType;
    }

    // Subtitle list
    public MixedListAdapter(BottomSheetLauncher webDialogFragment, Context context, List<SubtitleModel> subtitles) {
        // For subtitles, rows count data; the fragment in extra and the context in host are not
        // read by count, bind or create.
        this.mode = 2;
        this.extra = webDialogFragment;
        this.data = subtitles;
        this.host = context;
    }
}
