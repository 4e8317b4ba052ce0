/*
 * Opens the address from the "url" extra in an AdvancedWebView with JavaScript, DOM storage and
 * database storage on. Load progress shows in a progress bar through ProgressChromeClient. Back
 * presses walk the web history before the screen closes, and two close controls use
 * WebViewCloseListener.
 */
package films.serfil.appx;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import app.listeners.ErrorWebViewClient;
import app.listeners.WebViewCloseListener;
import app.webui.ProgressChromeClient;

import films.serfil.appx.utils.AdvancedWebView;

import androidx.appcompat.app.AppCompatActivity;

public class WebViewActivity extends AppCompatActivity {
    /**
     * Fixed at 0 by the static initializer at the end of the class.
     */
    public static final int DEFAULT_FLAG;
    public AdvancedWebView webView;
    public ProgressBar progressBar;
    public LinearLayout noConnectionLayout;

    @Override
    public final void onBackPressed() {
        // While the page has history, back only goes one page back. The activity closes, with the
        // slide-right animation, only when there is nothing to go back to.
        if (this.webView.canGoBack()) {
            this.webView.goBack();
        } else {
            super.onBackPressed();
            this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_web_view);
        this.webView = this.findViewById(R.id.webView);
        this.progressBar = this.findViewById(R.id.progress_bar);
        Intent intent = this.getIntent();
        // The address comes from the "url" extra of the starting intent, and nothing here checks
        // it before loadUrl.
        String url = intent.getStringExtra("url");
        this.noConnectionLayout = this.findViewById(R.id.noconnection);
        this.webView.requestFocus();
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setBuiltInZoomControls(false);
        this.webView.getSettings().setDatabaseEnabled(true);
        this.webView.getSettings().setDomStorageEnabled(true);
        this.webView.setGeolocationEnabled(true);
        this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        this.webView.loadUrl(url);
        // ErrorWebViewClient is given the activity, whose public noConnectionLayout it can reach;
        // its second argument is interpreted inside that class.
        this.webView.setWebViewClient(new ErrorWebViewClient(this, 1));
        ((Button) this.findViewById(R.id.back)).setOnClickListener(new WebViewCloseListener(this, 0));
        ((ImageView) this.findViewById(R.id.img_back)).setOnClickListener(new WebViewCloseListener(this, 1));
        // The chrome client is handed the progress bar directly, so this activity never updates
        // the bar itself.
        ProgressChromeClient client = new ProgressChromeClient(this.webView, this.progressBar);
        this.webView.setWebChromeClient(client);
    }

    static {
        DEFAULT_FLAG = 0;
    }
}
