/*
 * Result callbacks for text recognition and translation, each passing text that may be null plus
 * one of three TranslationErrorType codes.
 */
package peldatec.com.translatephoto.interfaces;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface TranslateAndRecognitionInterface {
    int NO_ERROR = 0;
    int CONNECTION_ERROR = 1;
    int INTERNAL_ERROR = 2;

    /**
     * With SOURCE retention only lint checks the error codes, and nothing enforces them at
     * runtime.
     */
    @IntDef({NO_ERROR, CONNECTION_ERROR, INTERNAL_ERROR})
    @Retention(RetentionPolicy.SOURCE)
    @interface TranslationErrorType{
    }

    void recognizeCompleted(@Nullable String text, int errorType);

    void translationCompleted(@Nullable String text, int errorType);

}
