package abak.tr.com.boxedverticalseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the BoxedVertical seek bar (the library is served by no registry here): a vertical
 * bar filled from the bottom up to its value, which stays between 0 and max. Dragging sets the value
 * and reports it through OnValuesChangeListener. Only the members the app calls.
 */
public class BoxedVertical extends View {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int max = 100;
    private int value;
    private OnValuesChangeListener listener;

    public BoxedVertical(Context context) {
        this(context, null);
    }

    /**
     * Reads no custom XML attributes, so a max or colours set in a layout are ignored; the library
     * reads its own styled attributes.
     */
    public BoxedVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundPaint.setColor(Color.DKGRAY);
        progressPaint.setColor(Color.WHITE);
    }

    public void setMax(int max) {
        this.max = Math.max(max, 0);
        setValue(value);
    }

    public int getMax() {
        return max;
    }

    /** Sets the value, held between 0 and max, without reporting it. */
    public void setValue(int value) {
        this.value = Math.max(0, Math.min(value, max));
        invalidate();
    }

    public int getValue() {
        return value;
    }

    public void setOnBoxedPointsChangeListener(OnValuesChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        canvas.drawRect(0, 0, width, height, backgroundPaint);
        float top = max == 0 ? height : height - height * (float) value / max;
        canvas.drawRect(0, top, width, height, progressPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                updateFromTouch(event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                updateFromTouch(event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                return true;
            default:
                return false;
        }
    }

    private void updateFromTouch(float y) {
        int height = getHeight();
        if (height <= 0) {
            return;
        }
        int newValue = Math.round(max * (height - y) / height);
        newValue = Math.max(0, Math.min(newValue, max));
        if (newValue != value) {
            value = newValue;
            invalidate();
            if (listener != null) {
                listener.onPointsChanged(this, value);
            }
        }
    }

    public interface OnValuesChangeListener {
        void onPointsChanged(BoxedVertical boxedPoints, int points);

        void onStartTrackingTouch(BoxedVertical boxedPoints);

        void onStopTrackingTouch(BoxedVertical boxedPoints);
    }
}
