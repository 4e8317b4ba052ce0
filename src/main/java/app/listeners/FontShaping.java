package app.listeners;

import android.graphics.Paint;
import android.graphics.fonts.Font;
import android.graphics.text.PositionedGlyphs;
import android.graphics.text.TextRunShaper;

public abstract class FontShaping {

    // Create a Font.Builder from an existing font
    public static Font.Builder createFontBuilder(Font originalFont) {
        return new Font.Builder(originalFont);
    }

    // Shape a single space with the given paint and return the shaped glyphs
    public static PositionedGlyphs shapeText(Paint paint) {
        // The text range and context range are both 0..1, with left-to-right direction and origin
        // 0,0, so the result holds exactly one glyph.
        return TextRunShaper.shapeTextRun(" ", 0, 1, 0, 1, 0, 0,
                false, paint);
    }

    // Get the font of the first shaped glyph
    public static Font getFont(PositionedGlyphs glyphs) {
        // Index 0 is valid only because the shaped run above always contains one glyph.
        return glyphs.getFont(0);
    }
}
