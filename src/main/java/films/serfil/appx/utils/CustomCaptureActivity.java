package films.serfil.appx.utils;

import com.journeyapps.barcodescanner.CaptureActivity;

/** The QR scanner screen started by the scan-to-TV action; the library's capture screen as is. */
public class CustomCaptureActivity extends CaptureActivity {
}
