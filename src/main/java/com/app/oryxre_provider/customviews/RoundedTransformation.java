/*
 * Paints the source through a shader into a rounded rectangle on a new transparent bitmap of equal
 * size, then recycles the source as Picasso expects when a new bitmap is returned.
 */
package com.app.oryxre_provider.customviews;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that rounds the corners by radius px, inset by margin px on each side.
 */
public class RoundedTransformation implements Transformation {
    private final int radius;
    private final int margin;

    public RoundedTransformation(int radius, int margin) {
        this.radius = radius;
        this.margin = margin;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The image keeps its scale, so the margin trims edges to transparency: a 100 x 80 image
        // with margin 5 keeps the rect 5,5 to 95,75.
        new Canvas(result).drawRoundRect(new RectF(margin, margin, source.getWidth() - margin, source.getHeight() - margin), radius, radius, paint);
        source.recycle();
        return result;
    }

    @Override
    public String key() {
        // Both values are in the key so differently configured instances are cached apart.
        return "rounded(radius=" + radius + ", margin=" + margin + ")";
    }
}
