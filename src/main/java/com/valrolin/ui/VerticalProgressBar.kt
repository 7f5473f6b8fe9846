/*
 * A ProgressBar drawn vertically by swapping width and height. Measurement and size changes pass
 * swapped dimensions to the superclass, and onDraw rotates the canvas -90 degrees, then shifts it
 * by the height so the bar lands back inside the view.
 */
package com.valrolin.ui

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.ProgressBar

class VerticalProgressBar(context: Context?, attrs: AttributeSet) : ProgressBar(context, attrs) {
    public override fun onDraw(c: Canvas?) {
        c?.rotate(-90f)
        c?.translate(-height.toFloat(), 0f)

        super.onDraw(c)
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec)
        setMeasuredDimension(measuredHeight, measuredWidth)
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(h, w, oldh, oldw)
    }

    override fun setProgress(progress: Int) {
        super.setProgress(progress)
        onSizeChanged(width, height, 0, 0)
    }
}
