// Stand-in for AndroidX AppCompat's DrawerArrowDrawable: three bars, or a back arrow at a non-zero level (drawer open).
package androidx.appcompat.graphics.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class DrawerArrowDrawable extends Drawable {
    /** The paint of the bars; its colour is the icon's colour. */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int size;

    public DrawerArrowDrawable(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        size = (int) (24 * density);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * density);
        paint.setStrokeCap(Paint.Cap.SQUARE);
    }

    /** Repaints only when the colour actually changes. */
    public void setColor(int color) {
        if (color != paint.getColor()) {
            paint.setColor(color);
            invalidateSelf();
        }
    }

    /** Level 0 draws the three bars, any other level the back arrow. */
    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect r = getBounds();
        float left = r.left + r.width() * 0.2f;
        float right = r.right - r.width() * 0.2f;
        float top = r.top + r.height() * 0.3f;
        float middle = r.exactCenterY();
        float bottom = r.bottom - r.height() * 0.3f;
        // Any non-zero level draws the full arrow at once, with no in-between frames; the
        // AppCompat drawable instead morphs gradually from bars to arrow as its progress value
        // goes from 0 to 1.
        if (getLevel() != 0) {
            float tip = (right - left) / 2;
            canvas.drawLine(left, middle, right, middle, paint);
            canvas.drawLine(left, middle, left + tip, middle - tip, paint);
            canvas.drawLine(left, middle, left + tip, middle + tip, paint);
        } else {
            canvas.drawLine(left, top, right, top, paint);
            canvas.drawLine(left, middle, right, middle, paint);
            canvas.drawLine(left, bottom, right, bottom, paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        if (alpha != paint.getAlpha()) {
            paint.setAlpha(alpha);
            invalidateSelf();
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
