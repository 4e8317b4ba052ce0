package app.scanner;

import com.journeyapps.barcodescanner.CaptureActivity;

/** Stand-in for an internal of zxing-android-embedded that no served package holds publicly; only the members the first commit's dead cases call. */
public class ScanCaptureManager {
    public CaptureActivity activity;
    public boolean returnBarcodeImage;

    public void closeAndFinish() {
    }
}
