/*
 * Runs the crop step of the main screen: bind closes the camera, shows the crop view and wires the
 * bottom bar's translate, edit and share buttons. Translate asks the bounds view to report back to
 * this object, so onBounds or onBoundsError cuts the chosen area out of the current bitmap and
 * saves it to the OCR temp path. An OCR check then opens details or the subscription banner. The
 * isActive flag, set in bind and cleared in unbind, gates the tries counter updates, and unbind
 * restores the lifecycle that bind removed.
 */
package peldatec.com.translatephoto.mainActivityStates;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.attribute.udbclient.AUDBClient;

import peldatec.com.translatephoto.R;
import peldatec.com.translatephoto.activities.EditorActivity;
import peldatec.com.translatephoto.customviews.CropView;
import peldatec.com.translatephoto.customviews.VHView;
import peldatec.com.translatephoto.interfaces.BoundsViewInterface;
import peldatec.com.translatephoto.interfaces.OnBackPressedInterface;
import peldatec.com.translatephoto.mainActivityStates.abstractStructures.MainState;
import peldatec.com.translatephoto.mainActivityStates.abstractStructures.MainStatesListPerformer;
import peldatec.com.translatephoto.newbottombar.BottomBarStates;
import peldatec.com.translatephoto.newbottombar.NewBottomBar;
import peldatec.com.translatephoto.utils.AlertUtils;
import peldatec.com.translatephoto.utils.CurrentBitmap;
import peldatec.com.translatephoto.utils.DButils.TranslateDB;
import peldatec.com.translatephoto.utils.SharedPreferencesUtils;
import peldatec.com.translatephoto.utils.SnackUtils;
import peldatec.com.translatephoto.utils.Utils;
import peldatec.com.translatephoto.utils.translateUtils.NewOcrTranslateUtils;

/**
 * The crop state of MainActivity.
 * Shows the {@link CropView} with its bounds polygon above the history {@link VHView}
 * and switches the {@link NewBottomBar} to crop mode, from which the cropped area
 * can be translated, edited or shared.
 */
public class MainCrop extends MainState implements OnBackPressedInterface, BoundsViewInterface {

    /**
     * True between bind and unbind; updateUI, clientDidConsumeAmount and onBack all branch on it.
     */
    private boolean isActive;
    private final CropView cropView;

    public MainCrop(MainMethodsInterface methodsInterface) {
        super(methodsInterface);
        cropView = findViewById(R.id.main_crop);
        // Hidden at construction, so the crop view appears only once bind runs.
        cropView.hide(false);
    }

    private void closeCrop(){
        // Leaving crop mode goes through the shared state list, which is how performBack exits
        // this state.
        MainStatesListPerformer.getMainStateList(getContext()).deactivateCrop();
    }

    @Override
    public MainState bind() {
        // The camera is shut before the crop view shows, and unbind calls addLifecycle to undo the
        // lifecycle removal.
        MainStatesListPerformer.getMainStateList(getContext()).closeCameraAndRemoveLifecycle();
        VHView history = findViewById(R.id.history);

        cropView.show(history.getPeekHeight());
        isActive = true;

        NewBottomBar bottomBar = findViewById(R.id.bottom_bar);
        bottomBar.setMode(BottomBarStates.CropMode);
        // Nothing is cropped here: sendResult reports back through onBounds or onBoundsError on
        // this object.
        bottomBar.findViewById(R.id.new_crop_translate).setOnClickListener(view-> cropView.getBoundsView().sendResult(this));
        View edit = bottomBar.findViewById(R.id.new_edit);
        edit.setOnClickListener(view->{
            Intent intent = new Intent(getContext(), EditorActivity.class);
            // CLEAR_TOP together with SINGLE_TOP reuses an EditorActivity already on the back
            // stack instead of stacking a new one; 297 is the request code that comes back with
            // the result.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            getAppCompatActivity().startActivityForResult(intent, 297);
        });
        ImageView share = bottomBar.findViewById(R.id.new_share);
        share.setOnClickListener(view-> {
            // The shared record carries only the default bitmap path.
            TranslateDB data = new TranslateDB();
            data.setFilePath(CurrentBitmap.getDefaultPath(getContext()));
            SnackUtils.share((ViewGroup) (((AppCompatActivity)getContext())
                    .findViewById(android.R.id.content)), getContext(), data, getLifecycleOwner(), true, true);
        });
        // This call comes after isActive is set, because updateUI returns early otherwise.
        updateUI(getBillingRepository().isPremiumVersion());
        return this;
    }

    public void clientDidConsumeAmount(int amount) {
        // Only a positive consumed amount refreshes the counter, and only while this state is
        // active.
        if (!isActive) return;
        if (amount > 0){
            updateUI(getBillingRepository().isPremiumVersion());
        }
    }

    public CropView getCropView() {
        return cropView;
    }

    @Override
    public int onBack() {
        return isActive ? OnBackPressedInterface.PERFORM_BACK :
                //While active, the back event is handled by performBack()
                OnBackPressedInterface.CLOSE_V_H_VIEW ;
                //Otherwise the VHView is closed
    }

    @Override
    public void onBounds(Rect boundsRect, Point[] polygon) {
        Bitmap sourceBitmap = CurrentBitmap.getCroppedBitmap(getContext(), true);
        // Cuts the polygon's bounding rectangle out of the cropped bitmap; createBitmap throws
        // IllegalArgumentException if the rectangle reaches outside that bitmap.
        Bitmap resultBitmap = Bitmap.createBitmap(sourceBitmap, boundsRect.left, boundsRect.top,
                boundsRect.width(), boundsRect.height());
        Canvas canvas = new Canvas(resultBitmap);
        Path path = new Path();
        // Points are shifted by the rectangle's top-left into the cut bitmap's coordinates. For
        // example, a corner at (150, 220) with left 100 and top 200 becomes (50, 20). Exactly four
        // points are read.
        path.moveTo(polygon[0].x - boundsRect.left, polygon[0].y - boundsRect.top);
        path.lineTo(polygon[1].x - boundsRect.left, polygon[1].y - boundsRect.top);
        path.lineTo(polygon[2].x - boundsRect.left, polygon[2].y - boundsRect.top);
        path.lineTo(polygon[3].x - boundsRect.left, polygon[3].y - boundsRect.top);
        path.close();

        Path rectPath = new Path();
        rectPath.addRect(0,0, boundsRect.width(), boundsRect.height(), Path.Direction.CCW);
        // Under the default WINDING fill, the inside of the quadrilateral is left out of this
        // combined path only when its points run clockwise, opposite the CCW rectangle, so that
        // the winding numbers cancel there.
        rectPath.addPath(path);

        Paint clearPaint = new Paint();
        // CLEAR mode makes every pixel the path covers fully transparent.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        canvas.drawPath(rectPath, clearPaint);

        // The file is saved before the OCR check, so it exists whichever way the check goes.
        Utils.saveBitmap(resultBitmap,CurrentBitmap.getOcrTmpPath(getContext()), true);

        NewOcrTranslateUtils.Companion.canOcr(getContext(), canOcr -> {
            if (canOcr){
                // This path passes false to openDetails, while MainSnapMode passes true.
                MainStatesListPerformer.getMainStateList(getContext()).openDetails(false);
            }else {
                 openSubscriptionBannerByOCR();
            }
        }, getBillingRepository());
    }

    @Override
    public void onBoundsError(boolean coreError) {
        if (coreError){
            // On a core error the whole cropped bitmap is saved without any mask, and the same OCR
            // check follows.
            Utils.saveBitmap(Bitmap.createBitmap(CurrentBitmap.getCroppedBitmap(getContext(),true)),
                    CurrentBitmap.getOcrTmpPath(getContext()), true);
            NewOcrTranslateUtils.Companion.canOcr(getContext(), canOcr -> {
                if (canOcr){
                    MainStatesListPerformer.getMainStateList(getContext()).openDetails(false);
                }else {
                    openSubscriptionBannerByOCR();
                }
            }, getBillingRepository());

        }else {
            // Otherwise the frame is rejected: the user is told, the bounds view is set back to
            // enabled and the lock overlay is hidden so another attempt can be made.
            AlertUtils.showInfoAlert(getContext(), getContext().getString(R.string.invalided_crop_frame_area), getContext().getString(R.string.ok));
            cropView.getBoundsView().setEnable(true);
            findViewById(R.id.lock_container).setVisibility(View.GONE);
        }
    }

    @Override
    public void performBack(int backType) {
        closeCrop();
    }

    @Override
    public void refresh() {
        // Reapplies the colour and the magnifier setting, then invalidate forces a redraw with
        // them.
        cropView.getBoundsView().setColor();
        cropView.getBoundsView().setMagnifier(cropView.magnifierIfOn());
        cropView.getBoundsView().invalidate();
    }

    @Override
    public MainState setParams(MainParams mainParams) {
        return this;
    }

    @Override
    public void unbind() {
        // Cleared first, so any updateUI or consumption callback that comes later does nothing.
        isActive = false;
        cropView.hide(true);
        MainStatesListPerformer.getMainStateList(getContext()).addLifecycle();
    }

    public void updateUI(boolean isPremium) {
        if (!isActive) return;

        boolean libraryReady = AUDBClient.Instance().GetLibraryIsReady();
        NewBottomBar bottomBar = findViewById(R.id.bottom_bar);
        if (isPremium){
            bottomBar.setTriesVisibility(View.GONE);
        }else if (libraryReady){
            int audbAmount = AUDBClient.Instance().GetAmount();
            bottomBar.setTriesCount(audbAmount);
        }else {
            int localAtteptAmount = SharedPreferencesUtils.getInstance(getContext())
                    .getInt("scanAttempts_key", 5);
            bottomBar.setTriesCount(localAtteptAmount);
        }
    }
}
