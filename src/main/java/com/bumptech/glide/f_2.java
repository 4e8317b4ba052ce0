package com.bumptech.glide;

/** Stand-in for an image-loader internal reached only by a dead library case of DispatchAdapter. */
public final class f_2 {

    public static tasks.PendingTask j(images.ImageRequest request) {
        return null;
    }
}
