/*
 * Draws the image's bitmap as a disc of radius drawableRadius, centred in the view and scaled to
 * fill it, then strokes a border ring on the same circle. Each setter stores its value and calls
 * invalidate, so the next onDraw uses it; an animator can drive setDrawableRadius to grow or
 * shrink the circle.
 */
package app.navigation.animation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/**
 * Shows its bitmap inside a circle with a border; the circle's radius is the animated property
 * drawableRadius.
 */
public class BorderedImageView extends ImageView {
    public final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Radius in pixels of both the image disc and the border; it stays 0 until set.
     */
    public float drawableRadius;

    public BorderedImageView(Context context) {
        super(context);
        // STROKE makes the border a ring along the circle's edge instead of a filled disc covering
        // the image.
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setBorderWidth(int borderWidth) {
        borderPaint.setStrokeWidth(borderWidth);
        invalidate();
    }

    public void setBorderColor(int borderColor) {
        borderPaint.setColor(borderColor);
        invalidate();
    }

    public void setDrawableRadius(float drawableRadius) {
        this.drawableRadius = drawableRadius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only a BitmapDrawable yields a bitmap for the shader, and a zero width or height would
        // leave nothing to scale to.
        if (!(getDrawable() instanceof BitmapDrawable) || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        Bitmap bitmap = ((BitmapDrawable) getDrawable()).getBitmap();
        // CLAMP repeats edge pixels wherever the circle reaches past the scaled bitmap, for
        // example when the radius exceeds half the view's width.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // Each axis scales on its own, so the aspect ratio can change; a 200x100 bitmap in a
        // 100x100 view scales by 0.5 and 1.0.
        matrix.setScale((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        shader.setLocalMatrix(matrix);
        bitmapPaint.setShader(shader);
        float centerX = getWidth() / 2.0F;
        float centerY = getHeight() / 2.0F;
        canvas.drawCircle(centerX, centerY, drawableRadius, bitmapPaint);
        // Drawn second so the border lies over the image's edge.
        canvas.drawCircle(centerX, centerY, drawableRadius, borderPaint);
    }
}
