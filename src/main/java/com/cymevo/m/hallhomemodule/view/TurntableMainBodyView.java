/*
 * Draws the item names on top of the image, each one curved along an arc that covers an equal
 * slice of the circle. The first name is centred at the top, and the rest follow clockwise.
 * setItems must give a non-empty list before the first layout, because onSizeChanged uses the
 * list's size.
 */
package com.cymevo.m.hallhomemodule.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import java.util.List;

public class TurntableMainBodyView extends AppCompatImageView {
    private Paint mPaintArc;
    private Paint mPaintItemStr;
    /**
     * Holds the number of degrees per slice, set in onSizeChanged.
     */
    private float mItemAnge;
    private List<String> mItemNameList;
    private float mRadius;
    private RectF rectFStr;
    /**
     * Holds half a slice. Rotating the canvas back by this amount centres slice 0 on the top.
     */
    private float mOffsetAngle = 0;
    private float mTextSize = 16;

    public TurntableMainBodyView(Context context) {
        this(context, null);
    }

    public TurntableMainBodyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TurntableMainBodyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaintArc = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintArc.setStyle(Paint.Style.FILL); // 设置填充样式

        mPaintItemStr = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintItemStr.setColor(Color.parseColor("#FFFFFF"));
        mPaintItemStr.setStrokeWidth(3);
        mPaintItemStr.setTextAlign(Paint.Align.CENTER);
    }

    public void setItems(List<String> nameList) {
        mItemNameList = nameList;
        // An empty list gives an infinite angle here, so the list must hold at least one name.
        mOffsetAngle = 360f / mItemNameList.size() / 2;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The integer division happens before the conversion to float, so an odd size loses half a
        // pixel.
        mRadius = Math.min(w, h) / 2;
        // The text arc lies at 61/70 of the radius. For example, a radius of 350 gives an arc
        // radius of 305.
        rectFStr = new RectF(-mRadius / 70 * 61, -mRadius / 70 * 61, mRadius / 70 * 61, mRadius / 70 * 61);
        // With 7 items each slice is 360/7 degrees, so the slices cover the whole circle.
        mItemAnge = 360f / mItemNameList.size();
        // The text size scales with the view: a radius of 350 gives 35px text.
        mTextSize = mRadius / 10;
        mPaintItemStr.setTextSize(mTextSize);
        mOffsetAngle = 0;
        // This value replaces the one from setItems, so the offset always follows the current
        // slice angle.
        mOffsetAngle = mItemAnge / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.translate(getWidth() / 2, getHeight() / 2); // 将坐标原点移到画布中心

        //使用path绘制路径文字
        canvas.rotate(-90 - mOffsetAngle);
        drawText(canvas);
    }

    private void drawText(Canvas canvas) {
        float offsetAngle = 0;
        for (int i = 0; i < mItemNameList.size(); i++) {
            // Each name gets its own arc path, starting where the previous one ended and sweeping
            // one slice clockwise. The centre alignment puts the text at the middle of its arc.
            Path path = new Path();
            //添加圆弧路径
            path.addArc(rectFStr, offsetAngle, mItemAnge);
            //绘制文字
            canvas.drawTextOnPath(mItemNameList.get(i), path, 0, 0, mPaintItemStr);
            offsetAngle += mItemAnge;
        }
    }
}
