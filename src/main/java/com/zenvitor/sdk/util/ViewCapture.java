/*
 * Renders a view into a new ARGB_8888 bitmap through a Canvas, first measuring and laying out a
 * view that has not been laid out yet.
 */
package com.zenvitor.sdk.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Draws a view into a bitmap.
 */
public class ViewCapture {

    public static Bitmap capture(View view) {
        // A view that has not been laid out has zero size. Measuring with UNSPECIFIED lets it take
        // the size it wants, and layout then places it at the origin.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(spec, spec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // draw paints the view and its children into the bitmap, and the caller owns the bitmap
        // that is returned.
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
