/*
 * Photo editor screen that lets the user rotate, crop with a four-corner shape, and apply filters,
 * contrast and brightness to a stored photo. It keeps three bitmaps: originalBitmap is the full
 * photo shown while cropping, originalCroppedBitmap is the warped crop limited to 1000 pixels, and
 * currentBitmap is a mutable copy. drawBitmapWithEffects repaints currentBitmap from
 * originalCroppedBitmap through a colour matrix. Crop corners are kept in display coordinates:
 * they are rotated by the EXIF orientation on load and by each on-screen rotation, then turned
 * back in saveEffects. A first corner with x == -1 means no crop. saveEffects writes changes
 * through CurrentBitmap and sets RESULT_OK only when something changed.
 */
package peldatec.com.translatephoto.activities;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.exifinterface.media.ExifInterface;

import peldatec.com.iconview.IconView;
import peldatec.com.translatephoto.R;
import peldatec.com.translatephoto.customviews.BoundsView;
import peldatec.com.translatephoto.customviews.MagnifierView;
import peldatec.com.translatephoto.editorutils.ColorCorrectionMenu;
import peldatec.com.translatephoto.editorutils.CropMenu;
import peldatec.com.translatephoto.editorutils.Effects;
import peldatec.com.translatephoto.editorutils.ImageFilterMenu;
import peldatec.com.translatephoto.editorutils.RotateMenu;
import peldatec.com.translatephoto.interfaces.BoundsViewInterface;
import peldatec.com.translatephoto.interfaces.EditorMenuInterface;
import peldatec.com.translatephoto.utils.AlertUtils;
import peldatec.com.translatephoto.utils.CurrentBitmap;
import peldatec.com.translatephoto.utils.SharedPreferencesUtils;
import peldatec.com.translatephoto.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

public class EditorActivity extends AppCompatActivity implements EditorMenuInterface, View.OnClickListener, BoundsViewInterface {

    /**
     * The values identify which submenu is showing; onClick compares against currentSubmenuActive
     * so that re-tapping the active button does not rebuild its menu.
     */
    static final int SUBMENU_ROTATE=0,SUBMENU_COLOR_CORRECTION =1,SUBMENU_FILTER=2,SUBMENU_CROP =3;
    IconView rotateMenuButton,colorCorrectionMenuButton,filterMenuButton,cropMenuButton;
    Canvas canvas;
    RotateMenu rotateMenu;
    FrameLayout submenuContainer,editableContainer;
    ColorCorrectionMenu colorCorrectionMenu;
    ImageFilterMenu imageFilterMenu;
    CropMenu cropMenu;
    int currentSubmenuActive=SUBMENU_ROTATE;
    /**
     * Must be a mutable bitmap, because canvas draws into it; whenever it is replaced,
     * currentBitmapWasCreated must run to rebind canvas.
     */
    Bitmap currentBitmap;//bitmap using for effects
    Bitmap originalCroppedBitmap;
    Bitmap originalBitmap;//bitmap for rotating
    BoundsView boundsView;
    ImageView editableImage;
    int originalWidth,originalHeight;
    int defaultBrightness,currentBrightness;
    float defaultContrast,currentContrast;
    int defaultEffectType,currentEffectType;
    /**
     * Accumulated rotation in degrees; onRotate wraps it into (-360, 360) before each new step.
     */
    int currentRotation;
    /**
     * Four crop corners in the currently displayed orientation, or all (-1,-1) when no crop is
     * set.
     */
    Point[] currentPoints;
    ColorMatrix colorMatrix =new ColorMatrix();
    Paint paint;
    /**
     * Receives the nine values of the image view's 3x3 matrix; getScale reads index 0 for x scale
     * and index 4 for y scale.
     */
    float[] matrixValues;

    /**
     * This method recreates cropped bitmap from original bitmap with warp perspective.
     * Then it downscales it to 1000 pixels.
     */
    private void recreateOriginalCroppedBitmap() {

        // The warp always starts from the full originalBitmap, and the intermediate bitmap is
        // recycled by downscaleBitmap when it has to shrink.
        Bitmap bitmap=CurrentBitmap.warpPerspective(originalBitmap,currentPoints);
        originalCroppedBitmap =downscaleBitmap(bitmap,true);
    }

    /**
     * This method checks size of bitmap and if it too large it return scaled bitmap.
     * @param bitmap this is bitmap to downscale
     * @param recycle if we need to delete bitmap if return scaled
     * @return new scaled bitmap if bitmap is too large, otherwise same bitmap, or its mutable copy if not recycle
     */
    private Bitmap downscaleBitmap(Bitmap bitmap, boolean recycle) {
        // Example: 4000x3000 gives ratio 4.0 and a 1000x750 result, while 800x600 is left
        // unscaled.
        int maxSize=1000;
        int width=bitmap.getWidth();
        int height=bitmap.getHeight();
        int largestDimension = Math.max(width,height);
        if (largestDimension > maxSize) {
            float ratio=largestDimension/(float)maxSize;
            Bitmap newBitmap = Bitmap.createScaledBitmap(
                    bitmap,
                    Math.max(Math.round(width/ratio),1),
                    Math.max(Math.round(height/ratio),1),
                    true);
            if (recycle) bitmap.recycle();
            return newBitmap;
        }
        else return recycle?bitmap:bitmap.copy(bitmap.getConfig(),true);
    }

    /**
     * Recreates cropped bitmap for new bounds, and after removes bounds view
     * @param bounds cropped shape
     * @param currentPoints corners of cropped shape
     */
    @Override
    public void onBounds(Rect bounds, Point[] currentPoints) {
        this.currentPoints = currentPoints;
        // Both old bitmaps are recycled before being replaced. The new currentBitmap then needs a
        // new canvas, because the old canvas still points at the recycled one.
        this.currentBitmap.recycle();
        originalCroppedBitmap.recycle();
        recreateOriginalCroppedBitmap();
        currentBitmap=originalCroppedBitmap.copy(Bitmap.Config.ARGB_8888,true);
        currentBitmapWasCreated();
        // The new corners arrive in unrotated original-bitmap coordinates and are turned into the
        // view's current orientation. This happens after the crop bitmap has been built from the
        // unrotated corners.
        rotatePoints(this.currentPoints,(int)editableImage.getRotation());
        removeBounds();
    }

    @Override
    public void onBoundsError(boolean fatal) {
        // A fatal error marks the crop as cleared with the -1 sentinel and restores the uncropped
        // photo, downscaled, as the editing source.
        if(fatal){
            for(Point p:this.currentPoints){
                p.x=-1;
                p.y=-1;
            }
            currentBitmap.recycle();
            originalCroppedBitmap.recycle();
            originalCroppedBitmap =downscaleBitmap(originalBitmap,false);
            currentBitmap=originalCroppedBitmap.copy(Bitmap.Config.ARGB_8888,true);
            currentBitmapWasCreated();
        }
        removeBounds();
    }

    private void removeBounds() {
        editableContainer.removeView(boundsView);
        editableImage.setImageBitmap(currentBitmap);
        // Scale is recomputed after the bitmap swap, because getScale depends on the bitmap size
        // and the image matrix.
        float scale=getScale();
        editableImage.setScaleX(scale);
        editableImage.setScaleY(scale);
    }

    private void rotatePoints(Point[] newPoints, int rotation) {
        // Skips the no-crop sentinel so the -1 values survive rotation unchanged.
        if(newPoints[0].x==-1)return;
        // Java's remainder keeps the sign, so -90 stays -90 and 450 becomes 90; the cases below
        // therefore list both signs of each angle.
        rotation=rotation%360;
        int oldW,oldH;
        // Callers update currentRotation before calling, so oldW and oldH are the dimensions after
        // the turn. Example: an 800x600 photo rotated by 90 gives oldW=600, and corner (100,50)
        // becomes (550,100).
        if(currentRotation %180==0){
            oldW=originalWidth;
            oldH=originalHeight;
        }
        else{
            oldW=originalHeight;
            oldH=originalWidth;
        }
        switch (rotation){

            case 90:
            case -270:
                for(Point p:newPoints){
                    int newY=p.x;
                    int newX=oldW-p.y;
                    p.x=newX;
                    p.y=newY;
                }
                break;
            // A half turn mirrors both axes, so here oldW and oldH equal the original width and
            // height.
            case 180:
            case -180:
                for(Point p:newPoints){
                    p.x=oldW-p.x;
                    p.y=oldH-p.y;
                }
                break;
            case 270:
            case -90:
                for(Point p:newPoints){
                    int newX=p.y;
                    int newY=oldH-p.x;
                    p.x=newX;
                    p.y=newY;
                }
                break;
        }
    }

    /**
     * Prepares scale factor for image (if cropped image rotated and have horizontal orientation)
     * @return scale factor which keeps rotated bitmap in view
     */
    float getScale(){
        // At 0 or 180 degrees the bitmap already fits the unrotated view, so no extra scaling is
        // needed.
        if(currentRotation%180==0){
            //if rotated for 0 or 180
            return 1;
        }
        else{
            editableImage.getImageMatrix().getValues(matrixValues);
            float bitmapW,bitmapH,viewW,viewH;
            // The bitmap's on-screen size is its pixel size times the view's fit scale.
            bitmapW= currentBitmap.getWidth()*matrixValues[0];
            bitmapH= currentBitmap.getHeight()*matrixValues[4];
            // Twice the top padding is subtracted from both the view width and the view height.
            viewW=editableImage.getWidth()-(editableImage.getPaddingTop()*2);
            viewH=editableImage.getHeight()-(editableImage.getPaddingTop()*2);
            // Example: a 1000x1500 view with no padding and a 2000x1000 bitmap at fit scale 0.5
            // shows 1000x500. Width matches, so the result is min(1.5, 2.0)=1.5, and the 90-degree
            // image becomes 750x1500 and fits.
            if(Math.round(bitmapW)==viewW)
                return Math.min(viewH/viewW,viewW/bitmapH);
            else
                return Math.min(viewW/viewH,viewH/bitmapW);
        }
    }

    public void closeClickListener(View view) {
        finish();
    }

    @Override
    public void onClick(View view) {
        rotateMenuButton.setSelected(false);
        colorCorrectionMenuButton.setSelected(false);
        filterMenuButton.setSelected(false);
        cropMenuButton.setSelected(false);
        // Leaving the crop submenu commits the bounds first, so the crop is applied before the
        // next menu shows.
        if(boundsView.isAttachedToWindow()&&view.getId()!=R.id.cropMenuButton){
            //set crop bounds if not clicked crop menu button
            boundsView.sendResult(this);
        }
        // Any view id other than the three named buttons falls into the default branch, which
        // opens cropping.
        switch (view.getId()){
            case R.id.colorCorrectionMenuButton:
                if(currentSubmenuActive!=SUBMENU_COLOR_CORRECTION){
                    currentSubmenuActive=SUBMENU_COLOR_CORRECTION;
                    colorCorrectionMenu.show(this,submenuContainer);
                }
                colorCorrectionMenuButton.setSelected(true);
                break;
            case R.id.filterMenuButton:
                if(currentSubmenuActive!=SUBMENU_FILTER){
                    currentSubmenuActive=SUBMENU_FILTER;
                    imageFilterMenu.show(this,submenuContainer);
                }
                filterMenuButton.setSelected(true);
                break;
            case R.id.rotateMenuButton:
                if(currentSubmenuActive!=SUBMENU_ROTATE){
                    currentSubmenuActive=SUBMENU_ROTATE;
                    rotateMenu.show(this,submenuContainer);
                }
                rotateMenuButton.setSelected(true);
                break;
            default:
                if(currentSubmenuActive!=SUBMENU_CROP){
                    currentSubmenuActive= SUBMENU_CROP;
                    // Cropping edits corners on the whole photo, so the uncropped original
                    // replaces the effect bitmap until bounds are removed.
                    editableImage.setImageBitmap(originalBitmap);//set bitmap for working with bounds
                    float scale= getScale();
                    editableImage.setScaleX(scale);
                    editableImage.setScaleY(scale);
                    cropMenu.show(this,submenuContainer);
                    editableContainer.addView(boundsView);
                    // Existing corners are restored only when a crop exists; otherwise the bounds
                    // view keeps whatever position it has.
                    if(currentPoints[0].x!=-1)boundsView.setPoints(currentPoints);
                }
                cropMenuButton.setSelected(true);
        }
    }

    @Override
    public void onRotate(int rotation) {
        // Wrapping first and setting the view to that angle avoids long spins. Example: after
        // 270+90 the stored value 360 becomes 0, and the animation runs 0 to 90 instead of 360 to
        // 450.
        currentRotation%=360;
        editableImage.setRotation(currentRotation);
        currentRotation+=rotation;
        rotatePoints(currentPoints,rotation);
        float scale= getScale();
        //prepare animation
        PropertyValuesHolder propertyRotation = PropertyValuesHolder.ofFloat("rotation", currentRotation);
        PropertyValuesHolder propertyScaleX = PropertyValuesHolder.ofFloat("scaleX", scale);
        PropertyValuesHolder propertyScaleY = PropertyValuesHolder.ofFloat("scaleY", scale);
        //start animation
        ObjectAnimator.ofPropertyValuesHolder(editableImage,propertyRotation,propertyScaleX,propertyScaleY)
                .setDuration(200).start();
    }

    @Override
    public void onContrastChange(float contrast) {
        if(contrast!=currentContrast){
            currentContrast=contrast;
            drawBitmapWithEffects();
        }
    }

    @Override
    public void onBrightnessChange(int brightness) {
        if(brightness!=currentBrightness){
            currentBrightness=brightness;
            drawBitmapWithEffects();
        }
    }

    public void saveEffects(View view) {
        // Detaching the save button listener keeps a second tap from running the save twice.
        findViewById(R.id.saveButton).setOnClickListener(null);
        if(boundsView.isAttachedToWindow())boundsView.sendResult(this);
        boolean resultExist=false;
        // With a net rotation, the full photo is rotated and written back to the stored path. The
        // rotated cropped bitmap is stored too, so corners stay in the rotated frame and the EXIF
        // reversal is skipped.
        if(currentRotation %360!=0){
            resultExist=true;
            //rotate photo because it was rotated
            Matrix matrix=new Matrix();
            matrix.postRotate(currentRotation);
            Utils.saveBitmap(Bitmap.createBitmap(originalBitmap,0,0,originalBitmap.getWidth(),originalBitmap.getHeight(),matrix,false),
                    CurrentBitmap.getPath(getApplicationContext()),false);
            CurrentBitmap.putBitmap(this,
                    Bitmap.createBitmap(currentBitmap,0,0,currentBitmap.getWidth(),currentBitmap.getHeight(),matrix,false));//refresh cropped bitmap
            setResult(RESULT_OK);//photo was rotated
        }
        else{
            // Without rotation, the corners go back from display orientation to the file's stored
            // orientation, undoing the conversion made in onCreate.
            rotatePointsWithExif(currentPoints,false);//rotate points for current native orientation, exif
        }
        // Corners are put in a fixed order before the comparison, so the same shape given in
        // another order still counts as unchanged.
        currentPoints=sortPoints(currentPoints);
        // Any change to the corners, contrast, brightness or filter stores new values. If none
        // changed and there was no rotation, no result is set.
        if(!Arrays.equals(currentPoints, CurrentBitmap.getPoints(this))
                ||(currentContrast !=defaultContrast)
                ||(currentBrightness!=defaultBrightness)
                ||(currentEffectType!=defaultEffectType)){
            CurrentBitmap.putValues(this,currentPoints,currentContrast,currentBrightness,currentEffectType);
            // After a rotation the rotated bitmap was already stored above, so the unrotated
            // currentBitmap must not overwrite it.
            if(!resultExist)CurrentBitmap.putBitmap(this,this.currentBitmap);//put new cropped bitmap
            setResult(RESULT_OK);
        }
        finish();
    }

    /**
     * rotate or reverse rotate points according to exif orientation of the photo
     * @param points cropped shape points
     * @param rotate rotate or reverse rotate
     */
    private void rotatePointsWithExif(Point[] points, boolean rotate) {
        // Nothing happens for the no-crop sentinel.
        if(points[0].x==-1)return;
        String path= CurrentBitmap.getPath(this);
        ExifInterface exifInterface=null;
        int exifOrientation=0;
        // If EXIF cannot be read, the exception is swallowed and exifOrientation stays 0, so no
        // case below matches and the points stay unchanged.
        try {
            exifInterface=new ExifInterface(path);
            exifOrientation= CurrentBitmap.getExifRotation(exifInterface);
        } catch (Exception e) {
        }
        BitmapFactory.Options options=new BitmapFactory.Options();
        // Only the header is decoded, giving the stored pixel width and height without loading the
        // image.
        options.inJustDecodeBounds=true;
        BitmapFactory.decodeFile(path,options);
        switch (exifOrientation){
            // Example for a 4000x3000 file: rotate maps (100,50) to (3000-50, 100) = (2950,100),
            // and the reverse branch maps (2950,100) back to (100, 3000-2950) = (100,50).
            case 90:
                for(Point p:points){
                    if(rotate){
                        int newY=p.x;
                        int newX=options.outHeight -p.y;
                        p.x=newX;
                        p.y=newY;
                    }
                    else {
                        int newX=p.y;
                        int newY=options.outHeight -p.x;
                        p.y=newY;
                        p.x=newX;
                    }
                }
                break;
            // A half turn is its own inverse, so the rotate flag does not matter here.
            case 180:
                for(Point p:points){
                    p.x=options.outWidth-p.x;
                    p.y=options.outHeight-p.y;
                }
                break;
            case 270:
                for(Point p:points){
                    if(rotate){
                        int newX=p.y;
                        int newY=options.outWidth-p.x;
                        p.x=newX;
                        p.y=newY;
                    }
                    else {
                        int newY=p.x;
                        int newX=options.outWidth-p.y;
                        p.y=newY;
                        p.x=newX;
                    }
                }
                break;
        }
    }


    /**
     * This method sorting corners of crop shape to top left, top right, bottom right, bottom left.
     * @param points corners of cropped shape
     * @return new sorted array with corners of cropped shape
     */
    private Point[] sortPoints(Point[] points) {
        ArrayList<Point> list=new ArrayList<>(Arrays.asList(points));
        Point[] pointsArray=new Point[]{null,null,null,null};
        // The smallest x+y is the top-left corner and the largest x+y is the bottom-right corner.
        Comparator<Point> angleComparator=(p0,p1)-> Double.compare(p0.x+p0.y,p1.x+p1.y);
        pointsArray[0]=Collections.min(list,angleComparator);
        pointsArray[2]=Collections.max(list,angleComparator);
        // The smallest y-x is the top-right corner and the largest y-x is the bottom-left.
        // Example: the square (0,0),(10,0),(10,10),(0,10) gives y-x values 0,-10,0,10.
        angleComparator=(p0,p1)-> Double.compare(p0.y-p0.x,p1.y-p1.x);
        pointsArray[1]=Collections.min(list,angleComparator);
        pointsArray[3]=Collections.max(list,angleComparator);
        // The returned array holds the same Point objects as the input. With a strongly skewed
        // shape, one point can fill two slots.
        return pointsArray;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);
        rotateMenuButton=findViewById(R.id.rotateMenuButton);
        colorCorrectionMenuButton=findViewById(R.id.colorCorrectionMenuButton);
        filterMenuButton=findViewById(R.id.filterMenuButton);
        cropMenuButton=findViewById(R.id.cropMenuButton);
        submenuContainer=findViewById(R.id.submenuContainer);
        editableImage=findViewById(R.id.editableImage);
        editableContainer=findViewById(R.id.editableContainer);
        rotateMenu = new RotateMenu(this);
        colorCorrectionMenu = new ColorCorrectionMenu(this);
        imageFilterMenu = new ImageFilterMenu(this);
        cropMenu = new CropMenu(this);
        boundsView=new BoundsView(this);
        boundsView.setImageView(editableImage);
        if(SharedPreferencesUtils.getInstance(this).getBoolean("magnifier", true)){
            //if magnifier enable in preferences
            boundsView.setMagnifier((MagnifierView) findViewById(R.id.magnifier));
        }
        rotateMenuButton.setOnClickListener(this);
        colorCorrectionMenuButton.setOnClickListener(this);
        filterMenuButton.setOnClickListener(this);
        cropMenuButton.setOnClickListener(this);

        originalBitmap= CurrentBitmap.getOriginalBitmap(this);
        originalCroppedBitmap= CurrentBitmap.getCroppedBitmap(this,false);
        //create current bitmap
        currentBitmap= CurrentBitmap.getCroppedBitmap(this,true)
                .copy(Bitmap.Config.ARGB_8888, true);
        canvas=new Canvas(currentBitmap);
        editableImage.setImageBitmap(currentBitmap);
        // The original size is captured once for rotatePoints, which always measures from the
        // unrotated photo.
        originalWidth=originalBitmap.getWidth();
        originalHeight=originalBitmap.getHeight();
        paint=new Paint(Paint.ANTI_ALIAS_FLAG);
        matrixValues=new float[9];
        rotateMenu.show(this,submenuContainer);
        rotateMenuButton.setSelected(true);

        // Defaults keep the loaded values so saveEffects can tell whether anything changed.
        currentBrightness=defaultBrightness= CurrentBitmap.getBrightness(this);
        currentContrast=defaultContrast= CurrentBitmap.getContrast(this);
        colorCorrectionMenu.setInitialData(defaultContrast,defaultBrightness);

        currentEffectType=defaultEffectType= CurrentBitmap.getEffectType(this);
        currentPoints= CurrentBitmap.getPoints(this);
        // Stored corners are in the file's orientation and are converted to display orientation,
        // matching the displayed bitmap.
        rotatePointsWithExif(currentPoints,true);
    }

    @Override
    public void onFilterChange(int effectType) {
        if(currentEffectType!=effectType){
            currentEffectType=effectType;
            drawBitmapWithEffects();
        }
    }

    /**
     * This method draw cropped bitmap on canvas with prepared filter and contrast, brightness.
     * Then it invalidates editable image view to refresh it
     */
    void drawBitmapWithEffects() {
        // The colour matrix is rebuilt from all three current settings on every change, so each
        // draw starts from originalCroppedBitmap rather than stacking effects.
        colorMatrix.set(Effects.getColorMatrixValues(currentEffectType, currentContrast, currentBrightness));
        ColorMatrixColorFilter colorFilter= new ColorMatrixColorFilter(colorMatrix);
        paint.setColorFilter(colorFilter);
        canvas.drawBitmap(originalCroppedBitmap,0,0,paint);
        // The view already holds currentBitmap, so invalidating it is enough to show the new
        // pixels.
        editableImage.invalidate();
    }

    /**
     * This method creates canvas for current bitmap after it was created.
     * Then it draw bitmap with effects and refresh image view.
     */
    void currentBitmapWasCreated() {
        canvas=new Canvas(currentBitmap);
        drawBitmapWithEffects();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AlertUtils.dismissAlerts();
    }

    @Override
    public void onResetBoundsPosition() {
        boundsView.resetToLimits();
    }

    @Override
    public void onRestoreLastBoundsPosition() {
        // Stored corners need the same two steps as on load: first EXIF orientation, then the
        // view's current rotation.
        Point[] points= CurrentBitmap.getPoints(this);
        if(points[0].x==-1)
            boundsView.resetToLimits();
        else{
            rotatePointsWithExif(points,true);
            rotatePoints(points,(int)editableImage.getRotation());
            boundsView.setPoints(points);
        }
    }
}
