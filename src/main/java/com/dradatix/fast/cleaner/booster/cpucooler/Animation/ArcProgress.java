/*
 * A 270° gauge. Each draw paints the full track, then the finished arc from the same start, with
 * its sweep scaled by progress (50 sweeps 135°). Both setters call invalidate, so a change shows
 * on the next draw.
 */
package com.dradatix.fast.cleaner.booster.cpucooler.Animation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dradatix.fast.cleaner.booster.cpucooler.R;

/**
 * A gauge: a 270° arc track with the finished part, progress out of 100, drawn over it.
 */
public class ArcProgress extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final int trackColor;
    private int progress;
    private int finishedStrokeColor;

    public ArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackColor = getResources().getColor(R.color.trackColor);
        finishedStrokeColor = getResources().getColor(R.color.greenColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setFinishedStrokeColor(int finishedStrokeColor) {
        this.finishedStrokeColor = finishedStrokeColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a tenth of the shorter side, 20 on a 200×300 view. The oval is inset by
        // that width so the wide rounded stroke stays inside the view.
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        paint.setStrokeWidth(stroke);
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setColor(trackColor);
        // Starting at 135°, measured clockwise from 3 o'clock, leaves the 90° gap at the bottom.
        canvas.drawArc(oval, 135, 270, false, paint);
        paint.setColor(finishedStrokeColor);
        canvas.drawArc(oval, 135, 270 * progress / 100f, false, paint);
    }
}
