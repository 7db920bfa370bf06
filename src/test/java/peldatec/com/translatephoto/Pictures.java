package peldatec.com.translatephoto;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Pictures that the tests show the camera: known words, a document, plain colours. */
public final class Pictures {

    private Pictures() {
    }

    /** Black words, one line each, large in the middle of a white portrait picture. */
    public static File text(File folder, String... lines) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(600, 900, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(64);
        paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        paint.setTextAlign(Paint.Align.CENTER);
        float y = 450 - (lines.length - 1) * 40;
        for (String line : lines) {
            canvas.drawText(line, 300, y, paint);
            y += 80;
        }
        return save(bitmap, new File(folder, "text.png"));
    }

    /** A light page (corners 150,200 and 450,700) with "HELLO WORLD" on it, on a dark table. */
    public static File document(File folder) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(600, 900, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(40, 40, 40));
        Paint paint = new Paint();
        paint.setColor(Color.rgb(245, 245, 240));
        canvas.drawRect(150, 200, 451, 701, paint);
        paint.setColor(Color.BLACK);
        paint.setTextSize(52);
        paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText("HELLO", 300, 430, paint);
        canvas.drawText("WORLD", 300, 500, paint);
        return save(bitmap, new File(folder, "document.png"));
    }

    /** One colour all over. */
    public static File plain(File folder, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(600, 900, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return save(bitmap, new File(folder, "plain.png"));
    }

    /** The width and height of the picture file, read without decoding it. */
    public static android.graphics.BitmapFactory.Options size(String path) {
        android.graphics.BitmapFactory.Options size = new android.graphics.BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeFile(path, size);
        return size;
    }

    static File save(Bitmap bitmap, File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
