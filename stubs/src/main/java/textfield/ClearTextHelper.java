package textfield;

import com.google.android.material.textfield.TextInputLayout;

/** Stand-in for Material's package-private clear-text end-icon delegate, which no served package holds publicly; only the member the first commit's dead case (ClickRouter kind 14) reads. */
public class ClearTextHelper {
    public TextInputLayout textInputLayout;
}
