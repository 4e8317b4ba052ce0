package textfield;

import com.google.android.material.textfield.TextInputLayout;

/** Stand-in for Material's package-private password-toggle end-icon delegate, which no served package holds publicly; only the members the first commit's dead case (ClickRouter kind 16) uses. */
public class PasswordToggleHelper {
    public TextInputLayout textInputLayout;

    public static boolean isPasswordHidden(PasswordToggleHelper helper) {
        return false;
    }
}
