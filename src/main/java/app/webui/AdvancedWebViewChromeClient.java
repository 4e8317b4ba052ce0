/*
 * Connects an AdvancedWebView's browser events to an optional client stored in the view's
 * chromeClient field. Almost every callback reads that field at call time and forwards to it, or
 * falls back to the WebChromeClient default when it is null, so a client set or cleared later
 * takes effect on the next event. Geolocation prompts are answered directly when the view's
 * geolocationGranted flag is set. File chooser requests build a picking intent, optionally with a
 * camera capture option, store the page's callback and any camera file path on the view, and
 * launch through the view's activity reference with its request code.
 */
package app.webui;

import app.listeners.ViewUtils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

import films.serfil.appx.utils.AdvancedWebView;

import java.io.File;
import java.io.IOException;
import java.lang.ref.Reference;
import java.text.SimpleDateFormat;
import java.util.Date;

import androidx.core.content.ContextCompat;

public final class AdvancedWebViewChromeClient extends WebChromeClient {

    /**
     * The view that owns the delegate, the permission flag and the file upload state; every
     * callback reads from it and the file chooser also writes to it.
     */
    public final AdvancedWebView webView;

    public AdvancedWebViewChromeClient(AdvancedWebView view) {
        this.webView = view;
    }

    /**
     * Each forwarding method follows the same rule: the delegate's answer, including any boolean
     * return, replaces the default entirely, and the superclass is never called when a delegate is
     * present.
     */
    @Override
    public final Bitmap getDefaultVideoPoster() {
        WebChromeClient chromeClient = this.webView.chromeClient;
        return chromeClient != null ? chromeClient.getDefaultVideoPoster() : super.getDefaultVideoPoster();
    }

    @Override
    public final View getVideoLoadingProgressView() {
        WebChromeClient chromeClient = this.webView.chromeClient;
        return chromeClient != null ? chromeClient.getVideoLoadingProgressView() : super.getVideoLoadingProgressView();
    }

    @Override
    public final void getVisitedHistory(ValueCallback valueCallback) {
        WebChromeClient chromeClient = this.webView.chromeClient;
        if (chromeClient != null) {
            chromeClient.getVisitedHistory(valueCallback);
        } else {
            super.getVisitedHistory(valueCallback);
        }
    }

    @Override
    public final void onCloseWindow(WebView webView) {
        WebChromeClient chromeClient = this.webView.chromeClient;
        if (chromeClient != null) {
            chromeClient.onCloseWindow(webView);
        } else {
            super.onCloseWindow(webView);
        }
    }

    /**
     * The boolean tells WebView whether the message was handled; with no delegate the default is
     * used.
     */
    @Override
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        WebChromeClient chromeClient = this.webView.chromeClient;
        return chromeClient != null ? chromeClient.onConsoleMessage(consoleMessage) : super.onConsoleMessage(consoleMessage);
    }

    @Override
    public final void onConsoleMessage(String message, int lineNumber, String sourceId) {
        WebChromeClient chromeClient = this.webView.chromeClient;
        if (chromeClient != null) {
            chromeClient.onConsoleMessage(message, lineNumber, sourceId);
        } else {
            super.onConsoleMessage(message, lineNumber, sourceId);
        }
    }

    /**
     * Returning true here commits the handler to deliver a new WebView through the message, so the
     * decision rests entirely with the delegate.
     */
    @Override
    public final boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, Message message) {
        WebChromeClient chromeClient = this.webView.chromeClient;
        return chromeClient != null ? chromeClient.onCreateWindow(webView, isDialog, isUserGesture, message) : super.onCreateWindow(webView, isDialog, isUserGesture, message);
    }

    @Override
    public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
        WebChromeClient chromeClient = this.webView.chromeClient;
        if (chromeClient != null) {
            chromeClient.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater);
        } else {
            super.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater);
        }
    }

    @Override
    public final void onGeolocationPermissionsHidePrompt() {
        WebChromeClient chromeClient = this.webView.chromeClient;
        if (chromeClient != null) {
            chromeClient.onGeolocationPermissionsHidePrompt();
        } else {
            super.onGeolocationPermissionsHidePrompt();
        }
    }

    /**
     * When the view already allows location, the delegate and default prompt are skipped.
     */
    @Override
    public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        AdvancedWebView advancedWebView = this.webView;
        if (advancedWebView.geolocationGranted) {
            // Grants the origin for this request only; the false third argument asks WebView not
            // to remember the decision.
            callback.invoke(origin, true, false);
            return;
        }
        WebChromeClient chromeClient = advancedWebView.chromeClient;
        if (chromeClient != null) {
            chromeClient.onGeolocationPermissionsShowPrompt(origin, callback);
        } else {
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }

    @Override
    public final void onHideCustomView() {
        WebChromeClient chromeClient = this.webView.chromeClient;
        if (chromeClient != null) {
            chromeClient.onHideCustomView();
        } else {
            super.onHideCustomView();
        }
    }

    /**
     * For the JavaScript dialog callbacks, a true return means whoever handled the event must
     * later confirm or cancel the supplied result.
     */
    @Override
    public final boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
        WebChromeClient chromeClient = this.webView.chromeClient;
        return chromeClient != null ? chromeClient.onJsAlert(webView, url, message, jsResult) : super.onJsAlert(webView, url, message, jsResult);
    }

    @Override
    public final boolean onJsBeforeUnload(WebView webView, String url, String message, JsResult jsResult) {
        WebChromeClient chromeClient = this.webView.chromeClient;
        return chromeClient != null ? chromeClient.onJsBeforeUnload(webView, url, message, jsResult) : super.onJsBeforeUnload(webView, url, message, jsResult);
    }

    @Override
    public final boolean onJsConfirm(WebView webView, String url, String message, JsResult jsResult) {
        WebChromeClient chromeClient = this.webView.chromeClient;
        return chromeClient != null ? chromeClient.onJsConfirm(webView, url, message, jsResult) : super.onJsConfirm(webView, url, message, jsResult);
    }

    @Override
    public final boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult jsPromptResult) {
        WebChromeClient chromeClient = this.webView.chromeClient;
        return chromeClient != null ? chromeClient.onJsPrompt(webView, url, message, defaultValue, jsPromptResult) : super.onJsPrompt(webView, url, message, defaultValue, jsPromptResult);
    }

    @Override
    public final boolean onJsTimeout() {
        WebChromeClient chromeClient = this.webView.chromeClient;
        return chromeClient != null ? chromeClient.onJsTimeout() : super.onJsTimeout();
    }

    @Override
    public final void onPermissionRequest(PermissionRequest permissionRequest) {
        WebChromeClient chromeClient = this.webView.chromeClient;
        if (chromeClient != null) {
            chromeClient.onPermissionRequest(permissionRequest);
        } else {
            super.onPermissionRequest(permissionRequest);
        }
    }

    @Override
    public final void onPermissionRequestCanceled(PermissionRequest permissionRequest) {
        WebChromeClient chromeClient = this.webView.chromeClient;
        if (chromeClient != null) {
            chromeClient.onPermissionRequestCanceled(permissionRequest);
        } else {
            super.onPermissionRequestCanceled(permissionRequest);
        }
    }

    @Override
    public final void onProgressChanged(WebView webView, int newProgress) {
        WebChromeClient chromeClient = this.webView.chromeClient;
        if (chromeClient != null) {
            chromeClient.onProgressChanged(webView, newProgress);
        } else {
            super.onProgressChanged(webView, newProgress);
        }
    }

    @Override
    public final void onReceivedIcon(WebView webView, Bitmap bitmap) {
        WebChromeClient chromeClient = this.webView.chromeClient;
        if (chromeClient != null) {
            chromeClient.onReceivedIcon(webView, bitmap);
        } else {
            super.onReceivedIcon(webView, bitmap);
        }
    }

    @Override
    public final void onReceivedTitle(WebView webView, String title) {
        WebChromeClient chromeClient = this.webView.chromeClient;
        if (chromeClient != null) {
            chromeClient.onReceivedTitle(webView, title);
        } else {
            super.onReceivedTitle(webView, title);
        }
    }

    @Override
    public final void onReceivedTouchIconUrl(WebView webView, String url, boolean precomposed) {
        WebChromeClient chromeClient = this.webView.chromeClient;
        if (chromeClient != null) {
            chromeClient.onReceivedTouchIconUrl(webView, url, precomposed);
        } else {
            super.onReceivedTouchIconUrl(webView, url, precomposed);
        }
    }

    @Override
    public final void onRequestFocus(WebView webView) {
        WebChromeClient chromeClient = this.webView.chromeClient;
        if (chromeClient != null) {
            chromeClient.onRequestFocus(webView);
        } else {
            super.onRequestFocus(webView);
        }
    }

    @Override
    public final void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
        WebChromeClient chromeClient = this.webView.chromeClient;
        if (chromeClient != null) {
            chromeClient.onShowCustomView(view, customViewCallback);
        } else {
            super.onShowCustomView(view, customViewCallback);
        }
    }

    @Override
    public final void onShowCustomView(View view, int requestedOrientation, WebChromeClient.CustomViewCallback customViewCallback) {
        WebChromeClient chromeClient = this.webView.chromeClient;
        if (chromeClient != null) {
            chromeClient.onShowCustomView(view, requestedOrientation, customViewCallback);
        } else {
            super.onShowCustomView(view, requestedOrientation, customViewCallback);
        }
    }

    @Override
    public final boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        String[] acceptTypes = fileChooserParams.getAcceptTypes();
        AdvancedWebView advancedWebView = this.webView;
        // WebView expects each callback to be answered once; an earlier request still waiting is
        // answered with null, meaning cancelled, before the new one replaces it on the view.
        ValueCallback previousCallback = advancedWebView.fileUploadCallback;
        if (previousCallback != null) {
            previousCallback.onReceiveValue(null);
        }
        advancedWebView.fileUploadCallback = valueCallback;
        // Default picker for any openable file type, used unless the image branch below replaces
        // it.
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.addCategory("android.intent.category.OPENABLE");
        intent.setType("*/*");
        if (acceptTypes.length == 1 && acceptTypes[0].contains("image") && ContextCompat.checkSelfPermission(advancedWebView.getContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
            Intent intent2 = new Intent("android.media.action.IMAGE_CAPTURE");
            // Only when some app can handle image capture is a target file prepared.
            if (intent2.resolveActivity(advancedWebView.getContext().getPackageManager()) != null) {
                File file = null;
                try {
                    // The prefix is built from "JPEG_", a yyyyMMdd_HHmmss timestamp and "_";
                    // createTempFile adds its own unique part before ".jpg". A failure leaves file
                    // null.
                    file = File.createTempFile(ViewUtils.concat3("JPEG_", new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()), "_"), ".jpg", Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
                } catch (IOException unused) {
                }
                if (file != null) {
                    // The path is kept on the view with a "file:" prefix so the captured image can
                    // be matched to this request; the "output" extra tells the camera app where to
                    // write the full-size picture.
                    advancedWebView.cameraImagePath = "file:" + file.getAbsolutePath();
                    intent2.putExtra("PhotoPath", advancedWebView.cameraImagePath);
                    intent2.putExtra("output", Uri.fromFile(file));
                } else {
                    // Without a file there is no camera option, so the image chooser is built with
                    // no initial intents.
                    intent2 = null;
                }
            }
            // In the image case the generic picker is replaced by the image chooser.
            intent = updateSelectedFiles(intent2);
        }
        Reference<Activity> reference = advancedWebView.activityRef;
        // activityRef may be null or already cleared. No chooser is launched in that case, and
        // the request is answered empty so the page is not left waiting.
        if (reference != null && reference.get() != null) {
            ((Activity) advancedWebView.activityRef.get()).startActivityForResult(Intent.createChooser(intent, advancedWebView.getFileUploadPromptLabel()), advancedWebView.fileChooserRequestCode);
        } else {
            // Cleared first so the view holds no callback that has already been answered.
            advancedWebView.fileUploadCallback = null;
            valueCallback.onReceiveValue(null);
        }
        // Always true, telling WebView the request is taken over and its callback will be answered
        // here or later.
        return true;
    }

    // Builds the image chooser, offering the camera intent first when there is one.
    private static Intent updateSelectedFiles(Intent cameraIntent) {
        Intent chooser = new Intent("android.intent.action.GET_CONTENT");
        chooser.addCategory("android.intent.category.OPENABLE");
        chooser.setType("image/*");
        Intent[] initialIntents;
        if (cameraIntent != null) {
            initialIntents = new Intent[]{cameraIntent};
        } else {
            initialIntents = new Intent[0];
        }
        // A chooser wrapping the image picker, with the camera intent, when present, offered
        // through INITIAL_INTENTS as an extra entry beside the apps that can pick images.
        Intent documentIntent = new Intent("android.intent.action.CHOOSER");
        documentIntent.putExtra("android.intent.extra.INTENT", chooser);
        documentIntent.putExtra("android.intent.extra.TITLE", "Image Chooser");
        documentIntent.putExtra("android.intent.extra.INITIAL_INTENTS", initialIntents);
        return documentIntent;
    }
}
