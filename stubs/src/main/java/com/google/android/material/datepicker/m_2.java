package com.google.android.material.datepicker;

/** Stand-in for an obfuscated Material date-picker internal (input-mode toggle) that no served package holds under this name or publicly; only the members the first commit's dead case (ClickRouter kind 12) uses. */
public class m_2 {
    public int h0;

    public void H(int mode) {
    }
}
