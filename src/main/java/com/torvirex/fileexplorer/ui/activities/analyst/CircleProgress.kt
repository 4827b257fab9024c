/*
 * Custom view that draws a gauge: a background track arc, a progress arc over it, a rounded
 * percentage and a hint line. setCurrentValues clamps the input to 0..maxValues. It then animates
 * currentAngle over 1500 ms from the last angle to value * k, where k is the number of degrees per
 * unit. Each animation frame writes currentAngle and derives curValues back from it. onDraw
 * renders both fields and requests another frame. The view's size comes from the screen width
 * rather than from the parent's measure specs.
 */
package com.torvirex.fileexplorer.ui.activities.analyst

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.view.View

import com.torvirex.file.explorer.R

import mylibsutil.util.ExtraUtils

class CircleProgress : View {
    private var centerX = 0f
    private var centerY = 0f
    /**
     * Bounding square of both arcs, inset so that strokes and margins stay inside the view.
     */
    private lateinit var bgRect: RectF //背景的矩形

    private var curValues =
        0f //当前进度 --> 在百分比(0~100)
    private var currentAngle = 0f // 当前角度
    private var lastAngle = 0f // 之前角度
    /**
     * Canvas angles run clockwise from 3 o'clock, so the arc starts lower left and a 270 sweep
     * ends lower right, leaving a 90-degree gap at the bottom.
     */
    private var startAngle = 135.0f // 起始角度
    private var sweepAngle = 270.0f // 扫过的全角度
    private var maxValues = 100.0f // 最大刻度

    private val progressWidth: Float
    private val bgArcWidth: Float
    private val longDegree: Float
    private val mTextSize: Float
    private val hintSize: Float

    private var diameter = 500// 直径
    /**
     * Degrees per unit of value: with the defaults, 270 / 100 = 2.7, so a value of 50 maps to 135
     * degrees.
     */
    private var k = 0f //动画k值
    private val DEGREE_PROGRESS_DISTANCE: Int //文字和表盘的距离

    /* 画笔 */
    private var allArcPaint: Paint? = null
    private var progressImagePaint: Paint? = null
    private var vTextPaint: Paint? = null
    private var hintPaint: Paint? = null

    // 动画配置
    private var progressAnimator: ValueAnimator? = null
    private var hintString: String = "" // 提示文本

    private val TAG = "animation"


    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0){
        initConfig(context, attrs)
        initView()
    }
    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        progressWidth = dipToPx(10f).toFloat()
        bgArcWidth = dipToPx(10f).toFloat()
        longDegree = dipToPx(13f).toFloat()
        mTextSize = dipToPx(60f).toFloat()
        hintSize = dipToPx(12f).toFloat()
        diameter = 500
        DEGREE_PROGRESS_DISTANCE = dipToPx(8f)
        hintString = ""
        // A null attrs throws a NullPointerException here.
        initConfig(context, attrs!!)
        initView()
    }

    @SuppressLint("Recycle")
    private fun initConfig(context: Context, attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleProgress)
        typedArray.getColor(3, -0xff0100)
        typedArray.getColor(4, -0xff0100)
        typedArray.getColor(5, -0xff0100)
        // Only index 14 affects drawing, setting the full sweep, which defaults to 270.
        sweepAngle = typedArray.getFloat(14, 270f)
        maxValues = 100f
        // Runs before setMaxValues, so on a fresh view k is still 0 and the animation targets
        // angle 0.
        setCurrentValues(curValues)
        setMaxValues(maxValues)
        typedArray.recycle()
    }

    private fun getScreenWidth(): Int {
        return ExtraUtils.getDisplayInfo().widthPixels
    }

    private fun initView() {
        // A 1080 px wide screen gives a 648 px diameter.
        diameter = getScreenWidth() * 3 / 5 //表盘直径
        bgRect = RectF()
        // At density 3 the inset is 15 + 39 + 24 = 78, so the rect spans 78..726 and its center is
        // 402, matching centerX.
        bgRect.top =
            progressWidth / 2 + longDegree + DEGREE_PROGRESS_DISTANCE // 设置成这样是为了使画出来的一个矩形(圆)不超出view的区域
        bgRect.left = progressWidth / 2 + longDegree + DEGREE_PROGRESS_DISTANCE
        bgRect.right =
            diameter + (progressWidth / 2 + longDegree + DEGREE_PROGRESS_DISTANCE)
        bgRect.bottom = diameter + (progressWidth / 2 + longDegree + DEGREE_PROGRESS_DISTANCE)
        centerX = (progressWidth + diameter + DEGREE_PROGRESS_DISTANCE * 2 + longDegree * 2) / 2 //中心点X
        centerY =
            (progressWidth + diameter + DEGREE_PROGRESS_DISTANCE * 2 + longDegree * 2) / 2 //中心点Y,两者相等

        val dotPadding = Paint()
        dotPadding.color = Color.RED

        // 白色画笔
        allArcPaint = Paint().also {
            it.isAntiAlias = true
            it.style = Paint.Style.STROKE
            it.strokeWidth = bgArcWidth
            it.strokeCap = Paint.Cap.ROUND
            it.color = Color.parseColor("#F4F3F0")
        }

        progressImagePaint = Paint().also {
            it.isAntiAlias = true
            it.style = Paint.Style.STROKE
            it.strokeCap = Paint.Cap.ROUND
            it.strokeWidth = progressWidth
            it.color = Color.parseColor("#567DF4")
        }

        Paint().also {
            it.isAntiAlias = true
            it.style = Paint.Style.STROKE
            it.strokeCap = Paint.Cap.ROUND
            it.strokeWidth = progressWidth
            it.color = Color.parseColor("#18C737")
        }

        Paint().also {
            it.isAntiAlias = true
            it.style = Paint.Style.STROKE
            it.strokeCap = Paint.Cap.ROUND
            it.strokeWidth = progressWidth
            it.color = Color.parseColor("#29D3E8")
        }

        Paint().also {
            it.isAntiAlias = true
            it.style = Paint.Style.STROKE
            it.strokeCap = Paint.Cap.ROUND
            it.strokeWidth = progressWidth
            it.color = Color.parseColor("#FFCC05")
        }

        Paint().also {
            it.isAntiAlias = true
            it.style = Paint.Style.STROKE
            it.strokeCap = Paint.Cap.ROUND
            it.strokeWidth = progressWidth
            it.color = Color.parseColor("#B34FFF")
        }

        // 进度画笔
        vTextPaint = Paint().also {
            it.textSize = mTextSize
            it.color = Color.BLACK
            it.textAlign = Paint.Align.CENTER
        }

        // 提示文字画笔
        hintPaint = Paint().also {
            it.textSize = hintSize
            // The #AARRGGBB form makes the hint text partly transparent.
            it.color = Color.parseColor("#990B101F")
            it.textAlign = Paint.Align.CENTER
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Width equals height, so the view is square and centerX equals centerY.
        val width = progressWidth + diameter + DEGREE_PROGRESS_DISTANCE * 2 + longDegree * 2
        val height = progressWidth + diameter + DEGREE_PROGRESS_DISTANCE * 2 + longDegree * 2
        setMeasuredDimension(
            width.toInt(),
            height.toInt()
        ) // 这里是调整View的大小， 注意是高度和宽度相等, 此处要测量的值要加上外圈整体的长度(即两个矩形 DEGREE_PROGRESS_DISTANCE)
    }

    /* 此处draw 使用矩形 */
    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        canvas.setDrawFilter(PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG))
        canvas.drawArc(bgRect, startAngle, sweepAngle, false, allArcPaint!!)
        // 2 / 2 is 1, so the hint baseline sits one text size below center, under the percentage.
        canvas.drawText(hintString, centerX, centerY + mTextSize * 2 / 2, hintPaint!!)
        // Uses the same start angle as the track, so progress grows clockwise from the lower left.
        canvas.drawArc(bgRect, startAngle, currentAngle, false, progressImagePaint!!)

        // draw TEXT
        val roundValueTxt = String.format("%.0f%%", curValues)

        // drawText takes a baseline, so a third of the text size below center roughly centers the
        // digits vertically.
        canvas.drawText(roundValueTxt, centerX, centerY + mTextSize / 3, vTextPaint!!)
        Log.i(TAG, "onDraw:  " + startAngle + " || current angle  " + currentAngle + "  || " + sweepAngle)
        // Requests the next frame on every draw; the animator listener never invalidates, so this
        // is what makes animation frames visible.
        invalidate()
    }

    /**
     * 当前进度
     *
     * @param value
     */
    fun setCurrentValues(value: Float) {
        // With a max of 100, an input of 120 becomes 100 and an input of -5 becomes 0.
        var curValue = value
        if (curValue > maxValues) {
            curValue = maxValues
        }
        if (curValue < 0) {
            curValue = 0f
        }
        this.curValues = curValue
        // Starting from the current angle lets a new value take over smoothly mid-animation.
        lastAngle = currentAngle
        Log.i("animation","setCurrentValues: $curValue  ||  lasAngle = $currentAngle")
        // For example, 40 * 2.7 gives a target of 108 degrees.
        setAnimation(lastAngle, curValue * k, 1500) // 使用属性动画
    }

    /**
     * 动画效果
     *
     * @param last
     * @param current
     */
    private fun setAnimation(last: Float, current: Float, length: Int) {
        progressAnimator = ValueAnimator.ofFloat(last, current).also {
            it.duration = length.toLong()
            it.setTarget(currentAngle)
        }
        progressAnimator!!.addUpdateListener {
            Log.i(TAG,"animatedValue:  " + (it.animatedValue as Float))
            // The text counts along with the arc: at 54 degrees with k = 2.7, the text shows 20%.
            currentAngle = it.animatedValue as Float
            // This branch avoids 0 / 0 while k is still 0 during construction.
            if (currentAngle == k && k == 0f) {
                curValues = 0f
            } else {
                curValues = currentAngle / k
            }
        }
        progressAnimator!!.start()
    }

    /**
     * 最大刻度
     *
     * @param maxValues
     */
    fun setMaxValues(maxValues: Float) {
        this.maxValues = maxValues
        // For a max of 200, k is 1.35. The arc is not re-animated; the new k applies from the next
        // setCurrentValues call.
        k = sweepAngle / maxValues // 根据最大的数值来按原先设计的弧度成边角 .
    }

    fun setHintText(hintText: String) {
        hintString = hintText
    }

    fun setHintColor(color: Int) {
        // Both text paints get the same color, so the percentage and the hint always change
        // together.
        vTextPaint = Paint().also {
            it.color = color
            it.textSize = mTextSize
            it.textAlign = Paint.Align.CENTER
        }

        hintPaint = Paint().also {
            it.color = color
            it.textSize = hintSize
            it.textAlign = Paint.Align.CENTER
        }
        invalidate()
    }

    private fun dipToPx(dp: Float): Int {
        val density = context.resources.displayMetrics.density
        // Rounds half away from zero: 10 dp at density 2.75 gives 27.5 + 0.5, which truncates to
        // 28 px.
        return (dp * density + if (dp >= 0) 0.5f else -0.5f).toInt()
    }


}
