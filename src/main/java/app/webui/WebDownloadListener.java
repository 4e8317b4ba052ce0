/*
 * Listens for download requests from an AdvancedWebView; the URL, MIME type and length it receives
 * are ignored, so no download starts from here.
 */
package app.webui;

import android.webkit.DownloadListener;

import films.serfil.appx.utils.AdvancedWebView;

public final class WebDownloadListener implements DownloadListener {

    public final AdvancedWebView webView;

    public WebDownloadListener(AdvancedWebView webView) {
        this.webView = webView;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        AdvancedWebView advancedWebView = this.webView;
        // Downloads are not handled.
        advancedWebView.getClass();
    }
}
