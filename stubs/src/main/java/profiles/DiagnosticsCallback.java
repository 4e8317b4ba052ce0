package profiles;

/** Stand-in for an internal of androidx.profileinstaller (not served here); only the members the first commit's dead cases call. */
public interface DiagnosticsCallback {
    void onDiagnosticReceived();

    void onResultReceived(int code, Object data);
}
