package com.smarteist.autoimageslider.IndicatorView.animation.type;

/**
 * Stand-in for the smarteist auto-image-slider indicator animations (the library is served by no
 * registry here). SliderView draws no indicator; it keeps the chosen value.
 */
public enum IndicatorAnimationType {
    NONE, COLOR, SCALE, WORM, SLIDE, FILL, THIN_WORM, DROP, SWAP, SCALE_DOWN
}
