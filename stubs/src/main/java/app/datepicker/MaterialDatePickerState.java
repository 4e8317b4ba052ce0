package app.datepicker;

import android.widget.Button;

/** Stand-in for the private state of Material's MaterialDatePicker (its confirm button), which no served package holds publicly; only the member the first commit's dead case (ClickRouter kind 13) reads. */
public class MaterialDatePickerState {
    public Button confirmButton;
}
