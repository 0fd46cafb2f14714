/*
 * Replaces one of Typeface's static default fonts, chosen by field name (e.g. "MONOSPACE"), with a
 * font loaded from assets, using reflection.
 */
package com.seldato.spinandearnrewardscash.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.reflect.Field;

public final class FontsOverride {

    public static void setDefaultFont(Context context, String staticTypefaceFieldName, String fontAssetName) {
        try {
            Field field = Typeface.class.getDeclaredField(staticTypefaceFieldName);
            field.setAccessible(true);
            field.set(null, Typeface.createFromAsset(context.getAssets(), fontAssetName));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
