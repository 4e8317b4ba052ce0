/*
 * Binds four kinds of cards: ranked box-office entries, cast and crew avatars, comment replies and
 * user reports. Type 0 reads CommonModels from data and loads posters through the
 * BoxOfficeActivity kept in source. Type 1 keeps a DetailsActivity in data for inflation and reads
 * CastCrew rows from the source list. Type 2 reads GetCommentsModel replies from data, and any
 * other type reads GetReportsModel rows from data. The int constructor sets only type, so data and
 * source must be assigned before the list is shown, while the two-argument constructor fills both
 * for type 1.
 */
package app.adapters;

import app.listeners.ClickHandler;
import app.listeners.ClickRouter;
import app.listeners.ViewUtils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import films.serfil.appx.BoxOfficeActivity;
import films.serfil.appx.DetailsActivity;
import films.serfil.appx.R;
import films.serfil.appx.models.CastCrew;
import films.serfil.appx.models.CommonModels;
import films.serfil.appx.models.GetCommentsModel;
import films.serfil.appx.models.GetReportsModel;
import films.serfil.appx.utils.MyAppClass;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves four card kinds from one class. type fixes which holder creation builds and what data and
 * source must hold, so all three adapter methods must switch on it the same way.
 */
public final class DetailCardAdapter extends RecyclerView.Adapter {
    /**
     * The row list for type 0, type 2 and the report types. For type 1 it holds the
     * DetailsActivity used to inflate cast cards.
     */
    public Object data;
    /**
     * For type 0 this is the BoxOfficeActivity that Glide loads through, and for type 1 the
     * CastCrew list. Counting and binding for types 2 and above do not read it.
     */
    public Object source;
    // 0: box office, 1: cast and crew, 2: replies, otherwise: reports
    public final int type;

    @Override
    public final int getItemCount() {
        // Type 1 counts the source list, and every other type counts data, the same list that
        // binding indexes.
        switch (type) {
            case 0:
                return ((ArrayList) data).size();
            case 1:
                return ((List) source).size();
            case 2:
                return ((ArrayList) data).size();
            default:
                return ((ArrayList) data).size();
        }
    }

    /**
     * Sets only type, so the caller must assign data and source to match the chosen mode.
     */
    public DetailCardAdapter(int type) {
        this.type = type;
    }

    /**
     * Every row gets the same holder class, chosen by type, so binding can cast without checking.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewTypeArg) {
        // viewTypeArg is ignored because every row of one adapter gets the same card kind.
        int viewType = type;
        switch (viewType) {
            case 0:
                // The box-office card holds both a left and a right layout, and binding shows one
                // of them per row.
                View inflate = ViewUtils.inflateView(parent, R.layout.box_office_card, parent, false);
                final BoxOfficeHolder viewHolder = new BoxOfficeHolder(inflate);
                viewHolder.rootLayout = (RelativeLayout) inflate.findViewById(R.id.topbar);
                viewHolder.rankText = (TextView) inflate.findViewById(R.id.tab1);
                viewHolder.titleText = (TextView) inflate.findViewById(R.id.tab2);
                viewHolder.secondRankText = (TextView) inflate.findViewById(R.id.tab3);
                viewHolder.salesText = (TextView) inflate.findViewById(R.id.desc);
                viewHolder.leftPosterImage = (ImageView) inflate.findViewById(R.id.image);
                viewHolder.rightPosterImage = (ImageView) inflate.findViewById(R.id.image2);
                viewHolder.leftLayout = (RelativeLayout) inflate.findViewById(R.id.lyt_parent2);
                viewHolder.rightLayout = (RelativeLayout) inflate.findViewById(R.id.lyt_parent);
                return viewHolder;
            case 1:
                // Type 1 inflates with LayoutInflater from data, so data must be the
                // DetailsActivity, not a list.
                View castView = LayoutInflater.from((DetailsActivity) data).inflate(R.layout.layout_cast_crew_item, parent, false);
                CastCrewItemHolder castHolder = new CastCrewItemHolder(castView);
                castHolder.avatarView = (ImageView) castView.findViewById(R.id.cast_iv);
                castHolder.nameView = (TextView) castView.findViewById(R.id.crew_name_tv);
                castHolder.layout = (RelativeLayout) castView.findViewById(R.id.cast_crew_layout);
                return castHolder;
            case 2:
                View replyView = ViewUtils.inflateView(parent, R.layout.card_reply, parent, false);
                ReplyHolder replyHolder = new ReplyHolder(replyView);
                replyHolder.nameView = (TextView) replyView.findViewById(R.id.name);
                replyHolder.parentView = replyView.findViewById(R.id.lyt_parent);
                replyHolder.avatarView = (ImageView) replyView.findViewById(R.id.profile_img);
                replyHolder.dateView = (TextView) replyView.findViewById(R.id.date);
                replyHolder.commentView = (TextView) replyView.findViewById(R.id.comments);
                replyHolder.verifiedView = (ImageView) replyView.findViewById(R.id.verified);
                return replyHolder;
            default:
                // Any type other than 0, 1 or 2, for example 3, builds a report card.
                View reportView = ViewUtils.inflateView(parent, R.layout.card_report, parent, false);
                final ReportHolder reportHolder = new ReportHolder(reportView);
                reportHolder.showButton = (Button) reportView.findViewById(R.id.show);
                reportHolder.nameView = (TextView) reportView.findViewById(R.id.name);
                reportHolder.dateView = (TextView) reportView.findViewById(R.id.date);
                reportHolder.messageView = (TextView) reportView.findViewById(R.id.message);
                reportHolder.statusView = (TextView) reportView.findViewById(R.id.status);
                reportHolder.adminReplyView = (TextView) reportView.findViewById(R.id.admin_reply);
                reportHolder.verifiedView = (ImageView) reportView.findViewById(R.id.verified);
                reportHolder.confirmedView = (TextView) reportView.findViewById(R.id.status2);
                reportHolder.rejectedView = (TextView) reportView.findViewById(R.id.status3);
                return reportHolder;
        }
    }

    /**
     * The holder cast relies on onCreateViewHolder having built it for the same type.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView statusView;
        TextView rejectedView;
        int viewType = type;
        switch (viewType) {
            case 0:
                TextView rankTextView = ((BoxOfficeHolder) holder).rankText;
                TextView titleTextView = ((BoxOfficeHolder) holder).titleText;
                TextView secondRankTextView = ((BoxOfficeHolder) holder).secondRankText;
                TextView salesTextView = ((BoxOfficeHolder) holder).salesText;
                ImageView leftPosterView = ((BoxOfficeHolder) holder).leftPosterImage;
                ImageView rightPosterView = ((BoxOfficeHolder) holder).rightPosterImage;
                View rightLayout = ((BoxOfficeHolder) holder).rightLayout;
                View leftLayout = ((BoxOfficeHolder) holder).leftLayout;
                // data must hold CommonModels rows for type 0.
                CommonModels boxOfficeModel = (CommonModels) ((ArrayList) data).get(position);
                // The rank is one-based, so position 0 shows "1". Both rank views get the
                // same rank.
                rankTextView.setText(String.valueOf(position + 1));
                secondRankTextView.setText(String.valueOf(position + 1));
                titleTextView.setText(boxOfficeModel.getTitle());
                // Both posters load the same URL, with a placeholder, through the
                // BoxOfficeActivity in source, since each row shows only one of the two layouts.
                RequestBuilder<Drawable> request =
                        Glide.with((BoxOfficeActivity) source)
                                .load(boxOfficeModel.getPosterUrl()).placeholder(R.drawable.poster_placeholder);
                request.into(leftPosterView);
                Glide.with((BoxOfficeActivity) source).load(boxOfficeModel.getPosterUrl()).placeholder(R.drawable.poster_placeholder).into(rightPosterView);
                // The sales text has three lines, built from getQuality, getimdb and
                // getReleaseDate, each after a fixed label and joined by newlines.
                salesTextView.setText("فروش آخر هفته: " + boxOfficeModel.getQuality() + "\n" + " فروش کل: " + boxOfficeModel.getimdb() + "\n" + " هفته اکران:  " + boxOfficeModel.getReleaseDate());
                ((BoxOfficeHolder) holder).rootLayout.setOnClickListener(new ClickHandler(1, this, boxOfficeModel));
                // alternate the card layout on even and odd rows
                if (position % 2 == 0) {
                    // Even positions such as 0 and 2 show the right layout and hide the left one.
                    rightLayout.setVisibility(View.VISIBLE);
                    leftLayout.setVisibility(View.GONE);
                    return;
                }
                // Odd positions such as 1 and 3 show the left layout instead.
                rightLayout.setVisibility(View.GONE);
                leftLayout.setVisibility(View.VISIBLE);
                return;
            case 1:
                RelativeLayout castLayout = ((CastCrewItemHolder) holder).layout;
                ImageView castImageView = ((CastCrewItemHolder) holder).avatarView;
                TextView castNameView = ((CastCrewItemHolder) holder).nameView;
                // source must hold CastCrew elements for type 1.
                CastCrew castCrew = (CastCrew) ((List) source).get(position);
                // A null entry leaves the recycled holder's name, image and click as they were.
                // getName is trimmed, so it must not be null.
                if (castCrew != null) {
                    castNameView.setText(castCrew.getName().trim());
                    Glide.with(MyAppClass.appContext)
                            .load(castCrew.getImageUrl()).placeholder(R.drawable.ic_account_circle_black).into(castImageView);
                    // The click passes the cast member to ClickRouter with code 6.
                    castLayout.setOnClickListener(new ClickRouter(6, castCrew));
                    return;
                }
                return;
            case 2:
                ImageView replyVerifiedView = ((ReplyHolder) holder).verifiedView;
                GetCommentsModel getCommentsModel = (GetCommentsModel) ((ArrayList) data).get(position);
                // Only an is_admin of exactly "1" shows the verified badge, and getis_admin must
                // not be null.
                if (getCommentsModel.getis_admin().equals("1")) {
                    replyVerifiedView.setVisibility(View.VISIBLE);
                } else {
                    replyVerifiedView.setVisibility(View.GONE);
                }
                // The badge click goes to ClickRouter with code 9 and this adapter, and it is set
                // even when the badge is hidden.
                replyVerifiedView.setOnClickListener(new ClickRouter(9, this));
                // Only a non-null date is written, so a null date leaves the view's earlier text.
                if (getCommentsModel.getcomment_at() != null) {
                    ((ReplyHolder) holder).dateView.setText(getCommentsModel.getcomment_at());
                }
                ((ReplyHolder) holder).nameView.setText(getCommentsModel.getUserName());
                ((ReplyHolder) holder).commentView.setText(getCommentsModel.getComments());
                // Avatars load through the application context, with a placeholder until the image
                // arrives.
                Glide.with(MyAppClass.appContext)
                        .load(getCommentsModel.getUserImgUrl()).placeholder(R.drawable.ic_account_circle_black).into(((ReplyHolder) holder).avatarView);
                return;
            default:
                TextView reportNameView = ((ReportHolder) holder).nameView;
                Button showButton = ((ReportHolder) holder).showButton;
                TextView messageView = ((ReportHolder) holder).messageView;
                TextView adminReplyView = ((ReportHolder) holder).adminReplyView;
                ImageView statusIconView = ((ReportHolder) holder).verifiedView;
                TextView confirmedView = ((ReportHolder) holder).confirmedView;
                statusView = ((ReportHolder) holder).statusView;
                rejectedView = ((ReportHolder) holder).rejectedView;
                // data must hold GetReportsModel rows for the report types.
                GetReportsModel getReportsModel = (GetReportsModel) ((ArrayList) data).get(position);
                reportNameView.setText(getReportsModel.getname());
                ((ReportHolder) holder).dateView.setText("تاریخ : " + getReportsModel.getdate());
                // A null or empty admin reply hides the view. Otherwise the view is shown and the
                // text gets a label prefix.
                if (getReportsModel.getadmin_reply() == null || getReportsModel.getadmin_reply().equals("")) {
                    adminReplyView.setVisibility(View.GONE);
                } else {
                    adminReplyView.setVisibility(View.VISIBLE);
                    String adminReplyText = "پاسخ پشتیبانی : " + getReportsModel.getadmin_reply();
                    SpannableString adminReplySpan = new SpannableString(adminReplyText);
                    // The span covers the first 15 characters, which lie inside the fixed prefix,
                    // so the reply text itself keeps the view's color.
                    adminReplySpan.setSpan(new ForegroundColorSpan(Color.GREEN), 0, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    adminReplyView.setText(adminReplySpan, TextView.BufferType.SPANNABLE);
                }
                // The message follows the same rule as the admin reply: null or empty hides the
                // view, and otherwise a prefixed text is shown.
                if (getReportsModel.getmessage() == null || getReportsModel.getmessage().equals("")) {
                    messageView.setVisibility(View.GONE);
                } else {
                    messageView.setVisibility(View.VISIBLE);
                    String messageText = "متن درخواست : " + getReportsModel.getmessage();
                    SpannableString messageSpan = new SpannableString(messageText);
                    // Here only the first 13 characters, inside the message prefix, turn cyan.
                    messageSpan.setSpan(new ForegroundColorSpan(Color.CYAN), 0, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    messageView.setText(messageSpan, TextView.BufferType.SPANNABLE);
                }
                // Any video id other than "0" shows the button and wires it to this report; "0"
                // hides it. getvideo_id() must be non-null.
                if (!getReportsModel.getvideo_id().equals("0")) {
                    showButton.setVisibility(View.VISIBLE);
                    // The click passes this adapter and the report to ClickHandler with code 6.
                    showButton.setOnClickListener(new ClickHandler(6, this, getReportsModel));
                } else {
                    showButton.setVisibility(View.GONE);
                }
                // Statuses are compared exactly, and getstatus must not be null. "progress" shows
                // only the status view with its label and the new-releases icon.
                if (getReportsModel.getstatus().equals("progress")) {
                    statusView.setVisibility(View.VISIBLE);
                    statusView.setText("در حال بررسی");
                    rejectedView.setVisibility(View.GONE);
                    confirmedView.setVisibility(View.GONE);
                    statusIconView.setImageResource(R.drawable.ic_baseline_new_releases_24);
                    return;
                }
                // "confirmed" shows only the confirmed view and the green verified icon.
                if (getReportsModel.getstatus().equals("confirmed")) {
                    confirmedView.setVisibility(View.VISIBLE);
                    confirmedView.setText("قرار گرفت");
                    statusView.setVisibility(View.GONE);
                    rejectedView.setVisibility(View.GONE);
                    statusIconView.setImageResource(R.drawable.ic_baseline_verified_green);
                    return;
                }
                // Every other status, including "notvalid" and unknown values, shows the rejected
                // view with the cancel icon. "notvalid" gets its own text, and all other values
                // share one.
                rejectedView.setVisibility(View.VISIBLE);
                if (getReportsModel.getstatus().equals("notvalid")) {
                    rejectedView.setText("اطلاعات اشتباه است");

                } else {
                    rejectedView.setText("رد شد");

                }

                // The other two views are hidden because a recycled holder may have shown them for
                // an earlier report.
                confirmedView.setVisibility(View.GONE);
                statusView.setVisibility(View.GONE);
                statusIconView.setImageResource(R.drawable.ic_baseline_cancel_24);
                return;
        }

    }

    /**
     * Cast mode: the activity goes into data for inflation, and the CastCrew list goes into
     * source.
     */
    public DetailCardAdapter(DetailsActivity activity, ArrayList items) {
        this.type = 1;
        this.data = activity;
        this.source = items;
    }
}
