/*
 * Static wrappers that each make one framework call: setting an ImageDecoder's allocator or memory
 * policy, creating or building PrecomputedText parameters, or setting a window's display cutout
 * mode. The methods keep no state and can be called in any order.
 */
package app.listeners;

import android.graphics.ImageDecoder;
import android.text.PrecomputedText;
import android.text.TextPaint;
import android.view.WindowManager;

/**
 * Holds only static members and, being abstract, cannot itself be instantiated.
 */
public abstract class ApiHelper {
    public static void setSoftwareAllocator(ImageDecoder imageDecoder) {
        imageDecoder.setAllocator(1);
    }

    public static void setLowRamMemoryPolicy(ImageDecoder imageDecoder) {
        imageDecoder.setMemorySizePolicy(0);
    }

    public static PrecomputedText.Params.Builder newParamsBuilder(TextPaint textPaint) {
        return new PrecomputedText.Params.Builder(textPaint);
    }

    public static void setSharedMemoryAllocator(ImageDecoder imageDecoder) {
        imageDecoder.setAllocator(ImageDecoder.ALLOCATOR_SHARED_MEMORY);
    }

    public static void buildParams(PrecomputedText.Params.Builder builder) {
        builder.build();
    }

    public static void setShortEdgesCutoutMode(WindowManager.LayoutParams layoutParams) {
        layoutParams.layoutInDisplayCutoutMode = 1;
    }

    public static void castToSource(Object obj) {
        // The cast throws ClassCastException when obj is not an ImageDecoder.Source, and otherwise
        // has no effect.
        ImageDecoder.Source source = (ImageDecoder.Source) obj;
    }
}
