/*
 * Draws a ring gauge: a full background circle, then an arc starting at the top whose sweep is the
 * progress share of 360 degrees. Colours and stroke widths are read once from the
 * CircularProgressView styleable attributes at construction. onSizeChanged fits a square ring into
 * the padded area and builds the optional gradient, and onDraw only paints into that rectangle.
 * Until the first size change the rectangle is all zeros, so nothing visible is drawn. setProgress
 * clamps the value and asks for a redraw.
 */
package com.selneto.compressmaster.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.selneto.compressmaster.R

/**
 * 圆环进度：底色圆环上画出进度（0..100）对应的圆弧
 */
class CircleProgressView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val backPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val progPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    /**
     * Both colours stay null unless both gradient attributes were given, and only then does
     * onSizeChanged set a shader.
     */
    private var progStartColor: Int? = null
    private var progFirstColor: Int? = null

    var progress = 0
        private set

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.CircularProgressView)
        backPaint.style = Paint.Style.STROKE
        backPaint.strokeCap = Paint.Cap.ROUND
        backPaint.color = a.getColor(R.styleable.CircularProgressView_backColor, Color.LTGRAY)
        backPaint.strokeWidth = a.getDimension(R.styleable.CircularProgressView_backWidth, 5f)
        progPaint.style = Paint.Style.STROKE
        progPaint.strokeCap = Paint.Cap.ROUND
        progPaint.color = a.getColor(R.styleable.CircularProgressView_progColor, Color.BLUE)
        progPaint.strokeWidth = a.getDimension(R.styleable.CircularProgressView_progWidth, 10f)
        // 起止两色都给出时，进度圆弧画成渐变
        if (a.hasValue(R.styleable.CircularProgressView_progStartColor) &&
            a.hasValue(R.styleable.CircularProgressView_progFirstColor)
        ) {
            progStartColor = a.getColor(R.styleable.CircularProgressView_progStartColor, 0)
            progFirstColor = a.getColor(R.styleable.CircularProgressView_progFirstColor, 0)
        }
        progress = a.getInteger(R.styleable.CircularProgressView_progress, 0)
        a.recycle()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Insets the ring by half the wider stroke so the stroke stays inside the box; with widths
        // 5 and 10 the inset is 5.
        val inset = maxOf(backPaint.strokeWidth, progPaint.strokeWidth) / 2
        // The smaller padded side keeps the ring round and centred. For a 200 by 100 view without
        // padding, size is 100, left is 50 and top is 0.
        val size = minOf(w - paddingLeft - paddingRight, h - paddingTop - paddingBottom).toFloat()
        val left = paddingLeft + (w - paddingLeft - paddingRight - size) / 2
        val top = paddingTop + (h - paddingTop - paddingBottom - size) / 2
        rect.set(left + inset, top + inset, left + size - inset, top + size - inset)
        // The gradient runs corner to corner of the ring's box, so it has to be rebuilt whenever
        // the box changes.
        if (progStartColor != null && progFirstColor != null) {
            progPaint.shader = LinearGradient(
                rect.left, rect.top, rect.right, rect.bottom,
                progStartColor!!, progFirstColor!!, Shader.TileMode.MIRROR
            )
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawArc(rect, 0f, 360f, false, backPaint)
        // The arc starts at 270 degrees, the top, and sweeps clockwise; progress 25 gives 360 * 25
        // / 100 = 90 degrees.
        canvas.drawArc(rect, 270f, 360f * progress / 100, false, progPaint)
    }

    /**
     * 设置进度（0..100）并重绘
     */
    fun setProgress(progress: Int) {
        // Values outside 0..100 are clamped, so 150 becomes 100 and the arc never passes a full
        // turn. The value read from XML at construction is not clamped.
        this.progress = progress.coerceIn(0, 100)
        invalidate()
    }
}
