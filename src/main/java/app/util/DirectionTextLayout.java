/*
 * Adapts a StaticLayout builder to a TextView by applying the view's text direction heuristic, and
 * reports scrollability from the view's horizontal-scroll setting.
 */
package app.util;

import android.text.StaticLayout;
import android.widget.TextView;

public final class DirectionTextLayout extends TextLayoutBase {

    @Override
    public void applyTextDirection(StaticLayout.Builder builder, TextView textView) {
        StaticLayoutHelper.setTextDirection(builder, textView.getTextDirectionHeuristic());
    }

    @Override
    public boolean isScrollable(TextView textView) {
        return textView.isHorizontallyScrollable();
    }
}
