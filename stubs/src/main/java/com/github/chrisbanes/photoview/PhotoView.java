package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Stand-in for chrisbanes PhotoView (the library is served by no registry here): an ImageView
 * that shows its picture. Only the members the app calls.
 */
public class PhotoView extends AppCompatImageView {

    /**
     * Unlike the library's view, no zoom or pan.
     */
    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
