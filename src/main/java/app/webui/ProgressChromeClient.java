/*
 * Mirrors the WebView's load progress, from 0 to 100, onto a progress bar and onto a static field
 * shared by all instances.
 */
package app.webui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import films.serfil.appx.utils.AdvancedWebView;

/**
 * The web screens' chrome client: shows the page load progress on the given bar and hides the bar
 * once the page has loaded. The last progress seen is kept in progress.
 */
public class ProgressChromeClient extends WebChromeClient {

    /**
     * Static, so with several web screens it holds the value of whichever page reported last.
     */
    public static int progress;

    public final AdvancedWebView webView;

    public final ProgressBar progressBar;

    public ProgressChromeClient(AdvancedWebView webView, ProgressBar progressBar) {
        this.webView = webView;
        this.progressBar = progressBar;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        progress = newProgress;
        progressBar.setProgress(newProgress);
        // At exactly 100 the bar is hidden; any lower value, such as a new load starting, shows it
        // again.
        progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
    }
}
