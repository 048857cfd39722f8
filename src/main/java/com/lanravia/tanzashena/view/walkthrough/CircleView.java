/*
 * A plain View that paints a filled, anti-aliased circle with a thin dark rim; CircleTabIndicator
 * uses one per dot.
 */
package com.lanravia.tanzashena.view.walkthrough;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class CircleView extends View {

    private Paint paint;

    public CircleView(Context context) {
        super(context);
        initPaint();
    }

    private void initPaint() {
        if (paint == null) {
            paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int cx = getMeasuredWidth();
        int cy = getMeasuredHeight();
        paint.setColor(Color.parseColor("#80000000"));
        // The outer circle fills the width, while the inner one has radius (cx-2)/2. A width of 6
        // gives radii 3 and 2, which leaves the half-transparent dark rim showing.
        canvas.drawCircle((cx / 2), (cy / 2), (cx / 2), paint);

        paint.setColor(Color.parseColor("#eeffffff"));
        canvas.drawCircle((cx / 2), (cy / 2), ((cx - 2) / 2), paint);
    }
}
