/*
 * Keeps a hosting activity's loading and no-connection views in step with its WebView. A finished
 * page hides the progress bar. A load error hides both the page and the bar and reveals the
 * no-connection view. The host is cast by kind, so kind 0 must come with an AdsWebViewActivity and
 * any other kind with a WebViewActivity, or the first callback throws ClassCastException.
 */
package app.listeners;

import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import films.serfil.appx.AdsWebViewActivity;
import films.serfil.appx.WebViewActivity;

import androidx.appcompat.app.AppCompatActivity;

public final class ErrorWebViewClient extends WebViewClient {
    public final int kind;
    public final AppCompatActivity host;

    public ErrorWebViewClient(AppCompatActivity host, int kind) {
        this.kind = kind;
        this.host = host;

    }


    @Override
    public final void onPageFinished(WebView view, String url) {
        switch (kind) {
            case 0:
                ((AdsWebViewActivity) this.host).progressBar.setVisibility(View.GONE);
                return;
            default:
                ((WebViewActivity) this.host).progressBar.setVisibility(View.GONE);
                return;
        }
    }


    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // This overload also fires for failed subresources such as images or scripts, not only the
        // main page, so any one such failure replaces the whole page with the no-connection view.
        switch (kind) {
            case 0: {
                super.onReceivedError(view, request, error);
                AdsWebViewActivity activity = (AdsWebViewActivity) this.host;
                activity.webView.setVisibility(View.GONE);
                activity.progressBar.setVisibility(View.GONE);
                activity.noConnectionView.setVisibility(View.VISIBLE);
                return;
            }


            default: {
                super.onReceivedError(view, request, error);
                WebViewActivity activity = (WebViewActivity) this.host;
                activity.webView.setVisibility(View.GONE);
                activity.progressBar.setVisibility(View.GONE);
                activity.noConnectionLayout.setVisibility(View.VISIBLE);
            }

        }
    }
}
