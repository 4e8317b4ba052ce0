package textfield;

import android.widget.AutoCompleteTextView;

import com.google.android.material.textfield.TextInputLayout;

/** Stand-in for Material's package-private dropdown-menu end-icon delegate, which no served package holds publicly; only the members the first commit's dead case (ClickRouter kind 15) uses. */
public class DropdownHelper {
    public TextInputLayout textInputLayout;

    public static void toggleDropdown(DropdownHelper helper, AutoCompleteTextView editText) {
    }
}
