/*
 * Loads a font from the app's assets and writes it by reflection into a static Typeface field, so
 * every later use of that default typeface gets the asset font.
 */
package nl.bradaren.footballresults.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.reflect.Field;

/**
 * Replaces one of Typeface's static default typefaces with a font from the assets.
 */
public final class FontsOverride {

    /**
     * @param staticTypefaceFieldName name of the Typeface field, such as "SANS_SERIF"
     * @param fontAssetName path of the font in the assets
     */
    public static void setDefaultFont(Context context, String staticTypefaceFieldName, String fontAssetName) {
        final Typeface regular = Typeface.createFromAsset(context.getAssets(), fontAssetName);
        try {
            final Field staticField = Typeface.class.getDeclaredField(staticTypefaceFieldName);
            staticField.setAccessible(true);
            staticField.set(null, regular);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // A field name Typeface does not declare is only printed; that default typeface then
            // stays as it was.
            e.printStackTrace();
        }
    }
}
