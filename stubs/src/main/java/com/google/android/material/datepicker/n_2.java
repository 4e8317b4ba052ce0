package com.google.android.material.datepicker;

import android.widget.Button;

/** Stand-in for an obfuscated Material date-picker internal that no served package holds under this name or publicly; only the member the first commit's dead case (ClickRouter kind 13) reads. */
public class n_2 {
    public Button F0;
}
