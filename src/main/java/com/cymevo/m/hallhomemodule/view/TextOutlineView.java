/*
 * Draws the text twice: first the layout with the shared paint switched to a dark stroke a sixth
 * of the text size wide, then the normal TextView pass, so the fill sits on top of the outline.
 */
package com.cymevo.m.hallhomemodule.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView whose text is drawn with a dark outline under the normal fill.
 */
public class TextOutlineView extends TextView {

    public TextOutlineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getLayout() != null) {
            TextPaint paint = getPaint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(getTextSize() / 6);
            paint.setColor(Color.parseColor("#7A3B00"));
            canvas.save();
            canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
            getLayout().draw(canvas);
            canvas.restore();
            // The paint is shared with super.onDraw, so its style must be back to FILL before the
            // normal pass or the whole text would be drawn as stroke.
            paint.setStyle(Paint.Style.FILL);
        }
        super.onDraw(canvas);
    }
}
