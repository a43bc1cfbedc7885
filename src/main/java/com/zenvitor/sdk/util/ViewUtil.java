/*
 * Looks up resource ids by name and type in the context's own package at runtime, so callers can
 * reach layouts, views, drawables, strings and other resources without compiled constants. getView
 * then finds a child view by such an id.
 */
package com.zenvitor.sdk.util;

import android.content.Context;
import android.view.View;

public class ViewUtil {
    /**
     * Resources.getIdentifier returns 0 when no resource of that name and type exists in the
     * package. Every getter here passes that 0 back unchanged, so callers must treat 0 as not
     * found.
     */
    public static int getLayoutRs(Context context, String name){
        return context.getResources().getIdentifier(name, "layout",
                context.getPackageName());
    }
    public static int getIdRs(Context context, String name){
        return context.getResources().getIdentifier(name, "id",
                context.getPackageName());
    }
    /**
     * Unchecked: a wrong target type fails with ClassCastException where the result is
     * assigned.
     */
    public static  <T extends View> T getView(View parent, int viewId){
        return parent.findViewById(viewId);
    }
    public static int getColorRs(Context context, String name){
        return context.getResources().getIdentifier(name, "color",
                context.getPackageName());
    }
    public static int getDrawableRs(Context context, String name){
        return context.getResources().getIdentifier(name, "drawable",
                context.getPackageName());
    }
    /**
     * getStringId and getMipmapId go through getIdentifierByType. The other getters call
     * getIdentifier directly with the same three arguments, so both paths give identical results.
     */
    public static int getStringId(Context context, String name) {
        return getIdentifierByType(context, name, "string");
    }

    private static int getIdentifierByType(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }


    /**
     * Uses the same name lookup as the others, with type styleable.
     */
    public static int getStyleableRs(Context context, String name){
        return context.getResources().getIdentifier(name, "styleable",
                context.getPackageName());
    }
    public static int getAnimRs(Context context, String name){
        return context.getResources().getIdentifier(name, "anim",
                context.getPackageName());
    }
    public static int getMipmapId(Context context, String name) {
        return getIdentifierByType(context, name, "mipmap");
    }
    public static int getAttrRs(Context context, String name){
        return context.getResources().getIdentifier(name, "attr",
                context.getPackageName());
    }
    public static int getStyleRs(Context context, String name){
        return context.getResources().getIdentifier(name, "style",
                context.getPackageName());
    }
}
