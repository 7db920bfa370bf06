/*
 * A vertical bar that shows a mode selector list above one panel for the current mode. All five
 * panels are inflated once in init and kept detached, and setMode swaps the chosen one in as the
 * second child. Taps on the list go to the adapter callback, which asks the main state list to
 * activate that mode. currentModeSelected is written only by setMode and read by that callback and
 * by the torch and take-photo lookups. The settings buttons on the snap, document and object
 * panels all open settings.
 */
package peldatec.com.translatephoto.newbottombar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.get
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import peldatec.com.translatephoto.R
import peldatec.com.translatephoto.mainActivityStates.abstractStructures.MainStatesListPerformer

class NewBottomBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {

    private val snapMode: View
    private val docMode: View
    private val importMode: View
    private val cropMode: View
    private val objectMode: View
    /**
     * Assigned by the setMode call at the end of init, so the adapter callback and the getters
     * always find it set.
     */
    private lateinit var currentModeSelected: BottomBarStates

    private val adapter: BottomBarAdapter

    init {
        val inflater = LayoutInflater.from(context)

        // Inflated with attachToRoot false, so each panel has no parent until setMode adds it. The
        // settings lookup uses ?. so a layout without bottom_settings gets no listener.
        snapMode = inflater.inflate(R.layout.new_first_mode_layout, this, false)
        snapMode.findViewById<View>(R.id.bottom_settings)
            ?.setOnClickListener { MainStatesListPerformer.getMainStateList(context).openSettings() }

        docMode = inflater.inflate(R.layout.new_second_mode_layout, this, false)
        docMode.findViewById<View>(R.id.bottom_settings)
            ?.setOnClickListener { MainStatesListPerformer.getMainStateList(context).openSettings() }

        importMode = inflater.inflate(R.layout.new_import_mode_layout, this, false)
        cropMode = inflater.inflate(R.layout.new_crop_mode_layout, this, false)

        objectMode = inflater.inflate(R.layout.new_object_mode_layout, this, false)
        objectMode.findViewById<View>(R.id.bottom_settings)
            ?.setOnClickListener { MainStatesListPerformer.getMainStateList(context).openSettings() }


        // The callback only asks for a mode change and never calls setMode itself. A tap on the
        // mode already selected is ignored, and CropMode falls to else, so tapping it does
        // nothing.
        adapter = BottomBarAdapter(context) {
            if (currentModeSelected != it) {
                when (it) {
                    BottomBarStates.SnapMode -> {
                        MainStatesListPerformer.getMainStateList(context).activateFirstMode()
                    }

                    BottomBarStates.DocumentMode -> {
                        MainStatesListPerformer.getMainStateList(context).activateSecondMode()

                    }
                    BottomBarStates.Import -> {
                        MainStatesListPerformer.getMainStateList(context).activateImportMode()

                    }

                    BottomBarStates.ObjectMode -> {
                        MainStatesListPerformer.getMainStateList(context).activateObjectMode()

                    }
                    else -> {}
                }
            }
        }


        // Must run before setMode, because the bar layout it inflates becomes child 0, which
        // setMode reads as this[0].
        inflate(context, R.layout.new_bottom_bar_layout, this)
        orientation = VERTICAL

        val recyclerView: RecyclerView = findViewById(R.id.recycler_view)
        recyclerView.adapter = adapter
        setMode(BottomBarStates.SnapMode)
    }

    fun setMode(bottomBarStates: BottomBarStates) {
        // Child 0 is the mode selector, child 1 the panel of the active mode
        currentModeSelected = bottomBarStates
        // Removing the old panel first keeps at most two children. It also clears the panel's
        // parent, so calling setMode twice with the same mode can add that view again.
        if (childCount == 2) {
            removeViewAt(1)
        }
        adapter.selectPosition(bottomBarStates)

        when (bottomBarStates) {
            BottomBarStates.SnapMode -> {
                this[0].visibility = View.VISIBLE
                addView(snapMode)
            }
            BottomBarStates.DocumentMode -> {
                this[0].visibility = View.VISIBLE
                addView(docMode)
            }
            BottomBarStates.Import -> {
                this[0].visibility = View.VISIBLE
                addView(importMode)
            }
            // Crop mode is the only mode that hides the selector, leaving just the crop panel.
            BottomBarStates.CropMode -> {
                this[0].visibility = View.GONE
                addView(cropMode)
            }
            BottomBarStates.ObjectMode -> {
                this[0].visibility = View.VISIBLE
                addView(objectMode)
            }
        }

        requestLayout()
    }


    /**
     * Leaves the view's own selected state unchanged and only shows or hides the lock icon inside
     * the current panel.
     */
    override fun setSelected(selected: Boolean) {

        this[1].findViewById<View>(R.id.languages_bar_lock)?.isVisible = selected
    }

    /**
     * findViewById only searches attached views, so this updates the current panel only. A count
     * of 3 becomes the text "3", and the container is made visible.
     */
    fun setTriesCount(count: Int) {
        findViewById<TextView>(R.id.languages_tries_text)?.setText(count.toString())
        setTriesVisibility(View.VISIBLE)
    }

    fun setTriesVisibility(visibility: Int) {
        findViewById<View>(R.id.languages_tries_container)?.visibility = visibility

    }

    /**
     * Import and crop mode return null because they have no flash button here. The other modes
     * look it up in their own panel, even while it is detached.
     */
    fun getTorchButton(): ImageView? = when (currentModeSelected) {
        BottomBarStates.SnapMode -> {
            snapMode.findViewById(R.id.bottom_flash)
        }
        BottomBarStates.DocumentMode -> {
            docMode.findViewById(R.id.bottom_flash)

        }
        BottomBarStates.ObjectMode -> {
            objectMode.findViewById(R.id.bottom_flash)

        }
        else -> null
    }

    fun getTakePhotoButton(): ImageView? =
        when (currentModeSelected) {
            BottomBarStates.SnapMode -> {
                snapMode.findViewById(R.id.take_photo)
            }
            BottomBarStates.DocumentMode -> {
                docMode.findViewById(R.id.take_photo)

            }
            BottomBarStates.ObjectMode -> {
                objectMode.findViewById(R.id.take_photo)

            }
            else -> null
        }
}
