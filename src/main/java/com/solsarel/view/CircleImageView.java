/*
 * On each draw, turns the current drawable into a bitmap, scales and centres it through a shader's
 * local matrix, and paints a circle whose diameter is the view's shorter side.
 */
package com.solsarel.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that draws its image centre-cropped into a circle (the head photo).
 */
public class CircleImageView extends ImageView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so only the circle painted here appears.
        Drawable d = getDrawable();
        int w = getWidth(), h = getHeight();
        // Nothing is drawn before layout gives the view a size, or when no drawable is set.
        if (d == null || w == 0 || h == 0) {
            return;
        }
        Bitmap bitmap;
        if (d instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) d).getBitmap();
        } else {
            // A drawable that is not a bitmap is rendered into a new bitmap the size of the view
            // on every draw.
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bitmap);
            d.setBounds(0, 0, w, h);
            d.draw(c);
        }
        if (bitmap == null) {
            return;
        }
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Scale so the shorter side fills the view, and centre the image.
        float scale = Math.max(w / (float) bitmap.getWidth(), h / (float) bitmap.getHeight());
        matrix.setScale(scale, scale);
        // Example: a 200x100 bitmap in a 100x100 view gives scale = max(0.5, 1.0) = 1. The image
        // is shifted by (100-200)/2 = -50 horizontally, so its middle part is shown.
        matrix.postTranslate((w - bitmap.getWidth() * scale) / 2, (h - bitmap.getHeight() * scale) / 2);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        // The radius is half the shorter side, so a view that is not square gets a centred circle
        // touching its two nearer edges.
        canvas.drawCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, paint);
    }
}
