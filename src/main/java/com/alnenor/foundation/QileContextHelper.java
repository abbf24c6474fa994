/*
 * Holds the application Context in a static field and looks up resource IDs by name and type in
 * the app's own package, so code without R-class access can find drawables, strings, views,
 * layouts, colors, styles and animations. init must run before any lookup, or every getter fails
 * on the null field.
 */
package com.alnenor.foundation;

import android.content.Context;

public class QileContextHelper {

    private static Context mApplicationContext;

    private QileContextHelper() {

    }

    public static void init(Context context) {
        // Only the first non-null context is kept; later calls, even with a different context,
        // change nothing.
        if (mApplicationContext == null && context != null) {
            mApplicationContext = context.getApplicationContext();
        }
    }

    public static Context getContext() {
        return mApplicationContext;
    }

    public static int getDrawable(String drawName) {
        // getIdentifier returns 0 when no resource of that name and type exists, e.g.
        // getDrawable("missing") gives 0.
        return mApplicationContext.getResources().getIdentifier(drawName,
                "drawable", mApplicationContext.getPackageName());
    }

    public static int getString(String strName) {
        return mApplicationContext.getResources().getIdentifier(strName,
                "string", mApplicationContext.getPackageName());
    }

    public static int getId(String idName) {
        return mApplicationContext.getResources().getIdentifier(idName, "id",
                mApplicationContext.getPackageName());
    }

    public static int getLayout(String layoutName) {
        return mApplicationContext.getResources().getIdentifier(layoutName,
                "layout", mApplicationContext.getPackageName());
    }

    public static int getColor(String colorName){
        return mApplicationContext.getResources().getIdentifier(colorName,"color",mApplicationContext.getPackageName());
    }

    public static int getStyle(String styleName) {
        return mApplicationContext.getResources().getIdentifier(styleName,
                "style", mApplicationContext.getPackageName());
    }

    public static int getAnim(String animName) {
        return mApplicationContext.getResources().getIdentifier(animName,
                "anim", mApplicationContext.getPackageName());
    }
}
