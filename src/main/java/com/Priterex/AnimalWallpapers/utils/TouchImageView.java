package com.Priterex.AnimalWallpapers.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView whose image fits the view at first; pinch zooms it (never below the fitted size)
 * and a drag pans a zoomed image within its edges. Inside a ViewPager, canScrollHorizontally
 * tells the pager whether a drag pans the image or turns the page.
 */
public class TouchImageView extends ImageView {
    private static final float MAX_ZOOM = 4f;
    private final Matrix matrix = new Matrix();
    private final PointF last = new PointF();
    private final ScaleGestureDetector scaleDetector;
    /**
     * Current scale relative to the fitted size.
     */
    private float zoom = 1f;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps each step so zoom stays within 1 and MAX_ZOOM. At zoom 3.5 a raw factor
                // of 1.5 is cut to 4 / 3.5 ≈ 1.14, giving zoom 4.
                float factor = Math.max(1f / zoom, Math.min(detector.getScaleFactor(), MAX_ZOOM / zoom));
                zoom *= factor;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                keepInside();
                return true;
            }
        });
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    private void fitImage() {
        // Before layout the view has no size. onSizeChanged calls this again once it has one.
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float width = getDrawable().getIntrinsicWidth();
        float height = getDrawable().getIntrinsicHeight();
        // Fits the whole image. A 1080 x 1920 image in a 1080 x 1600 view gets min(1, 0.833) =
        // 0.833, so it is 900 x 1600 with a 90 px margin on each side.
        float scale = Math.min(getWidth() / width, getHeight() / height);
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - width * scale) / 2, (getHeight() - height * scale) / 2);
        // The matrix is rebuilt from scratch here, so any earlier pinch is gone.
        zoom = 1f;
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, including the moves that a pinch is made of.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // A pinch belongs to the image, not to the pager around it.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a one-finger move pans. Two-finger moves act only through the scale
                // detector.
                if (event.getPointerCount() == 1) {
                    matrix.postTranslate(event.getX() - last.x, event.getY() - last.y);
                    keepInside();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Go on from the finger that stays down.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                last.set(event.getX(remaining), event.getY(remaining));
                // Returns before the last.set below, because getX() without an index reads pointer
                // 0, which may be the finger just lifted.
                return true;
        }
        last.set(event.getX(), event.getY());
        return true;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        RectF bounds = imageBounds();
        // Rounded so a float error of a fraction of a pixel at an edge does not claim a pan. A
        // fitted image gives false both ways, so the pager turns the page.
        return direction < 0 ? Math.round(bounds.left) < 0 : Math.round(bounds.right) > getWidth();
    }

    /**
     * Moves the image back within the view's edges, and centres it on an axis where it is
     * smaller than the view.
     */
    private void keepInside() {
        RectF bounds = imageBounds();
        matrix.postTranslate(correction(bounds.left, bounds.right, getWidth()),
                correction(bounds.top, bounds.bottom, getHeight()));
        setImageMatrix(matrix);
    }

    private static float correction(float start, float end, float viewSize) {
        // When the image is no wider than the view, it is centred. For 900 px starting at 50 in a
        // 1080 px view: (1080 - 900) / 2 - 50 = 40.
        if (end - start <= viewSize) {
            return (viewSize - (end - start)) / 2 - start;
        }
        // A larger image may not leave a gap: a gap at the start moves it back, and a gap at the
        // end moves it forward.
        if (start > 0) {
            return -start;
        }
        return end < viewSize ? viewSize - end : 0;
    }

    private RectF imageBounds() {
        RectF bounds = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
        matrix.mapRect(bounds);
        return bounds;
    }
}
