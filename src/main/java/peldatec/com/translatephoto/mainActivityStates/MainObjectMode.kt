/*
 * Runs the camera screen's object mode. While the mode is active and the camera open, a frame
 * processor keeps the latest frame rotation, and it stops updating once a capture starts. After
 * the image is saved, the on-screen selection rectangle is mapped into the saved bitmap's
 * coordinates using that rotation. The crop is then cut and written in a coroutine, and back on
 * the UI thread the object details open and the caller is told. bind and openCamera attach the
 * processor and show the selection frame; unbind and closeCamera detach it.
 */
package peldatec.com.translatephoto.mainActivityStates

import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Rect
import android.view.View

import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.frame.FrameProcessor

import peldatec.com.translatephoto.R
import peldatec.com.translatephoto.customviews.NewSelectAreaFrameView
import peldatec.com.translatephoto.customviews.VHView
import peldatec.com.translatephoto.mainActivityStates.abstractStructures.MainCameraState
import peldatec.com.translatephoto.mainActivityStates.abstractStructures.MainState
import peldatec.com.translatephoto.mainActivityStates.abstractStructures.MainStatesListPerformer
import peldatec.com.translatephoto.newbottombar.BottomBarStates
import peldatec.com.translatephoto.newbottombar.NewBottomBar
import peldatec.com.translatephoto.utils.CurrentBitmap
import peldatec.com.translatephoto.utils.Utils

import kotlin.math.roundToInt

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MainObjectMode(mainMethodsInterface: MainState.MainMethodsInterface) : MainCameraState(mainMethodsInterface) {

    private var cameraView: CameraView = findViewById(R.id.camera)
    private var startTakePhoto = false
    private var currentRotation = 0

    /**
     * Updates rotation on each preview frame until startTakePhoto is set, so onImageSaved uses the
     * rotation that held when capture began, not one from a later frame.
     */
    private val frameProcessor = FrameProcessor { frame -> if (!startTakePhoto) currentRotation = frame.rotationToUser }

    override fun onClick(view: View?) {

    }

    /**
     * Clearing startTakePhoto lets rotation tracking resume. The processor and frame are added
     * here only if the camera is already open; otherwise openCamera adds them.
     */
    override fun bind(): MainState {
        startTakePhoto = false
        val mainSelectAreaFrameView = findViewById<NewSelectAreaFrameView>(R.id.main_select_area)
        mainSelectAreaFrameView.borderType = NewSelectAreaFrameView.BorderType.OBJ
        if (cameraIsOpen) {
            cameraView.addFrameProcessor(frameProcessor)
            mainSelectAreaFrameView.visibility = View.VISIBLE
        }
        val mainBottomBar = findViewById<NewBottomBar>(R.id.bottom_bar)
        mainBottomBar.setMode(BottomBarStates.ObjectMode)
        return super.bind()
    }

    /**
     * No parameter is read; the same instance is returned so calls can be chained.
     */
    override fun setParams(mainParams: MainState.MainParams): MainState {
        return this
    }

    override fun refresh() {
        if (isActive) bind()
    }

    /**
     * isActive is checked before super.unbind runs, so the processor and frame are removed only
     * while this mode was showing.
     */
    override fun unbind() {
        if (isActive) {
            cameraView.removeFrameProcessor(frameProcessor)
            findViewById<View>(R.id.main_select_area).visibility = View.GONE
        }
        super.unbind()
    }

    /**
     * Freezes currentRotation for the coming capture; ignored when another mode is active.
     */
    fun onStartTakePhoto() {
        if (isActive) {
            startTakePhoto = true
        }
    }

    override fun closeCamera() {
        super.closeCamera()
        if (isActive) {
            cameraView.removeFrameProcessor(frameProcessor)
        }
    }

    /**
     * The frame's bottom margin is set to the history view's peek height before it is shown.
     */
    override fun openCamera() {
        super.openCamera()
        if (isActive) {
            val mainSelectAreaFrameView = findViewById<NewSelectAreaFrameView>(R.id.main_select_area)
            val vhView = findViewById<VHView>(R.id.history)
            mainSelectAreaFrameView.setBottomMargin(vhView.peekHeight.toFloat())
            mainSelectAreaFrameView.visibility = View.VISIBLE
            cameraView.addFrameProcessor(frameProcessor)
        }
    }

    override fun onImageSaved(
        filePath: String?,
        success: Boolean,
        manual: Boolean,
        onOkInterface: MainCameraState.OnOkInterface
    ) {
        // isSelected marks the frame as busy; it is cleared on failure below or once cropping
        // ends.
        if (isActive) {
            val mainSelectAreaFrameView = findViewById<NewSelectAreaFrameView>(R.id.main_select_area)
            mainSelectAreaFrameView.isSelected = true
            startTakePhoto = false

            if (success) {
                val pointArray = arrayOf(Point(-1, -1), Point(-1, -1), Point(-1, -1), Point(-1, -1))
                // The default path becomes the current bitmap's path and its stored values are
                // reset before the original bitmap is read for cropping.
                CurrentBitmap.putPathAndRecycleBitmap(context, CurrentBitmap.getDefaultPath(context))
                CurrentBitmap.putValues(context, pointArray, 1f, 0, 0)
            } else {
                // Nothing was saved, so there is no picture to crop: the camera comes back instead,
                // posted to run after it is closed for this save.
                mainSelectAreaFrameView.isSelected = false
                cameraView.post { onOkInterface.onOk() }
                return
            }
            // rect is in cameraView pixels; finalRect receives the same area in original-bitmap
            // pixels.
            val rectFrame = mainSelectAreaFrameView.rect
            val finalRect = Rect()
            val originalSize = CurrentBitmap.getOriginalBitmapSize(context)
            // Map the selection from view coordinates to the original bitmap according to the frame rotation
            when (currentRotation) {
                // Axes are swapped: view height spans image width. Example: view 1080x1920, image
                // 4000x2250, both coefficients about 2.083; frame (100,200,500,800) gives left
                // 200*2.083=417, top (1080-500)*2.083=1208, right 800*2.083=1667, bottom
                // (1080-100)*2.083=2042.
                0 -> {
                    val widthCoefficient = originalSize.width.toFloat() / cameraView.height
                    val heightCoefficient = originalSize.height.toFloat() / cameraView.width
                    finalRect.left = (rectFrame.top * widthCoefficient).roundToInt()
                    finalRect.top = ((cameraView.width - rectFrame.right) * heightCoefficient).roundToInt()
                    finalRect.right = (rectFrame.bottom * widthCoefficient).roundToInt()
                    finalRect.bottom = ((cameraView.width - rectFrame.left) * heightCoefficient).roundToInt()
                }
                // Axes line up, so each edge is only scaled: frame left 100 with view width 1080
                // and image width 2250 gives 100*2.083=208.
                90 -> {
                    val widthCoefficient = originalSize.width.toFloat() / cameraView.width
                    val heightCoefficient = originalSize.height.toFloat() / cameraView.height
                    finalRect.left = (rectFrame.left * widthCoefficient).roundToInt()
                    finalRect.top = (rectFrame.top * heightCoefficient).roundToInt()
                    finalRect.right = (rectFrame.right * widthCoefficient).roundToInt()
                    finalRect.bottom = (rectFrame.bottom * heightCoefficient).roundToInt()
                }
                // Same scaling as 90 but both axes are mirrored, so each edge is measured from the
                // opposite view side, e.g. the new left comes from the old right.
                270 -> {
                    val widthCoefficient = originalSize.width.toFloat() / cameraView.width
                    val heightCoefficient = originalSize.height.toFloat() / cameraView.height
                    finalRect.left = ((cameraView.width - rectFrame.right) * widthCoefficient).roundToInt()
                    finalRect.top = ((cameraView.height - rectFrame.bottom) * heightCoefficient).roundToInt()
                    finalRect.right = ((cameraView.width - rectFrame.left) * widthCoefficient).roundToInt()
                    finalRect.bottom = ((cameraView.height - rectFrame.top) * heightCoefficient).roundToInt()
                }
                // Axes swapped as in 0 but in the other direction: image x runs from the view
                // bottom upward, image y from the view left.
                180 -> {
                    val widthCoefficient = originalSize.width.toFloat() / cameraView.height
                    val heightCoefficient = originalSize.height.toFloat() / cameraView.width
                    finalRect.left = ((cameraView.height - rectFrame.bottom) * widthCoefficient).roundToInt()
                    finalRect.top = (rectFrame.left * heightCoefficient).roundToInt()
                    finalRect.right = ((cameraView.height - rectFrame.top) * widthCoefficient).roundToInt()
                    finalRect.bottom = (rectFrame.right * heightCoefficient).roundToInt()
                }
            }
            // createBitmap needs finalRect to lie inside the original bitmap with positive width
            // and height. The crop and file write run off the UI thread.
            GlobalScope.launch {
                val croppedBitmap = Bitmap.createBitmap(
                    CurrentBitmap.getOriginalBitmap(context),
                    finalRect.left,
                    finalRect.top,
                    finalRect.width(),
                    finalRect.height()
                )
                Utils.saveBitmap(
                    croppedBitmap,
                    CurrentBitmap.getOcrTmpPath(context),
                    true
                )
                // Views and the next screen must be touched on the UI thread; the selection flag
                // is cleared only after details open and onOk runs.
                appCompatActivity.runOnUiThread {
                    MainStatesListPerformer.getMainStateList(context).openDetailsForObject()
                    onOkInterface.onOk()
                    mainSelectAreaFrameView.isSelected = false
                }
            }
        }
        // Reset also when inactive, so a capture started in this mode never leaves rotation
        // tracking frozen.
        startTakePhoto = false
    }

}
