// Stand-in for com.github.anastr:speedviewlib (served by no registry): the speed gauge of the dashboard.
package com.github.anastr.speedviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.anastr.speedviewlib.components.Section;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * A 270 degree arc from 0 to maxSpeed made of its sections, a needle at the speed, and below it
 * the text the speed-text listener makes for the speed, followed by the unit.
 */
public class SpeedView extends View {
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;
    private static final float DEFAULT_WIDTH = 30f;

    private final List<Section> sections = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();
    private float maxSpeed = 100f;
    private float speed;
    private String unit;
    private Function1<? super Float, ? extends CharSequence> speedTextListener;

    public SpeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSpeedTextListener(Function1<? super Float, ? extends CharSequence> speedTextListener) {
        this.speedTextListener = speedTextListener;
        invalidate();
    }

    public void setUnit(String unit) {
        // the listener sets the unit while the text is drawn: redraw only for a new unit
        if (!unit.equals(this.unit)) {
            this.unit = unit;
            invalidate();
        }
    }

    /**
     * Ignored in this stub, so the needle stays still; the real gauge makes the needle tremble
     * around the speed when this is true.
     */
    public void setWithTremble(boolean withTremble) {
    }

    public void setMaxSpeed(float maxSpeed) {
        this.maxSpeed = maxSpeed;
        invalidate();
    }

    public float getSpeed() {
        return speed;
    }

    /** Moves the needle to speed, kept within 0 and maxSpeed. */
    public void speedTo(float speed) {
        // The needle jumps here at once, unlike the real gauge, which animates it to the new
        // speed.
        this.speed = Math.max(0f, Math.min(speed, maxSpeed));
        invalidate();
    }

    public List<Section> getSections() {
        return sections;
    }

    public void addSections(Section... sections) {
        this.sections.addAll(Arrays.asList(sections));
        invalidate();
    }

    public void clearSections() {
        sections.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float inset = DEFAULT_WIDTH;
        for (Section section : sections) {
            inset = Math.max(inset, section.getWidth());
        }
        float radius = size / 2f - inset / 2f;
        arc.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setStyle(Paint.Style.STROKE);
        for (Section section : sections) {
            paint.setColor(section.getColor());
            paint.setStrokeWidth(section.getWidth());
            canvas.drawArc(arc, START_ANGLE + SWEEP_ANGLE * section.getStartOffset(),
                    SWEEP_ANGLE * (section.getEndOffset() - section.getStartOffset()), false, paint);
        }
        double angle = Math.toRadians(START_ANGLE + SWEEP_ANGLE * speed / maxSpeed);
        paint.setColor(Color.DKGRAY);
        paint.setStrokeWidth(8f);
        canvas.drawLine(cx, cy, cx + (float) (Math.cos(angle) * radius * 0.8),
                cy + (float) (Math.sin(angle) * radius * 0.8), paint);
        CharSequence text = speedTextListener.invoke(speed);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(size / 8f);
        canvas.drawText(text + " " + unit, cx, cy + radius * 0.6f, paint);
    }
}
