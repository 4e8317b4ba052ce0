package films.serfil.appx.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.webui.AdvancedWebViewChromeClient;
import app.webui.WebDownloadListener;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * The app's web view. Its own chrome client (AdvancedWebViewChromeClient) answers geolocation and
 * file-chooser requests and forwards every other callback to the client the screen sets through
 * setWebChromeClient, kept in chromeClient. Downloads go to WebDownloadListener.
 */
public class AdvancedWebView extends WebView {

    public WebChromeClient chromeClient;

    public boolean geolocationGranted;

    public ValueCallback<Uri[]> fileUploadCallback;

    public Reference<Activity> activityRef;

    public String cameraImagePath;

    public int fileChooserRequestCode = 51426;

    public AdvancedWebView(Context context) {
        super(context);
        init(context);
    }

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AdvancedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The chooser is started from the hosting activity, found through any context wrappers.
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            activityRef = new WeakReference<>((Activity) context);
        }
        super.setWebChromeClient(new AdvancedWebViewChromeClient(this));
        setDownloadListener(new WebDownloadListener(this));
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        chromeClient = client;
    }

    public void setGeolocationEnabled(boolean enabled) {
        getSettings().setGeolocationEnabled(enabled);
        geolocationGranted = enabled;
    }

    public String getFileUploadPromptLabel() {
        return "Choose a file";
    }
}
