/*
 * Keeps a button's shape appearance and stroke settings in step with the drawables inside
 * rippleDrawable. Both getters walk a fixed layer layout. Layer 0 of the ripple is an
 * InsetDrawable wrapping a LayerDrawable, whose layer 1 is the main shape and layer 0 the
 * secondary one. The mask sits at layer 2, or at layer 1 when there are only two layers.
 * updateShapeAppearance pushes one appearance to all three drawables, and updateColors pushes
 * strokeWidth and colors to the two shapes. While rippleDrawable is null neither update changes a
 * drawable, though updateShapeAppearance still stores the appearance.
 */
package app.widget;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import common.MaskDrawable;
import common.ShapeAppearance;
import common.ShapedDrawable;
import common.ShapedDrawableState;

import com.google.android.material.button.MaterialButton;

import films.serfil.appx.R;

import com.google.android.material.color.MaterialColors;

/**
 * Class that manages a button's custom background.
 */
public final class MaterialButtonHelper {

  public final MaterialButton button;

  public ShapedDrawable materialShape;

  public ShapeAppearance shapeAppearance;

  public int insetLeft;
  public int insetRight;
  public int insetTop;
  public int insetBottom;
  public int cornerRadius;
  public int strokeWidth;

  /**
   * Not assigned in this class; while it is null every getter returns null.
   */
  public RippleDrawable rippleDrawable;
  public PorterDuff.Mode tintMode;
  public ColorStateList rippleColor;
  public ColorStateList fillColor;
  public ColorStateList strokeColor;
  public boolean useSurfaceColor = false;
  public boolean isElevated = false;

  public boolean isToggled = false;
  public boolean isCheckable;

  public MaterialButtonHelper(MaterialButton button, ShapeAppearance shapeAppearance) {
    this.button = button;
    this.shapeAppearance = shapeAppearance;
  }

  public final MaskDrawable getRippleMask() {
    // With 3 or more layers the mask is layer 2, with exactly 2 it is layer 1, and with 0 or 1
    // there is no mask.
    if (rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 1) {
      return rippleDrawable.getNumberOfLayers() > 2
          ? (MaskDrawable) rippleDrawable.getDrawable(2)
          : (MaskDrawable) rippleDrawable.getDrawable(1);
    }
    return null;
  }

  /**
   * Returns the material shape contained in this button's background.
   * 
   * @param secondary if true returns the secondary shape that is drawn for strokes.
   */
  public final ShapedDrawable getMaterialShape(boolean secondary) {
    if (rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 0) {
      // The casts assume the inset-then-layer structure; any other background throws
      // ClassCastException.
      return (ShapedDrawable)
          ((LayerDrawable) ((InsetDrawable) rippleDrawable.getDrawable(0)).getDrawable())
              .getDrawable(!secondary ? 1 : 0);
    }
    return null;
  }

  /**
   * Sets the shape appearance for this button.
   * 
   * <p>Applies the new shape appearance to all {@link ShapedDrawable}s within this button's
   * background and to the ripple mask.
   *
   * @param shapeAppearance The new shape appearance to apply.
   */
  public final void updateShapeAppearance(ShapeAppearance shapeAppearance) {
    this.shapeAppearance = shapeAppearance;
    // Each getter call walks the layers again, so every shape is looked up twice.
    if (getMaterialShape(false) != null) {
      getMaterialShape(false).setShapeAppearanceModel(shapeAppearance);
    }
    if (getMaterialShape(true) != null) {
      getMaterialShape(true).setShapeAppearanceModel(shapeAppearance);
    }
    if (getRippleMask() != null) {
      getRippleMask().setShapeAppearanceModel(shapeAppearance);
    }
  }

  /**
   * Updates the stroke width and stroke colors of the background shapes.
   */
  public final void updateColors() {
    ShapedDrawable mask = getMaterialShape(false);
    ShapedDrawable viewMask = getMaterialShape(true);

    if (mask != null) {
      mask.drawableState.strokeWidth = (float) strokeWidth;
      mask.invalidateSelf();
      ShapedDrawableState maskState = mask.drawableState;
      // Compared by reference, so an equal but distinct ColorStateList still triggers the
      // assignment and the onStateChange call.
      if (maskState.strokeColor != strokeColor) {
        maskState.strokeColor = strokeColor;
        mask.onStateChange(mask.getState());
      }

      // The secondary shape is only updated when the main shape exists.
      if (viewMask != null) {
        // Without useSurfaceColor the stroke color is 0, which as an ARGB int is fully
        // transparent.
        int maskTintColor = useSurfaceColor ? MaterialColors.getColor(button, R.attr.colorSurface) : 0;
        viewMask.drawableState.strokeWidth = (float) strokeWidth;
        viewMask.invalidateSelf();
        ColorStateList maskTint = ColorStateList.valueOf(maskTintColor);
        ShapedDrawableState viewMaskState = viewMask.drawableState;
        if (viewMaskState.strokeColor != maskTint) {
          viewMaskState.strokeColor = maskTint;
          viewMask.onStateChange(viewMask.getState());
        }
      }
    }
  }
}
