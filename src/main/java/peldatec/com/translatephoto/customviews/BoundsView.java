/*
 * Draws a four-corner selection polygon over an ImageView and lets the user drag single corners or
 * the whole polygon inside a limit rectangle that matches the image's on-screen bounds. The limits
 * are computed from the image matrix, padding, view scale and rotation in imageWasUpdated, which
 * must run before touch or drawing use the corners. Each touch mutates the shared points array,
 * and each redraw rebuilds the path from it. sendResult undoes rotation and scale, maps the
 * corners into bitmap pixels, and reports them through BoundsViewInterface. An optional
 * MagnifierView receives a rotated bitmap copy and finger positions while a corner is dragged.
 */
package peldatec.com.translatephoto.customviews;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import peldatec.com.translatephoto.interfaces.BoundsViewInterface;
import peldatec.com.translatephoto.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

public class BoundsView extends View implements View.OnTouchListener {
	static final float DENSITY = Resources.getSystem().getDisplayMetrics().density;
	/**
	 * One density-independent pixel rounded to whole pixels, used as the border stroke width.
	 */
	static final int STROKE_WIDTH = Math.round(DENSITY);

	boolean isEnabled = true;
	ImageView imageView;
	Bitmap imageBitmap;
	Path path, externalPath;
	Paint borderPaint, cornerPaint, backgroundPaint, errorPaint;
	float cornerRadius, touchCornerRadius;
	MagnifierView magnifierView;
	Rect limitRect;
	/**
	 * Corners start as nulls and are only created by updateBounds or resetToLimits. updateBounds
	 * orders them top-left, top-right, bottom-right, bottom-left.
	 */
	Point[] points = new Point[4];
	/**
	 * Index of the dragged corner, or -1 while the whole polygon is being moved.
	 */
	int currentCorner;
	/**
	 * deltaX/deltaY hold the finger's offset from the grabbed corner so the corner does not jump
	 * under the finger. lastX/lastY hold the previous finger position during a polygon drag.
	 */
	float deltaX, deltaY, lastX, lastY;
	boolean isActive, isPathConvex;
	/**
	 * Indices into a point array of its extreme corners, filled by findPolygonMargins.
	 */
	int leftPointIndex, topPointIndex, rightPointIndex, bottomPointIndex;

	public BoundsView(Context context) {
		super(context);
		init();
	}

	public BoundsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * Makes float copies so that rotation and scaling in sendResult can mutate them without
	 * touching the on-screen corners.
	 */
	private PointF[] createPointsFByPoints(Point[] points) {
		PointF[] nPoints = new PointF[points.length];
		for (int i = 0; i < points.length; i++) {
			nPoints[i] = new PointF(points[i].x, points[i].y);
		}
		return nPoints;
	}

	/**
	 * Even-odd ray casting: each polygon edge that crosses the point's row to its right flips the
	 * result. The first condition ensures the two y values differ, so the integer division never
	 * divides by zero.
	 */
	private boolean isTouchInside(int x, int y) {
		boolean isInside = false;
		for (int i = 0, j = points.length - 1; i < points.length; j = i++) {
			if (((points[i].y > y) != (points[j].y > y)) &&
				(x < (points[j].x - points[i].x) * (y - points[i].y) / (points[j].y - points[i].y) + points[i].x))
				isInside = !isInside;
		}
		return isInside;
	}

	/**
	 * Переведет параметры PointF в Point, с обеъктом возвращаемым этим методом
	 * дальше можно работать для поиска крайних точек и т. д.
	 *
	 * @param points массив точек PointF
	 * @return массив сконвертированных точек PointF в Point
	 */
	static Point[] pointsFToPoints(PointF[] points) {
		// Math.round sends halves upward, so 2.5 becomes 3 and -2.5 becomes -2.
		Point[] nPoints = new Point[points.length];
		for (int i = 0; i < points.length; i++) {
			nPoints[i] = new Point(Math.round(points[i].x), Math.round(points[i].y));
		}
		return nPoints;
	}

	/**
	 * Отсортировать массив из четырёх точек в массив, состоящий из: левая верхняя,
	 * правая верхняя, правая нижняя и левая нижняя по порядку
	 *
	 * @param pointsF Ссылка на массив из четырёх точек
	 * @return массив с порядком: левая верхняя, правая верхняя, правая нижняя и левая нижняя точки
	 */
	private PointF[] sortPoints(PointF[] pointsF) {
		ArrayList<PointF> points = new ArrayList<>(Arrays.asList(pointsF));
		PointF[] roundedPointsF = new PointF[]{null, null, null, null};

		// The smallest x+y is the top-left corner and the largest is bottom-right. The smallest
		// y-x is top-right and the largest is bottom-left. One point can win two slots if the
		// quadrilateral is strongly skewed.
		Comparator<PointF> comparatorPlus = (o1, o2) -> Double.compare(o1.y + o1.x, o2.y + o2.x);
		Comparator<PointF> comparatorMinus = (o1, o2) -> Double.compare(o1.y - o1.x, o2.y - o2.x);

		roundedPointsF[0] = Collections.min(points, comparatorPlus);
		roundedPointsF[2] = Collections.max(points, comparatorPlus);
		roundedPointsF[1] = Collections.min(points, comparatorMinus);
		roundedPointsF[3] = Collections.max(points, comparatorMinus);

		return roundedPointsF;
	}

	/**
	 * Expects exactly four non-null points and replaces whatever the path held before.
	 */
	void completePolygonPath(Path path, Point[] points) {
		path.reset();
		path.moveTo(points[0].x, points[0].y);
		path.lineTo(points[1].x, points[1].y);
		path.lineTo(points[2].x, points[2].y);
		path.lineTo(points[3].x, points[3].y);
		path.close();
	}

	/**
	 * Найти самые дальние точки полигона, служит для определения границ перемещения
	 * полигона по растру
	 *
	 * @param points массив точек полигона
	 */
	void findPolygonMargins(Point[] points) {
		// Ties keep the lowest index, because only strictly smaller or larger values replace the
		// current extreme.
		leftPointIndex = topPointIndex = rightPointIndex = bottomPointIndex = 0;

		for (int i = 1; i < points.length; i++) {
			if (points[i].x < points[leftPointIndex].x) leftPointIndex = i;
			if (points[i].x > points[rightPointIndex].x) rightPointIndex = i;
			if (points[i].y < points[topPointIndex].y) topPointIndex = i;
			if (points[i].y > points[bottomPointIndex].y) bottomPointIndex = i;
		}
	}

	/**
	 * Recomputes the limit rectangle from the ImageView's current matrix, padding, scale and
	 * rotation. It then either resets the selection or rescales it proportionally into the new
	 * limits. The drawable must be a BitmapDrawable, or the cast fails.
	 */
	public void imageWasUpdated(boolean isResetBounds) {
		if (imageView == null) return;

		imageBitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
		float[] f = new float[9];
		imageView.getImageMatrix().getValues(f);
		// The ImageView's top margin doubles as the corner circle radius. It is also added to
		// every edge below, since the view is offset from the image by that margin.
		cornerRadius = ((FrameLayout.LayoutParams) imageView.getLayoutParams()).topMargin;
		// Touches up to three radii from a corner grab it, for example 30 px for a radius of 10.
		touchCornerRadius = cornerRadius * 3;
		int borderIndent = imageView.getPaddingTop();
		float imageScaleX = imageView.getScaleX();
		float imageScaleY = imageView.getScaleY();
		// The view scale grows the drawn image around its center, so each side moves out by half
		// the extra size of the drawn image, which lies inside the padding on both sides. Example:
		// scale 1.5, width 1000, no padding, translation 100 gives (0.5 × 800) / 2 = 200 pixels per side.
		float deltaScaleX = (imageScaleX - 1) * (imageView.getWidth() - borderIndent * 2 - f[2] * 2) / 2.0f;
		float deltaScaleY = (imageScaleY - 1) * (imageView.getHeight() - borderIndent * 2 - f[5] * 2) / 2.0f;
		// f[2] and f[5] are the matrix translations, which equal the blank space between the view
		// edge and the fitted image.
		float left = f[2] - deltaScaleX + cornerRadius + borderIndent;
		float top = f[5] - deltaScaleY + cornerRadius + borderIndent;
		// The right and bottom edges mirror the left and top offsets, measured from the far side
		// of the ImageView.
		float right = imageView.getWidth() - borderIndent - f[2] + deltaScaleX + cornerRadius;
		float bottom = imageView.getHeight() - borderIndent - f[5] + deltaScaleY + cornerRadius;
		Bitmap newBitmap = null;

		// при повороте на 90° ширина и высота границ меняются местами относительно центра
		if (imageView.getRotation() % 180 != 0) {
			// Example: left 0, right 200, top 0, bottom 100 gives a centre of (100, 50). The new
			// top is -50, bottom 150, left 50 and right 150.
			float centerX = (left + right) / 2.0f;
			float centerY = (top + bottom) / 2.0f;
			float diameterY = centerY - top;
			top = centerY - (centerX - left);
			bottom = centerY + (centerX - left);
			left = centerX - diameterY;
			right = centerX + diameterY;
			if (magnifierView != null) {
				Matrix matrix = new Matrix();
				matrix.postRotate(imageView.getRotation());
				// The magnifier gets a bitmap rotated like the view, so its content lines up with
				// what the user sees.
				newBitmap = Bitmap.createBitmap(imageBitmap, 0, 0, imageBitmap.getWidth(), imageBitmap.getHeight(), matrix, true);
			}
		} else if (magnifierView != null) newBitmap = imageBitmap.copy(Bitmap.Config.ARGB_8888, true);

		// isResetBounds is tested first. On the first call the corners are still null, and
		// isFullSelected would dereference them.
		if (isResetBounds || isFullSelected()) updateBounds(Math.round(left), Math.round(top), Math.round(right), Math.round(bottom));
		else updateBoundsWithSaveSelectedRect(Math.round(left), Math.round(top), Math.round(right), Math.round(bottom));
		// The ratios convert bitmap pixels to limit-rectangle pixels, giving the magnifier the
		// displayed scale of the image.
		if (newBitmap != null) magnifierView.setBitmap(newBitmap, (float) limitRect.width() / newBitmap.getWidth(), (float) limitRect.height() / newBitmap.getHeight());

		invalidate();
	}

	void init() {
		limitRect = new Rect();
		path = new Path();
		externalPath = new Path();

		borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(STROKE_WIDTH);

		backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		backgroundPaint.setColor(Color.argb(50, 0, 0, 0));

		errorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		errorPaint.setColor(Color.argb(50, 255, 0, 0));

		cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

		setColor();
	}

	/**
	 * Rebuilds the shared path from the corners as a side effect, so callers get a fresh path
	 * afterwards.
	 */
	boolean isFullSelected() {
		completePolygonPath(path, points);
		// isRect only tells that the path is a rectangle and gives its bounds, which must be the limits.
		RectF selected = new RectF();
		return path.isRect(selected) && selected.equals(new RectF(limitRect));
	}

	boolean isTouchCorner(float x, float y) {
		double minLength = Math.sqrt(Math.pow(points[0].x - x, 2) + Math.pow(points[0].y - y, 2));
		int minIndex = 0;

		for (int i = 1; i < points.length; i++) {
			double length = Math.sqrt(Math.pow(points[i].x - x, 2) + Math.pow(points[i].y - y, 2));
			if (length < minLength) {
				minLength = length;
				minIndex = i;
			}
		}

		// Only the nearest corner is considered, so when two corners overlap the lower index wins
		// the tie.
		if (minLength <= touchCornerRadius) {
			currentCorner = minIndex;
			return true;
		}
		return false;
	}

	/**
	 * Clamps only toward the side the point is moving. For example, x = 350 with the corner at 290
	 * and a limit right of 300 stores 300.
	 */
	void moveCorner(float x, float y) {
		if (points[currentCorner].x < x) points[currentCorner].x = Math.min(Math.round(x), limitRect.right);
		else points[currentCorner].x = Math.max(Math.round(x), limitRect.left);
		if (points[currentCorner].y < y) points[currentCorner].y = Math.min(Math.round(y), limitRect.bottom);
		else points[currentCorner].y = Math.max(Math.round(y), limitRect.top);
	}

	void movePolygon(float x, float y) {
		float requiredDeltaX = x - lastX;
		float requiredDeltaY = y - lastY;
		float deltaX;
		float deltaY;
		lastX = x;
		lastY = y;

		// The step is shortened so the extreme corner stops at the limit. For example, a right
		// corner at 290, a limit of 300 and a required +25 move by 10. lastX has already advanced
		// by the full 25, so moving back responds at once.
		if (requiredDeltaX > 0) deltaX = Math.min(limitRect.right - points[rightPointIndex].x, requiredDeltaX);
		else deltaX = Math.max(limitRect.left - points[leftPointIndex].x, requiredDeltaX);
		if (deltaX != 0) {
			// The cast truncates fractional deltas toward zero. The four corners shift by the same
			// integer, so their shape and the extreme indices stay valid for the rest of the drag.
			points[0].x = (int) (points[0].x + deltaX);
			points[1].x = (int) (points[1].x + deltaX);
			points[2].x = (int) (points[2].x + deltaX);
			points[3].x = (int) (points[3].x + deltaX);
		}

		if (requiredDeltaY > 0) deltaY = Math.min(limitRect.bottom - points[bottomPointIndex].y, requiredDeltaY);
		else deltaY = Math.max(limitRect.top - points[topPointIndex].y, requiredDeltaY);
		if (deltaY != 0) {
			points[0].y = (int) (points[0].y + deltaY);
			points[1].y = (int) (points[1].y + deltaY);
			points[2].y = (int) (points[2].y + deltaY);
			points[3].y = (int) (points[3].y + deltaY);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (imageView != null) {
			imageWasUpdated(true);
			// The touch listener is only installed once an ImageView exists, so no touches are
			// handled before limits are known.
			setOnTouchListener(this);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (imageView == null) return;

		// Convexity is recorded on each draw, and sendResult relies on that stored value.
		completePolygonPath(path, points);
		isPathConvex = path.isConvex();
		externalPath.reset();
		// The even-odd fill of the limit rectangle plus the polygon dims only the area outside the
		// selection.
		externalPath.addRect(limitRect.left, limitRect.top, limitRect.right, limitRect.bottom, Path.Direction.CCW);
		externalPath.addPath(path);
		externalPath.setFillType(Path.FillType.EVEN_ODD);
		canvas.drawPath(externalPath, backgroundPaint);
		if (!isPathConvex) canvas.drawPath(path, errorPaint);
		canvas.drawPath(path, borderPaint);
		if (isEnabled) {
			canvas.drawCircle(points[0].x, points[0].y, cornerRadius, cornerPaint);
			canvas.drawCircle(points[1].x, points[1].y, cornerRadius, cornerPaint);
			canvas.drawCircle(points[2].x, points[2].y, cornerRadius, cornerPaint);
			canvas.drawCircle(points[3].x, points[3].y, cornerRadius, cornerPaint);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Disabled touches are still consumed, so they do not reach views underneath.
		if (!isEnabled) return true;

		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				float downX = event.getX();
				float downY = event.getY();
				isActive = true;
				if (isTouchCorner(downX, downY)) {
					deltaX = downX - points[currentCorner].x;
					deltaY = downY - points[currentCorner].y;
					if (magnifierView != null) {
						// Magnifier coordinates are given relative to the limit rectangle's
						// top-left corner, which is where the image starts on screen.
						magnifierView.showMagnifier(
							event.getRawX(), event.getRawY(),
							points[currentCorner].x - limitRect.left,
							points[currentCorner].y - limitRect.top);
					}
				} else if (isTouchInside(Math.round(downX), Math.round(downY))) {
					// A press inside the polygon but away from every corner starts a whole-polygon
					// drag. The extremes are captured once here for movePolygon.
					currentCorner = -1;
					deltaX = 0;
					deltaY = 0;
					lastX = downX;
					lastY = downY;
					findPolygonMargins(points);
				} else isActive = false;
				break;
			case MotionEvent.ACTION_MOVE:
				if (isActive) {
					float moveX = event.getX() - deltaX;
					float moveY = event.getY() - deltaY;

					if (currentCorner != -1) {
						moveCorner(moveX, moveY);
						if (magnifierView != null) {
							magnifierView.drawMagnifier(
								event.getRawX(), event.getRawY(),
								points[currentCorner].x - limitRect.left,
								points[currentCorner].y - limitRect.top);
						}
					} else movePolygon(moveX, moveY);
				}
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				invalidate();
				isActive = false;
				if (magnifierView != null) magnifierView.hideMagnifier();
				break;
		}

		// Redraws after every event that keeps a drag alive. A press outside the polygon is
		// ignored and does not redraw.
		if (isActive) invalidate();

		return true;
	}

	/**
	 * Возвращает прямоугольник в первоначальное положение, в котором он был
	 * до поворота на angle радиан относительно центра
	 *
	 * @param pointsF массив точек PointF
	 * @param center  PointF центра поворота
	 * @param angle   угол поворота
	 */
	void rotateRect(final PointF[] pointsF, final PointF center, final float angle) {
		for (PointF p : pointsF) {
			// Screen y grows downward, so y is negated to get a standard polar angle, and the
			// angle is added to it. Example: centre (0,0), point (10,0), angle π/2 gives (0,-10).
			double theta = Math.atan2(center.y - p.y, p.x - center.x) + angle;
			float r = (float) Math.sqrt(Math.pow(center.x - p.x, 2) + Math.pow(center.y - p.y, 2));
			p.x = center.x + (float) (r * Math.cos(theta));
			p.y = center.y - (float) (r * Math.sin(theta));
		}
	}

	/**
	 * Возвращает координаты относительно растра
	 *
	 * @param pointsF массив PointF координат относительно ImageView
	 */
	void transformRectPointsToBitmapPoints(PointF[] pointsF) {
		float offsetX, offsetY;
		float[] f = new float[9];

		imageView.getImageMatrix().getValues(f);
		// The offsets repeat those in imageWasUpdated: matrix translation, corner radius and
		// padding. The top padding is used for both axes.
		offsetX = f[2] + cornerRadius + imageView.getPaddingTop();
		offsetY = f[5] + cornerRadius + imageView.getPaddingTop();
		for (PointF p : pointsF) {
			// Divides by the matrix scale and clamps into the bitmap. Example: offset 60, scale
			// 0.5, x 160 gives (160-60)/0.5 = 200.
			p.x = Math.max(0, Math.min(imageBitmap.getWidth(), Math.round((p.x - offsetX) / f[0])));
			p.y = Math.max(0, Math.min(imageBitmap.getHeight(), Math.round((p.y - offsetY) / f[4])));
		}
	}

	/**
	 * Applies the inverse of the view scale about the centre. Example: scale 2, centre 500, x 700
	 * gives 500 + 200 × 0.5 = 600.
	 */
	void resetScaleRect(PointF[] pointsF, PointF center, float scaleX, float scaleY) {
		scaleX = 1 / scaleX;
		scaleY = 1 / scaleY;

		for (PointF p : pointsF) {
			p.x = Math.round(center.x + (p.x - center.x) * scaleX);
			p.y = Math.round(center.y + (p.y - center.y) * scaleY);
		}
	}

	public void resetToLimits() {
		points[0] = new Point(limitRect.left, limitRect.top);
		points[1] = new Point(limitRect.right, limitRect.top);
		points[2] = new Point(limitRect.right, limitRect.bottom);
		points[3] = new Point(limitRect.left, limitRect.bottom);
		invalidate();
	}

	/**
	 * Reports an error with isPathConvex when the drawn path was not convex or the whole image is
	 * selected, so true means a full selection. Otherwise it undoes rotation, sorts the corners,
	 * undoes scaling, and maps them to bitmap pixels. The result is the bounding box of those
	 * corners plus the corners themselves.
	 */
	public void sendResult(BoundsViewInterface boundsViewInterface) {
		if (!isPathConvex || isFullSelected()) {
			boundsViewInterface.onBoundsError(isPathConvex);
			return;
		}
		PointF[] pointsF = createPointsFByPoints(points);
		PointF center = new PointF(getWidth() / 2.0f, getHeight() / 2.0f);
		float rotation = imageView.getRotation();
		if (rotation % 360.0f != 0) rotateRect(pointsF, center, (float) Math.toRadians(rotation));
		// Sorting after rotation makes the corner order refer to the unrotated bitmap axes.
		PointF[] sortedPointsF = sortPoints(pointsF);
		float scaleX = imageView.getScaleX();
		float scaleY = imageView.getScaleY();
		if (scaleX != 1.0f || scaleY != 1.0f) resetScaleRect(sortedPointsF, center, scaleX, scaleY);
		transformRectPointsToBitmapPoints(sortedPointsF);
		Point[] resultPoints = pointsFToPoints(sortedPointsF);
		findPolygonMargins(resultPoints);
		int left = resultPoints[leftPointIndex].x;
		int top = resultPoints[topPointIndex].y;
		int right = resultPoints[rightPointIndex].x;
		int bottom = resultPoints[bottomPointIndex].y;
		// Clamping into the bitmap can collapse a selection that lies outside the image to zero
		// width or height, which is reported as an error.
		if (left >= right || top >= bottom) {
			boundsViewInterface.onBoundsError(false);
			return;
		}
		boundsViewInterface.onBounds(new Rect(left, top, right, bottom), resultPoints);
	}

	public void setColor() {
		// The stored frame colour preference, defaulting to white, is passed through getColor
		// before use. The same colour is used for the border and the corners.
		int color = SharedPreferencesUtils.getColor(
			getContext(),
			SharedPreferencesUtils.getInstance(getContext()).getInt(
				"frame color", Color.WHITE
			)
		);
		borderPaint.setColor(color);
		cornerPaint.setColor(color);
	}

	public void setEnable(boolean isEnable) {
		isEnabled = isEnable;
		invalidate();
	}

	/**
	 * If the view is not attached yet, onAttachedToWindow performs the same initialisation later.
	 */
	public void setImageView(ImageView imageView) {
		this.imageView = imageView;
		if (isAttachedToWindow()) {
			imageWasUpdated(true);
			setOnTouchListener(this);
		}
	}

	public void setMagnifier(MagnifierView magnifierView) {
		this.magnifierView = magnifierView;
	}

	/**
	 * Maps bitmap-space corners back to view space, the reverse of
	 * transformRectPointsToBitmapPoints without the clamp. Example: x 200, matrix scale 0.5, view
	 * scale 1 and limit left 60 give 160. The corners must already exist.
	 */
	public void setPoints(Point[] newPoints) {
		float imageScaleX = imageView.getScaleX();
		float imageScaleY = imageView.getScaleY();
		float[] f = new float[9];

		imageView.getImageMatrix().getValues(f);

		for (int i = 0; i < points.length; i++) {
			points[i].x = limitRect.left + Math.round(newPoints[i].x * f[Matrix.MSCALE_X] * imageScaleX);
			points[i].y = limitRect.top + Math.round(newPoints[i].y * f[Matrix.MSCALE_Y] * imageScaleY);
		}

		invalidate();
	}

	void updateBounds(int left, int top, int right, int bottom) {
		limitRect.left = left;
		limitRect.top = top;
		limitRect.right = right;
		limitRect.bottom = bottom;

		// Fresh Point objects replace any earlier corners, so the selection becomes the full limit
		// rectangle.
		points[0] = new Point(left, top);
		points[1] = new Point(right, top);
		points[2] = new Point(right, bottom);
		points[3] = new Point(left, bottom);
	}

	void updateBoundsWithSaveSelectedRect(int left, int top, int right, int bottom) {
		// Row 0 holds x fractions and row 1 holds y fractions of each corner within the old
		// limits. They are captured before the limits change.
		float[][] proportionalRect = new float[2][points.length];

		for (int i = 0; i < points.length; i++) {
			proportionalRect[0][i] = (float) (points[i].x - limitRect.left) / limitRect.width();
			proportionalRect[1][i] = (float) (points[i].y - limitRect.top) / limitRect.height();
		}

		limitRect.left = left;
		limitRect.top = top;
		limitRect.right = right;
		limitRect.bottom = bottom;

		for (int i = 0; i < points.length; i++) {
			// Example: an old limit left of 10 and width 100 with x 60 gives 0.5. A new left of 20
			// and width 200 places the corner at 120.
			points[i].x = Math.round(limitRect.left + limitRect.width() * proportionalRect[0][i]);
			points[i].y = Math.round(limitRect.top + limitRect.height() * proportionalRect[1][i]);
		}
	}
}
