/*
 * Draws and resizes a selection frame (`rect`) over a camera-style screen, in two modes picked by
 * `borderType`, and hosts a `FirstModeHintView` child. `onLayout` and `setBottomMargin` reset
 * `rect` from the margins, and `TouchHelper` grows or shrinks it about its centre while the view
 * is not selected. `dispatchDraw` paints the corner triangle and the mode's frame, then lets
 * `super` draw children on top. `setSelected(true)` starts `AnimateUtils`, which every 150 ms
 * bumps `currentStep` and invalidates, so `drawObject` shades the outside area and cycles bar
 * brightness until `setSelected(false)`.
 */
package peldatec.com.translatephoto.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import peldatec.com.translatephoto.utils.Utils
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.roundToInt

class NewSelectAreaFrameView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    enum class BorderType {
        OBJ, SCAN;

        /**
         * Number of equal slices the margin-bounded area is cut into; each mode draws at most
         * count − 1 bars.
         */
        fun getBarsCount(): Int = when (this) {
            OBJ -> 12
            SCAN -> 6
        }
    }

    private val topMargin = Utils.dpToPx(91).toFloat()
    /**
     * Mutable because `setBottomMargin` replaces it; both frame reset and bar spacing read the
     * current value.
     */
    private var bottomMargin = Utils.dpToPx(154).toFloat()
    private val positionXMargin = Utils.dpToPx(35).toFloat()
    private val animateUtils = AnimateUtils()
    var borderType: BorderType = BorderType.OBJ
        set(value) {
            field = value
            firstModeHintView.borderType = value
        }

    private val touchHelper = TouchHelper()

    private val path = Path()
    /**
     * Shared stroke paint whose `alpha` is rewritten before each draw, so every draw call must set
     * the alpha it needs.
     */
    private val paintWhiteLine = Paint(Paint.ANTI_ALIAS_FLAG)
        .apply {
            color = Color.parseColor("#ffffff");style = Paint.Style.STROKE;strokeWidth =
            Utils.dpToPx(2).toFloat()
        }
    private val paintTriangle = Paint().apply { color = Color.parseColor("#AAffffff") }
    private val paintTransparent = Paint().apply { color = Color.parseColor("#44000000") }

    /**
     * Current frame in view pixels; drawing, hit-testing and resizing all read and mutate this one
     * instance.
     */
    val rect = RectF()

    private val firstModeHintView: FirstModeHintView

    init {
        // Built with the initial mode (`OBJ`); later mode changes reach it through the
        // `borderType` setter.
        firstModeHintView = FirstModeHintView(context, borderType).apply {
            setPadding(
                Utils.dpToPx(16),
                Utils.dpToPx(4),
                Utils.dpToPx(16),
                Utils.dpToPx(4)
            )
        }

        setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_UP) {
                    v.performClick()
                }
                // On `ACTION_DOWN` the helper returns true only for a touch on the corner handle,
                // so only those gestures keep receiving move events.
                return touchHelper.onTouch(event)
            }
        })
    }

    /**
     * Draws a faint full outline, four 32 dp corner brackets at full alpha and, while animating, a
     * dimmed surround plus the brightness-cycled bars.
     */
    private fun drawObject(canvas: Canvas) = with(canvas) {
        val viewWidth = this@NewSelectAreaFrameView.width
        val viewHeight = this@NewSelectAreaFrameView.height

        path.reset()
        path.moveTo(rect.left, rect.top)
        path.lineTo(rect.left, rect.bottom)
        path.lineTo(rect.right, rect.bottom)
        path.lineTo(rect.right, rect.top)
        path.close()
        drawPath(path, paintWhiteLine.apply { alpha = 50 })

        path.reset()
        path.moveTo(rect.left, rect.top + Utils.dpToPx(32))
        path.lineTo(rect.left, rect.top)
        path.lineTo(rect.left + Utils.dpToPx(32), rect.top)
        drawPath(path, paintWhiteLine.apply { alpha = 255 })

        path.reset()
        path.moveTo(rect.right, rect.top + Utils.dpToPx(32))
        path.lineTo(rect.right, rect.top)
        path.lineTo(rect.right - Utils.dpToPx(32), rect.top)
        drawPath(path, paintWhiteLine.apply { alpha = 255 })

        path.reset()
        path.moveTo(rect.left, rect.bottom - Utils.dpToPx(32))
        path.lineTo(rect.left, rect.bottom)
        path.lineTo(rect.left + Utils.dpToPx(32), rect.bottom)
        drawPath(path, paintWhiteLine.apply { alpha = 255 })

        path.reset()
        path.moveTo(rect.right, rect.bottom - Utils.dpToPx(32))
        path.lineTo(rect.right, rect.bottom)
        path.lineTo(rect.right - Utils.dpToPx(32), rect.bottom)
        drawPath(path, paintWhiteLine.apply { alpha = 255 })

        if (animateUtils.isAnimated) {
            // The four rects tile the whole view outside `rect`: full-width strips above and
            // below, then left and right strips at the frame's height.
            drawRect(RectF(0f, 0f, viewWidth.toFloat(), rect.top), paintTransparent)
            drawRect(RectF(0f, rect.bottom, viewWidth.toFloat(), viewHeight.toFloat()), paintTransparent)
            drawRect(RectF(0f, rect.top, rect.left, rect.bottom), paintTransparent)
            drawRect(
                RectF(
                    rect.right,
                    rect.top,
                    viewWidth.toFloat(),
                    rect.bottom
                ), paintTransparent
            )
        }

        val bars = borderType.getBarsCount()
        for (i in 1 until bars) {
            // Bars sit at fixed positions over the margin-bounded area, not over `rect`; for
            // example, a 1200 px area with 6 bars gives a 200 px slice and positions at top + 200,
            // 400, … 1000.
            val position =
                topMargin + (viewHeight - bottomMargin - topMargin) / bars * i
            // A bar is drawn only when its whole slice (position ± half a slice, ±100 px in that
            // example) lies strictly inside `rect`, so shrinking the frame hides outer bars.
            if (position - (viewHeight - bottomMargin - topMargin) / bars / 2 > rect.top
                && position + (viewHeight - bottomMargin - topMargin) / bars / 2 < rect.bottom
            ) {
                path.reset()
                path.moveTo(rect.left + Utils.dpToPx(24), position)
                path.lineTo(rect.right - Utils.dpToPx(24), position)
                path.close()
                paintWhiteLine.apply {
                    // Bar brightness follows a cosine wave shifted by the animation step
                    val alpha = 255 * abs(
                        cos(
                            PI / 2
                                    - (bars - (i - animateUtils.currentStep) / bars.toFloat()) * PI
                        )
                    ) + 25
                    // Example with 12 bars, i = 1, step 0: the angle is π/2 − (12 − 1/12)·π, and
                    // its cosine has magnitude about 0.259, giving 255·0.259 + 25 ≈ 91; the +25
                    // can push the sum past 255, hence the cap.
                    this.alpha = if (alpha > 255) 255 else alpha.roundToInt()
                    // Without animation the bars are kept but fully transparent.
                    if (!animateUtils.isAnimated) {
                        this.alpha = 0
                    }
                }
                drawPath(path, paintWhiteLine)
            }
        }
    }

    /**
     * Scan mode: a solid full-alpha outline and static bars, with no shading or animation; the
     * bars reuse the alpha set for the outline.
     */
    private fun drawScan(canvas: Canvas) = with(canvas) {
        val viewHeight = this@NewSelectAreaFrameView.height

        path.reset()
        path.moveTo(rect.left, rect.top)
        path.lineTo(rect.left, rect.bottom)
        path.lineTo(rect.right, rect.bottom)
        path.lineTo(rect.right, rect.top)
        path.close()
        drawPath(path, paintWhiteLine.apply { alpha = 255 })


        val bars = borderType.getBarsCount()
        for (i in 1 until bars) {
            val position =
                topMargin + (viewHeight - bottomMargin - topMargin) / bars * i
            if (position - (viewHeight - bottomMargin - topMargin) / bars / 2 > rect.top
                && position + (viewHeight - bottomMargin - topMargin) / bars / 2 < rect.bottom
            ) {
                path.reset()
                path.moveTo(rect.left + Utils.dpToPx(10), position)
                path.lineTo(rect.right - Utils.dpToPx(10), position)
                path.close()
                drawPath(path, paintWhiteLine)
            }
        }
    }

    override fun dispatchDraw(canvas: Canvas?) {

        canvas?.apply {
            // Filled triangle marking the resize handle, with legs inside the bottom-right corner
            // running from the point 5 dp in from the corner 18 dp up and 16 dp left.
            path.reset()
            path.moveTo(rect.right - Utils.dpToPx(5), rect.bottom - Utils.dpToPx(5))
            path.lineTo(rect.right - Utils.dpToPx(5), rect.bottom - Utils.dpToPx(23))
            path.lineTo(rect.right - Utils.dpToPx(21), rect.bottom - Utils.dpToPx(5))
            path.close()
            drawPath(path, paintTriangle)

            when (borderType) {
                BorderType.OBJ -> drawObject(this)
                BorderType.SCAN -> drawScan(this)
            }
        }
        // Called last so the hint child paints above the frame.
        super.dispatchDraw(canvas)

    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // While selected, the user-sized frame survives layout passes; otherwise every layout
        // restores the default frame.
        if (!isSelected) {
            rect.set(positionXMargin, topMargin, width - positionXMargin, height - bottomMargin)
        }
    }

    fun setBottomMargin(bottomMargin: Float) {
        // Adds 60 dp to the caller's value, rebuilds `rect` and re-adds the hint; `removeAllViews`
        // first keeps the hint from being added twice.
        this.bottomMargin = bottomMargin + Utils.dpToPx(60)
        removeAllViews()
        rect.set(positionXMargin, topMargin, width - positionXMargin, height - this.bottomMargin)
        addView(firstModeHintView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
            startToStart = LayoutParams.PARENT_ID
            endToEnd = LayoutParams.PARENT_ID
            val viewHeight = this@NewSelectAreaFrameView.height
            // The expression reduces to |topMargin − bottomMargin|, so the centred hint is lifted
            // by that difference.
            setMargins(
                0, 0, 0, abs(
                    (viewHeight - ((viewHeight - this@NewSelectAreaFrameView.topMargin) + this@NewSelectAreaFrameView.bottomMargin)).roundToInt()
                )
            )
        })
        invalidate()
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        if (selected) {
            // Selection freezes resizing (move events are ignored while selected) and runs the bar
            // animation.
            animateUtils.startAnimation()
        } else {
            animateUtils.endAnimation()
        }
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.VISIBLE) {
            firstModeHintView.start()
        }
    }

    inner class TouchHelper {
        private var needMove = false
        private var minSize = 0f
        private var maxWidth = 0f
        private var maxHeight = 0f
        private var lastX = 0f
        private var lastY = 0f

        /**
         * Tracks one drag; limits are re-read on each `ACTION_DOWN` so they match the view's
         * current size.
         */
        fun onTouch(event: MotionEvent): Boolean = when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Resizing starts only when the touch lands on the bottom-right corner handle
                needMove = event.x > rect.right - Utils.dpToPx(35)
                        && event.x < rect.right + Utils.dpToPx(16)
                        && event.y < rect.bottom + Utils.dpToPx(16)
                        && event.y > rect.bottom - Utils.dpToPx(35)

                lastX = event.x
                lastY = event.y
                maxWidth = this@NewSelectAreaFrameView.width - positionXMargin * 2
                maxHeight =
                    this@NewSelectAreaFrameView.height - bottomMargin - topMargin
                // Both width and height have a floor of half the view width.
                minSize = this@NewSelectAreaFrameView.width / 2f
                needMove
            }
            MotionEvent.ACTION_MOVE -> {
                if (!isSelected && needMove) {
                    // The finger's delta is doubled because `inset` moves both opposite edges,
                    // keeping the frame centred under a corner drag.
                    val scaleX = Math.min(
                        Math.max(
                            (rect.width() + (event.x - lastX) * 2),
                            minSize
                        ), maxWidth
                    )
                    // The last point advances only when the size was not clamped, so after hitting
                    // a limit the finger must return past where clamping began before the frame
                    // follows again.
                    if (scaleX == (rect.width() + (event.x - lastX) * 2)) {
                        lastX = event.x
                    }

                    val scaleY = Math.min(
                        Math.max(
                            (rect.height() + (event.y - lastY) * 2),
                            minSize
                        ), maxHeight
                    )
                    if (scaleY == (rect.height() + (event.y - lastY) * 2)) {
                        lastY = event.y
                    }
                    // Insets by half the size difference per side; a negative inset grows the
                    // frame.
                    rect.inset(
                        (rect.width() - scaleX) / 2,
                        (rect.height() - scaleY) / 2
                    )
                    invalidate()
                    true
                } else false
            }
            else -> false
        }
    }

    inner class AnimateUtils {
        var isAnimated = false
        /**
         * Phase index for the bar cosine, kept in 0 until the mode's bar count.
         */
        var currentStep = 0

        fun endAnimation() {
            isAnimated = false
            // Removing the pending callback ends the self-reposting chain; the invalidate redraws
            // once without shading or bars.
            this@NewSelectAreaFrameView.removeCallbacks(runnable)
            this@NewSelectAreaFrameView.invalidate()
        }

        fun startAnimation() {
            isAnimated = true
            // A chain already running is stopped first, so only one steps the bars.
            this@NewSelectAreaFrameView.removeCallbacks(runnable)
            this@NewSelectAreaFrameView.post(runnable)
        }

        private val runnable = object : Runnable {
            override fun run() {
                currentStep++
                currentStep %= this@NewSelectAreaFrameView.borderType.getBarsCount()
                this@NewSelectAreaFrameView.invalidate()
                // Reposts itself, giving one step per 150 ms until `endAnimation` or
                // `startAnimation` removes it.
                this@NewSelectAreaFrameView.postDelayed(this, 150)
            }
        }
    }

}
