/*
 * Shows a rounded, semi-transparent hint label whose text depends on borderType, and keeps it
 * hidden until start runs. start runs when the view is attached. OBJ shows fixed object text and
 * cancels any pending timer. SCAN shows fit text, records the start time in current and posts
 * timerRunnable. The runnable reposts itself on every run until 2000 ms have passed, and at that
 * point it switches the text to align text. Any other type leaves the view as it is.
 */
package peldatec.com.translatephoto.customviews

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import peldatec.com.translatephoto.R

class FirstModeHintView(
    context: Context,
    var borderType: NewSelectAreaFrameView.BorderType
) :
    AppCompatTextView(context, null, 0) {

    private var timerRunnable = object : Runnable {
        override fun run() {
            // post only queues the runnable, so start has set current before the first run.
            val diff = System.currentTimeMillis() - current
            if (diff < 2000) {
                post(this)
            } else {
                // Once 2000 ms have passed it stops reposting and clears any queued copy, so align
                // text is the final state.
                removeCallbacks(this)
            }
            val hintText = if (diff < 2000) {
                context.getString(R.string.fit_text)
            } else {
                context.getString(R.string.align_text)
            }
            setTime(hintText)
        }
    }


    init {
        setTextColor(Color.parseColor("#FFE6E6E6"))
        val shape = GradientDrawable()
        shape.shape = (GradientDrawable.RECTANGLE)
        shape.cornerRadius = 16f
        shape.setColor(Color.parseColor("#99000000"))
        background = shape
        typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        visibility = GONE
    }

    private fun setTime(text: String) {
        setText(text)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        start()
    }

    fun start() {
        when (borderType) {
            NewSelectAreaFrameView.BorderType.OBJ -> {
                visibility = VISIBLE
                // Stops a running SCAN countdown so that it cannot later overwrite the object
                // text.
                removeCallbacks(timerRunnable)
                val text = context.getString(R.string.object_text)
                setTime(text)
            }
            NewSelectAreaFrameView.BorderType.SCAN -> {
                visibility = VISIBLE
                post(timerRunnable)
                val text = context.getString(R.string.fit_text)
                setTime(text)
                current = System.currentTimeMillis()
            }
            else -> {

            }
        }
    }

    /**
     * Start time in milliseconds, used only by the SCAN countdown, and 0 until the first SCAN
     * start.
     */
    private var current: Long = 0
}
