package ir.normebex.mpl.pecpayment.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import ir.normebex.mpl.pecpayment.R;

/**
 * Shows a centered error-mark bitmap and reveals it from left to right by covering the unrevealed
 * part with a white rectangle. startAnimation stores a completion callback and, after 500 ms,
 * calls resetAnimation. resetAnimation sizes each step, then advanceAnimation posts 10 ms ticks.
 * Each tick invalidates, adds progressStep to progress and schedules the next tick, until progress
 * reaches 1 and the callback is posted. All of this runs through one Handler made at construction.
 */
public class ErrorMarkView extends View {

    private static final int ANIMATION_DELAY_MS   = 10;
    private static final int START_DELAY_MS        = 500;
    private static final float BOX_SIZE_PX         = 5.0F;

    /**
     * The no-argument Handler binds to the constructing thread's Looper, so ticks and the callback
     * run on that thread.
     */
    private Handler handler = new Handler();
    private Runnable onAnimationComplete;
    private float progress;
    private float progressStep;
    private Bitmap errorBitmap;
    private Paint paint;

    public ErrorMarkView(Context context) {
        super(context);
        progress     = 0.0f;
        progressStep = 0.0f;
        errorBitmap  = BitmapFactory.decodeResource(
                getResources(), R.drawable.ic_error_pec);
        paint = new Paint();
    }

    public ErrorMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progress     = 0.0f;
        progressStep = 0.0f;
        errorBitmap  = BitmapFactory.decodeResource(
                getResources(), R.drawable.ic_error_pec);
        paint = new Paint();
    }

    public ErrorMarkView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        progress     = 0.0f;
        progressStep = 0.0f;
        errorBitmap  = BitmapFactory.decodeResource(
                getResources(), R.drawable.ic_error_pec);
        paint = new Paint();
    }

    /** Draws the error mark, then covers the part not yet revealed with white. */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int bitmapX = (canvas.getWidth()  - errorBitmap.getWidth())  / 2;
        int bitmapY = (canvas.getHeight() - errorBitmap.getHeight()) / 2;
        canvas.drawBitmap(errorBitmap, bitmapX, bitmapY, paint);

        paint.setColor(Color.WHITE);
        // Progress 0 covers the whole width, and progress 1 or more puts the left edge at or past
        // the right edge, so nothing is covered.
        int leftEdge = (int) (progress * canvas.getWidth());
        canvas.drawRect(
                leftEdge,
                0.0f,
                canvas.getWidth(),
                canvas.getHeight(),
                paint);
    }

    /** Resets the drawing state and restarts the animation. */
    public final void resetAnimation() {
        progress     = 0.0f;
        // Dividing by the width in whole dp makes each step uncover about 5 dp. For example, 720
        // px at density 2 gives 360 dp and a step of 5/360, about 72 ticks. A width under 1 dp
        // divides by int zero, which gives float Infinity, so the first tick finishes the
        // animation.
        progressStep = BOX_SIZE_PX / (int)
                (getWidth() / Resources.getSystem().getDisplayMetrics().density);
        // Already-posted ticks are not removed, so calling this again during a run adds a second
        // chain that also advances progress.
        advanceAnimation();
    }

    /** Starts the animation after a delay; the callback runs when it is complete. */
    public final void startAnimation(final Runnable callback) {
        onAnimationComplete = callback;
        ErrorMarkView self  = this;
        handler.postDelayed(new Runnable() {
            @Override
            public final void run() { self.resetAnimation(); }
        }, START_DELAY_MS);
    }

    private void advanceAnimation() {
        if (progress >= 1.0f) {
            if (onAnimationComplete != null) {
                handler.post(onAnimationComplete);
            }
        } else {
            ErrorMarkView self = this;
            handler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    // The redraw happens after this runnable returns, so it already sees the
                    // incremented progress.
                    self.invalidate();
                    self.progress += self.progressStep;
                    self.advanceAnimation();
                }
            }, ANIMATION_DELAY_MS);
        }
    }
}
