/*
 * Full-screen pager of trailer videos. It reads a start position and a source type from the intent
 * and takes the matching static trailer list: HomeFragment.trailerList for "home",
 * TrailerPageActivity.items for anything else. It converts each entry into a VideoAct and hands
 * them to a BlogVideoAdapter in a ViewPager2 that opens at that position.
 */
package films.serfil.appx;

import android.os.Bundle;

import androidx.viewpager2.widget.ViewPager2;

import app.adapters.BlogVideoAdapter;

import app.genre.HomeFragment;

import films.serfil.appx.models.CommonModels;
import films.serfil.appx.models.VideoAct;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class TrailerActivity extends AppCompatActivity {

    public ArrayList trailerItems = new ArrayList<>();

    @Override
    public final void onBackPressed() {

        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left , R.anim.slide_out_right);

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trailer_activity);

        trailerItems.clear();

        String position = getIntent().getStringExtra("position");
        String type = getIntent().getStringExtra("type");

        // position must be a decimal integer string; a missing or non-numeric extra makes parseInt
        // throw NumberFormatException.
        int selectedpostion = Integer.parseInt(position);

        ViewPager2 viewPager2 = findViewById(R.id.MainViewPager);


        ArrayList items = new ArrayList<VideoAct>();


        if (type.equals("home")) {
            trailerItems = HomeFragment.trailerList != null ? HomeFragment.trailerList : null;
        } else {
            trailerItems = TrailerPageActivity.items != null ? TrailerPageActivity.items : null;
        }

        if (trailerItems != null) {

            for (int i = 0 ; i < trailerItems.size() ; i++) {

                final VideoAct videoAct = new VideoAct();


                // Getters map to differently named fields: description becomes the video URL,
                // release date the button text, file size the action id, and poster URL the action
                // URL.
                videoAct.videoURL = ((CommonModels) trailerItems.get(i)).getdescription();
                videoAct.videoTitle = ((CommonModels) trailerItems.get(i)).getTitle();
                videoAct.videoID = ((CommonModels) trailerItems.get(i)).getId();
                videoAct.ActionType = ((CommonModels) trailerItems.get(i)).getVideoType();
                videoAct.ActionBtnText = ((CommonModels) trailerItems.get(i)).getReleaseDate();
                videoAct.ActionId = ((CommonModels) trailerItems.get(i)).getFileSize();
                videoAct.ActionUrl = ((CommonModels) trailerItems.get(i)).getPosterUrl();
                videoAct.ImageUrl = ((CommonModels) trailerItems.get(i)).getImageUrl();

                items.add(videoAct);

            }

        } else {
            onBackPressed();
        }

        BlogVideoAdapter adapter = new BlogVideoAdapter(1);
        adapter.items = items;
        // A static reference, so every adapter instance shares the last TrailerActivity assigned.
        BlogVideoAdapter.trailerActivity = this;
        viewPager2.setAdapter(adapter);
        viewPager2.setCurrentItem(selectedpostion,false);
    }
}
