package com.smarteist.autoimageslider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;

/**
 * Stand-in for the smarteist auto-image-slider view (the library is served by no registry here):
 * a ViewPager that shows its adapter's pages and, once startAutoCycle is called, moves to the next
 * page every scroll time, wrapping round at the end. Only the members the app calls.
 */
public class SliderView extends FrameLayout implements Runnable {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ViewPager pager;
    private SliderViewAdapter adapter;
    private long scrollTimeMillis = 2000;
    private boolean cycling;
    private IndicatorAnimationType indicatorAnimation = IndicatorAnimationType.SLIDE;
    private SliderAnimations transformAnimation = SliderAnimations.SIMPLETRANSFORMATION;

    public SliderView(Context context) {
        this(context, null);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setSliderAdapter(SliderViewAdapter adapter) {
        this.adapter = adapter;
        pager.setAdapter(adapter);
    }

    public SliderViewAdapter getSliderAdapter() {
        return adapter;
    }

    public void setScrollTimeInSec(int seconds) {
        scrollTimeMillis = seconds * 1000L;
    }

    public void startAutoCycle() {
        handler.removeCallbacks(this);
        cycling = true;
        handler.postDelayed(this, scrollTimeMillis);
    }

    public void stopAutoCycle() {
        cycling = false;
        handler.removeCallbacks(this);
    }

    public void setIndicatorAnimation(IndicatorAnimationType animation) {
        indicatorAnimation = animation;
    }

    /**
     * The value is only kept; the library sets a matching page transformer on its pager.
     */
    public void setSliderTransformAnimation(SliderAnimations animation) {
        transformAnimation = animation;
    }

    /** Moves to the next page (the first after the last) and schedules the next move. */
    @Override
    public void run() {
        if (!cycling) {
            return;
        }
        int count = adapter == null ? 0 : adapter.getCount();
        if (count > 1) {
            pager.setCurrentItem((pager.getCurrentItem() + 1) % count, true);
        }
        handler.postDelayed(this, scrollTimeMillis);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (cycling) {
            startAutoCycle();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(this);
        super.onDetachedFromWindow();
    }
}
