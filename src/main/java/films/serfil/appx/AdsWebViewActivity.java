/*
 * Shows the page from the "url" extra in an AdvancedWebView with JavaScript, DOM storage, database
 * storage and geolocation turned on. Back first steps through the page history and leaves the
 * screen only when there is none. ProgressChromeClient ties loading progress to the progress bar,
 * and ErrorWebViewClient is set as the web view client with this activity.
 */
package films.serfil.appx;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import app.listeners.ButtonClickListener;
import app.listeners.ErrorWebViewClient;
import app.webui.ProgressChromeClient;

import films.serfil.appx.utils.AdvancedWebView;

import androidx.appcompat.app.AppCompatActivity;

public class AdsWebViewActivity extends AppCompatActivity {

    public AdvancedWebView webView;
    public ProgressBar progressBar;
    public static final int defaultCode = 0;
    public LinearLayout noConnectionView;

    @Override
    public final void onBackPressed() {
        // While the web view has history, Back returns to the previous page instead of closing the
        // screen.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {

            super.onBackPressed();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progress_bar);
        String url = getIntent().getStringExtra("url");

        noConnectionView = findViewById(R.id.noconnection);




        webView.requestFocus();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setGeolocationEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.loadUrl(url);
        webView.setWebViewClient(new ErrorWebViewClient(this,0));
        Button backButton = findViewById(R.id.back);
        // The back button and the back image share ButtonClickListener, told apart by the codes 0
        // and 1.
        backButton.setOnClickListener(new ButtonClickListener(0,this));

        ImageView backImage = findViewById(R.id.img_back);
        backImage.setOnClickListener(new ButtonClickListener(1,this));



        // The chrome client is given both the web view and the progress bar, so page progress can
        // drive the bar.
        ProgressChromeClient webClient = new ProgressChromeClient(webView, progressBar);
        webView.setWebChromeClient(webClient);





    }


}
