/*
 * Turns an incoming link or plain extras into a video id and type, forwards both to
 * SplashScreenActivity and finishes, so this screen does not stay in the back stack.
 */
package films.serfil.appx;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class LoadingScreenActivity extends AppCompatActivity {

    public String videoId = null, videoType = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent appLinkIntent = getIntent();
        Uri appLinkData = appLinkIntent.getData();

        // Without link data, id and vType are copied from the extras and both stay null if there
        // are none.
        if (appLinkData == null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                videoId = extras.getString("id");
                videoType = extras.getString("vType");
            }
        } else {
            // The /share/ prefixes are tested first because those paths also contain "/movie/" or
            // "/series/": "/share/movie/42.html" gives id "42" and type movie, while "/series/7"
            // gives "7" and tvseries. Any other path becomes type "web" with the whole URI string
            // as id.
            if (appLinkData.getPath().contains("/share/movie/")) {
                videoId = appLinkData.getPath().replace("/share/movie/", "").replace(".html", "");
                videoType = "movie";
            } else if (appLinkData.getPath().contains("/share/series/")) {
                videoId = appLinkData.getPath().replace("/share/series/", "").replace(".html", "");
                videoType = "tvseries";
            } else if (appLinkData.getPath().contains("/series/")) {
                videoId = appLinkData.getPath().replace("/series/", "");
                videoType = "tvseries";
            } else if (appLinkData.getPath().contains("/movie/")) {
                videoId = appLinkData.getPath().replace("/movie/", "");
                videoType = "movie";
            } else {
                videoType = "web";
                videoId = String.valueOf(appLinkData);
            }
        }

        // Both extras are always put, possibly as null.
        Intent intent = new Intent(this, SplashScreenActivity.class);
        intent.putExtra("id", videoId);
        intent.putExtra("vType", videoType);
        startActivity(intent);
        finish();
    }
}
