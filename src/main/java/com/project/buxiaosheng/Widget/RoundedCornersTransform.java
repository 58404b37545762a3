/*
 * Glide transformation that draws the source bitmap into a pooled ARGB_8888 bitmap of the same
 * size, filling only a rounded rectangle inset by margin. The requested outWidth and outHeight are
 * not used. equals, hashCode and updateDiskCacheKey are all derived from radius, margin and
 * cornerType. Glide's memory and disk caches therefore treat instances with different settings as
 * different transformations.
 */
package com.project.buxiaosheng.Widget;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 圆角变换：按 radius 把图片四角裁成圆角，margin 为四周留白。
 */
public class RoundedCornersTransform extends BitmapTransformation {

    /**
     * ALL is the only value, and transform never reads cornerType; the value only feeds equality,
     * the hash and the cache key.
     */
    public enum CornerType {
        ALL
    }

    private static final String ID = "com.project.buxiaosheng.Widget.RoundedCornersTransform";

    private final int radius;
    private final int margin;
    private final CornerType cornerType;

    public RoundedCornersTransform(int radius, int margin, CornerType cornerType) {
        this.radius = radius;
        this.margin = margin;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The output takes the source's own size, and setHasAlpha lets the area outside the
        // rounded rectangle stay transparent.
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setHasAlpha(true);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // A BitmapShader maps source pixels one to one onto the canvas, so the margin crops the
        // image edges instead of scaling the image down.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // Example: a 200x100 source with margin 10 gives the rectangle from (10,10) to (190,90),
        // and corners of the given radius are cut from it.
        RectF rect = new RectF(margin, margin, width - margin, height - margin);
        canvas.drawRoundRect(rect, radius, radius, paint);
        return bitmap;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RoundedCornersTransform)) {
            return false;
        }
        RoundedCornersTransform other = (RoundedCornersTransform) o;
        // Compares the same three fields that hashCode and the disk key use, so equal instances
        // also hash and cache alike.
        return other.radius == radius && other.margin == margin && other.cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        // Example: radius 8, margin 2, ALL gives ID.hashCode() + 8000 + 20 + 0.
        return ID.hashCode() + radius * 1000 + margin * 10 + cornerType.ordinal();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The disk cache reuses stored output for an identical key, so any new setting that
        // changes the drawing must also appear in this string.
        messageDigest.update((ID + "(radius=" + radius + ", margin=" + margin + ", cornerType=" + cornerType + ")").getBytes(Charset.forName("UTF-8")));
    }
}
