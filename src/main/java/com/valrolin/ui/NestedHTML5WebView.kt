/*
 * A WebView that takes part in AndroidX nested scrolling as a child. onTouchEvent offers vertical
 * drags to the parent before and after the WebView scrolls, and shifts event coordinates by the
 * distance the view has moved in the window during the gesture. The NestedScrollingChild methods
 * forward to childHelper, passing the touch type where the helper accepts one.
 */
package com.valrolin.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.view.NestedScrollingChild
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat

/**
 * Both context and attrs must be non-null; the default WebView style is passed as defStyle.
 */
class NestedHTML5WebView(
    context: Context?,
    attrs: AttributeSet?
) : HTML5WebView(context!!, attrs!!, android.R.attr.webViewStyle), NestedScrollingChild {
    private var lastY: Int = 0
    private val scrollOffset = IntArray(2)
    private val scrollConsumed = IntArray(2)
    private var nestedOffsetY: Int = 0
    private val childHelper = NestedScrollingChildHelper(this)

    /**
     * Runs after childHelper is created, because property initializers and init blocks execute in
     * declaration order, so the overridden setter has a helper to write to.
     */
    init {
        isNestedScrollingEnabled = true
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        var ret = false
        // Works on a copy so that offsetting coordinates never alters the caller's event; lastY
        // keeps the raw, unshifted y.
        val vtev = MotionEvent.obtain(event)
        val action = vtev.actionMasked
        if (action == MotionEvent.ACTION_DOWN) {
            // Each new gesture starts with no accumulated shift.
            nestedOffsetY = 0
        }
        val eventY = vtev.y
        // Convert touch coordinates into current coordinates by
        // applying scrolling for this interaction
        vtev.offsetLocation(0f, nestedOffsetY.toFloat())

        when (action) {
            MotionEvent.ACTION_DOWN -> {
                ret = super.onTouchEvent(vtev)
                lastY = eventY.toInt()
                //Start NestedScroll
                startNestedScroll(View.SCROLL_AXIS_VERTICAL)
            }

            MotionEvent.ACTION_MOVE -> {
                // Positive when the finger moves up; for example, lastY 500 and eventY 480 give
                // deltaY 20.
                var deltaY = lastY - eventY.toInt()
                // NestedPreScroll
                if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset)) {
                    // If the parent consumed 12 and the view moved up 12 (scrollOffset[1] is -12),
                    // deltaY drops to 8 and lastY becomes 492, which cancels the view's own motion
                    // out of the next delta.
                    deltaY -= scrollConsumed[1]
                    lastY = eventY.toInt() - scrollOffset[1]
                    vtev.offsetLocation(0f, (-scrollOffset[1]).toFloat())
                    nestedOffsetY += scrollOffset[1]
                }

                // The WebView scrolls its content using the shifted copy.
                ret = super.onTouchEvent(vtev)

                // NestedScroll
                if (dispatchNestedScroll(0, scrollOffset[1], 0, deltaY, scrollOffset)) {
                    // Scroll offset will be changed when nested scrolling
                    vtev.offsetLocation(0f, scrollOffset[1].toFloat())
                    nestedOffsetY += scrollOffset[1]
                    lastY -= scrollOffset[1]
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // The nested scroll ends on both release and cancel, so the parent always learns
                // that the gesture is over.
                ret = super.onTouchEvent(vtev)
                // End Nested Scroll
                stopNestedScroll()
            }
        }

        return ret
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        childHelper.isNestedScrollingEnabled = enabled
    }

    override fun isNestedScrollingEnabled(): Boolean {
        return childHelper.isNestedScrollingEnabled
    }

    /**
     * The start, stop and dispatch calls pass TYPE_TOUCH; the fling methods use the helper's
     * overloads that take no type.
     */
    override fun startNestedScroll(axes: Int): Boolean {
        return childHelper.startNestedScroll(axes, ViewCompat.TYPE_TOUCH)
    }

    override fun stopNestedScroll() {
        childHelper.stopNestedScroll(ViewCompat.TYPE_TOUCH)
    }

    override fun hasNestedScrollingParent(): Boolean {
        return childHelper.hasNestedScrollingParent(ViewCompat.TYPE_TOUCH)
    }

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?
    ): Boolean {
        return childHelper.dispatchNestedScroll(
            dxConsumed, dyConsumed,
            dxUnconsumed, dyUnconsumed, offsetInWindow
        )
    }

    override fun dispatchNestedPreScroll(
        dx: Int, dy: Int,
        consumed: IntArray?, offsetInWindow: IntArray?
    ): Boolean {
        return childHelper.dispatchNestedPreScroll(
            dx, dy, consumed, offsetInWindow,
            ViewCompat.TYPE_TOUCH
        )
    }

    override fun dispatchNestedFling(
        velocityX: Float,
        velocityY: Float,
        consumed: Boolean
    ): Boolean {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed)
    }

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY)
    }
}
