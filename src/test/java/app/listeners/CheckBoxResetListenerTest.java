package app.listeners;

import static org.junit.Assert.assertFalse;

import android.widget.CheckBox;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CheckBoxResetListenerTest {

    @Test
    public void clickUnchecksBothBoxes() {
        CheckBox first = new CheckBox(RuntimeEnvironment.getApplication());
        CheckBox second = new CheckBox(RuntimeEnvironment.getApplication());
        first.setChecked(true);
        second.setChecked(true);
        first.setOnClickListener(new CheckBoxResetListener(first, second, 0));

        first.performClick();

        assertFalse(first.isChecked());
        assertFalse(second.isChecked());
    }
}
