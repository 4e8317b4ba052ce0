/*
 * A sequence whose iterator() reads switchingParam according to switchingField.
 */
package app.sequence;

import java.util.Iterator;
import java.util.List;

public final class SwitchSequence implements Sequence {

    public final int switchingField;
    public final Object switchingParam;

    public SwitchSequence(int switchingField, Object switchingParam) {
        this.switchingField = switchingField;
        this.switchingParam = switchingParam;
    }

    @Override
    public final Iterator iterator() {
        // For 0, switchingParam must itself be an Iterator, and every call returns that same
        // object, so its position is shared across calls. Any other value treats it as a List and
        // returns a fresh iterator each time.
        switch (this.switchingField) {
            case 0:
                return (Iterator) this.switchingParam;
            default:
                return ((List) this.switchingParam).iterator();
        }
    }
}
