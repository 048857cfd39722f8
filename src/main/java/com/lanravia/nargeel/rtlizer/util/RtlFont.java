/*
 * Loads one app typeface from an asset path, derives bold variants from it, keeps one Typeface per
 * FontType in a static cache, and applies it with per-kind line spacing to TextViews. configure
 * must run before the first getTypeface call for a type, because a cached typeface is never
 * rebuilt when the path changes later.
 */
package com.lanravia.nargeel.rtlizer.util;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

import java.util.HashMap;

public class RtlFont {

    public enum FontType {
        REGULAR, REGULAR_UI, BOLD, BOLD_UI
    }

    private final static HashMap<FontType, Typeface> typefaceCache = new HashMap<>();

    private static String fontPath;
    /**
     * Null here or in uiLineSpacing makes applyTo leave the view's line spacing as it was.
     */
    private static Float regularLineSpacing;
    private static Float uiLineSpacing;

    public static void configure(String fontPath, Float regularLineSpacing, Float uiLineSpacing) {
        RtlFont.fontPath = fontPath;
        RtlFont.regularLineSpacing = regularLineSpacing;
        RtlFont.uiLineSpacing = uiLineSpacing;
    }

    public static Typeface getTypeface(Context context, FontType fontType) {
        Typeface typeface = typefaceCache.get(fontType);
        if (typeface == null) {
            typeface = createTypeface(context, fontType);
            typefaceCache.put(fontType, typeface);
        }

        return typeface;
    }

    private static Typeface createTypeface(Context context, FontType fontType) {
        // With no font path set (null or empty), the platform default typeface is used as the
        // base.
        Typeface tf = Typeface.DEFAULT;
        if (!TextUtils.isEmpty(fontPath))
            tf = Typeface.createFromAsset(context.getAssets(), fontPath);

        if (fontType == FontType.BOLD || fontType == FontType.BOLD_UI)
            tf = Typeface.create(tf, Typeface.BOLD);

        return tf;
    }

    public static void applyTo(TextView textView, FontType fontType) {
        Typeface typeface = getTypeface(textView.getContext(), fontType);
        Float lineSpacing = getLineSpacing(fontType);

        if (lineSpacing != null)
            textView.setLineSpacing(0, lineSpacing);

        if (fontType == FontType.BOLD || fontType == FontType.BOLD_UI)
            textView.setTypeface(typeface, Typeface.BOLD);
        else
            textView.setTypeface(typeface);
    }

    private static Float getLineSpacing(FontType fontType) {
        switch (fontType) {
            case REGULAR:
            case BOLD:
                return regularLineSpacing;
            case REGULAR_UI:
            case BOLD_UI:
                return uiLineSpacing;
            default:
                // Not reached with the four current values; it fires only if a FontType is added
                // without a case here.
                throw new RuntimeException("no such font type");
        }
    }
}
