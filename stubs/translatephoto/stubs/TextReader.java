/*
 * Shared by the text-recognizer stand-ins: reads a bitmap's text with Tesseract (tess4j on Debian's
 * tesseract-ocr and its language data).
 */
package translatephoto.stubs;

import android.graphics.Bitmap;

import net.sourceforge.tess4j.Tesseract;
import net.sourceforge.tess4j.TesseractException;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Locale;

public final class TextReader {

    private static final String[] TESSDATA = {"/usr/share/tesseract-ocr/5/tessdata", "/usr/share/tesseract-ocr/4.00/tessdata"};

    private TextReader() {
    }

    /** The text of the picture, read in the language of the ISO 639-1 hint where its data is installed. */
    public static synchronized String read(Bitmap bitmap, String languageHint) throws TesseractException {
        String dataPath = dataPath();
        Tesseract tesseract = new Tesseract();
        tesseract.setDatapath(dataPath);
        tesseract.setLanguage(tesseractLanguage(dataPath, languageHint));
        return tesseract.doOCR(toImage(bitmap)).trim();
    }

    /** Whether the device has a connected network (the cloud services need one). */
    public static boolean networkConnected() {
        android.net.NetworkInfo info = CurrentApplication.get().getSystemService(android.net.ConnectivityManager.class).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private static String dataPath() {
        for (String path : TESSDATA)
            if (new File(path, "eng.traineddata").exists()) return path;
        throw new IllegalStateException("tesseract-ocr-eng is not installed");
    }

    private static String tesseractLanguage(String dataPath, String hint) {
        try {
            String code = new Locale(hint == null ? "en" : hint.split("[-_]")[0]).getISO3Language();
            if (new File(dataPath, code + ".traineddata").exists()) return code;
        } catch (RuntimeException ignored) {
        }
        return "eng";
    }

    private static BufferedImage toImage(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, width, height, pixels, 0, width);
        return image;
    }
}
