/*
 * Supplies the font for RTL text views. configure stores an asset path and two line-spacing
 * resource ids, getTypeface builds and caches one Typeface per FontType, and apply sets both
 * typeface and line spacing on a TextView. configure must run before the first apply, because
 * typefaces and spacing values are cached on first read and later configure calls do not reset
 * them.
 */
package ir.quavilin.rtlizer;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import java.util.HashMap;

public class RtlFont {
    private static final HashMap<FontType, Typeface> typefaceCache = new HashMap<FontType, Typeface>();
    private static String fontPath;
    /**
     * -1 marks an unset resource id or a spacing value not yet read.
     */
    private static int regularSpacingRes = -1, uiSpacingRes = -1;
    private static float regularLineSpacing = -1, uiLineSpacing = -1;
    public static void configure(String fontAssetPath, int regularLineSpacingRes, int uiLineSpacingRes) {
        fontPath = fontAssetPath;
        regularSpacingRes = regularLineSpacingRes;
        uiSpacingRes = uiLineSpacingRes;
    }

    public static Typeface getTypeface(Context context, FontType fontType) {
        Typeface typeface = typefaceCache.get(fontType);
        if (typeface == null) {
            typeface = loadTypeface(context, fontType);
            typefaceCache.put(fontType, typeface);
        }

        return typeface;
    }

    private static Typeface loadTypeface(Context context, FontType fontType) {
        Typeface typeface = Typeface.DEFAULT;
        // A null or empty path falls back to the system default. Bold types derive a bold style
        // from the same base face.
        if (!TextUtils.isEmpty(fontPath)) {
            typeface = Typeface.createFromAsset(context.getAssets(), fontPath);
        }

        if (fontType == FontType.BOLD || fontType == FontType.BOLD_UI) {
            typeface = Typeface.create(typeface, Typeface.BOLD);
        }

        return typeface;
    }

    public static void apply(TextView textView, FontType type) {
        Typeface typeface = getTypeface(textView.getContext(), type);
        float lineSpacing = getLineSpacing(textView.getContext(), type);
        // -1 means no spacing resource was configured, so the view keeps its current spacing.
        // Otherwise the value is used as a multiplier with no extra spacing added.
        if (lineSpacing != -1) {
            textView.setLineSpacing(0, lineSpacing);
        }

        if (type == FontType.BOLD || type == FontType.BOLD_UI) {
            // Bold types also pass the BOLD style, which lets TextView synthesize bold if the face
            // has none.
            textView.setTypeface(typeface, Typeface.BOLD);
        } else {
            textView.setTypeface(typeface);
        }
    }

    private static float getLineSpacing(Context context, FontType type) {
        switch (type) {
            case REGULAR:
            case BOLD:
                // The resource is resolved to a float once. REGULAR and BOLD share this value, and
                // the UI types share the other one.
                if (regularLineSpacing == -1 && regularSpacingRes != -1) {
                    TypedValue value = new TypedValue();
                    context.getResources().getValue(regularSpacingRes, value, true);
                    regularLineSpacing = value.getFloat();
                }
                return regularLineSpacing;
            case REGULAR_UI:
            case BOLD_UI:
                if (uiLineSpacing == -1 && uiSpacingRes != -1) {
                    TypedValue value = new TypedValue();
                    context.getResources().getValue(uiSpacingRes, value, true);
                    uiLineSpacing = value.getFloat();
                }
                return uiLineSpacing;
            default: throw new RuntimeException("no such font type");
        }
    }

    /**
     * RtlTextView indexes values() by the fontType attribute, so the order 0 REGULAR, 1
     * REGULAR_UI, 2 BOLD, 3 BOLD_UI must match that attribute.
     */
    public static enum FontType {
        REGULAR, REGULAR_UI, BOLD, BOLD_UI
    }
}
