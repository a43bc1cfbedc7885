/*
 * Loads a remote image into an ImageView. A cached bitmap shows at once; otherwise the placeholder
 * shows while a new thread downloads and decodes the image, and a main-thread post then shows it
 * or the error image. The view's tag holds the URL last asked for, and the shared LruCache keeps
 * decoded bitmaps across calls and views.
 */
package com.zenvitor.sdk.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Shows the placeholder at once, then the image from the URL, fetched in the background once and
 * kept, or the error image when the fetch fails. A reused list row shows only its last URL's image.
 */
public class ImageLoader {
    /**
     * sizeOf is not overridden, so the cache counts entries: up to 32 bitmaps whatever their size,
     * with the least recently used dropped first.
     */
    private static final LruCache<String, Bitmap> CACHE = new LruCache<>(32);

    public static void loadImage(Context context, final String url, final ImageView imageView, int placeholderRes, final int errorRes) {
        // The tag is set before anything else, so the result posted later can tell whether this
        // view has since been given another URL.
        imageView.setTag(url);
        // A null URL skips the cache; its thread then throws at new URL, the catch below takes it,
        // and the error image shows.
        Bitmap cached = url == null ? null : CACHE.get(url);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        imageView.setImageResource(placeholderRes);
        // Views may only be touched on the main thread, so results go back through a handler on
        // the main looper.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    InputStream in = connection.getInputStream();
                    // decodeStream gives null for data that is not an image, which also ends in
                    // the error image.
                    bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    if (bitmap != null) {
                        // Only decoded bitmaps are cached, so a URL that failed is fetched again
                        // on the next call.
                        CACHE.put(url, bitmap);
                    }
                } catch (Exception e) {
                    // shown as the error image below
                }
                final Bitmap result = bitmap;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // != compares references, so the result shows only if the tag is still the
                        // exact url object set at the start. A view rebound to another URL keeps
                        // that newer request's image.
                        if (imageView.getTag() != url) {
                            return;
                        }
                        if (result != null) {
                            imageView.setImageBitmap(result);
                        } else {
                            imageView.setImageResource(errorRes);
                        }
                    }
                });
            }
        }).start();
    }
}
