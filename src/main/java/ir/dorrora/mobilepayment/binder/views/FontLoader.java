/*
 * Turns integer typeface ids into Typeface objects loaded from asset files, and keeps each in a
 * static cache so an asset is read once per id. The id comes either straight from an attribute or
 * from resolveFontId, which maps a family, weight and style combination to an id.
 */
package ir.dorrora.mobilepayment.binder.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.SparseArray;

class FontLoader {

    /**
     * Keyed by typeface id, shared by every caller and context, and never cleared.
     */
    private static final SparseArray<Typeface> typefaceCache = new SparseArray<>(2);

    // Maps the fontFamily / textWeight / textStyle attribute values to a typeface id.
    private static int resolveFontId(int fontFamily, int textWeight, int textStyle) {
        // Only family 2 is known. Within it, weights 0, 4, 2 and 6 give ids 20 to 23, and only
        // with textStyle 0. For example, family 2, weight 4, style 0 returns 21; any nonzero style
        // breaks out of the switch to the textStyle error.
        switch (fontFamily) {
            case 2:
                if (textWeight == 0) {
                    if (textStyle != 0)
                        break;
                    return 20;
                } else if (textWeight == 4) {
                    if (textStyle != 0)
                        break;
                    return 21;
                } else if (textWeight == 2) {
                    if (textStyle != 0)
                        break;
                    return 22;
                } else if (textWeight == 6) {
                    if (textStyle != 0)
                        break;
                    return 23;
                }
                throw new IllegalArgumentException("`textWeight` attribute value " + textWeight + " is not supported for this font family " + fontFamily);
            default:
                throw new IllegalArgumentException("Unknown `fontFamily` attribute value " + fontFamily);
        }
        throw new IllegalArgumentException("`textStyle` attribute value " + textStyle + " is not supported for this fontFamily " + fontFamily + " and textWeight " + textWeight);

    }

    public static Typeface getTypeface(Context context, int typeface) {
        Typeface typefaceResult = typefaceCache.get(typeface);

        // On a miss the asset is loaded and stored. An unknown id throws in loadTypeface before
        // put, so nothing is cached for it.
        if (typefaceResult == null) {
            typefaceResult = loadTypeface(context, typeface);
            typefaceCache.put(typeface, typefaceResult);
        }

        return typefaceResult;
    }

    public static Typeface getTypefaceForStyle(Context context, int fontFamily, int textWeight, int textStyle) {
        return getTypeface(context, resolveFontId(fontFamily, textWeight, textStyle));
    }

    private static Typeface loadTypeface(Context context, int typeface) {
        String name;

        switch (typeface) {
            case 20:
                name = "fonts/irsansregular.ttf";
                break;
            case 21:
                name = "fonts/irsansbold.ttf";
                break;
            // Ids 22 and 23 share the regular asset with 20, so only 21 loads a different file.
            case 22:
            case 23:
                name = "fonts/irsansregular.ttf";
                break;
            default:
                throw new IllegalArgumentException("Unknown `typeface` attribute value " + typeface);
        }

        return Typeface.createFromAsset(context.getAssets(), name);
    }
}
