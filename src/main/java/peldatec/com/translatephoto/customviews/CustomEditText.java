/*
 * An edit field that asks for the soft keyboard when it gains focus and hides it when it loses
 * focus. Each change is reported to an optional KeyboardInterface. Back presses before the IME go
 * through onKeyPreIme, which falls back to the same focus path when no listener is set.
 */
package peldatec.com.translatephoto.customviews;

import android.content.Context;
import android.os.ResultReceiver;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

public class CustomEditText extends AppCompatEditText implements View.OnFocusChangeListener {

    ResultReceiver resultReceiver;
    /**
     * Optional; every use checks for null, so the field works without a listener.
     */
    KeyboardInterface keyboardInterface;


    public CustomEditText(Context context) {
        super(context);
        init();
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null. In that case only the listener is told of the state
        // change.
        if (imm != null)
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        if (keyboardInterface != null)
            keyboardInterface.keyboardChangeState(false);
    }

    void init() {
        // The view listens to its own focus changes. A later setOnFocusChangeListener call from
        // outside replaces this listener and stops the keyboard handling.
        setOnFocusChangeListener(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) openKeyboard();
        else closeKeyboard();
    }

    /**
     * Back on key-up goes to keyboardBackPressed, or otherwise clears focus, which hides the
     * keyboard through onFocusChange. Back is consumed here; every other key goes on to the
     * default pre-IME handling, the keyboard and the field.
     */
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (keyboardInterface != null)
                keyboardInterface.keyboardBackPressed();
            else
                clearFocus();
        }

        // Both the down and up events of back return true. Only the up event triggers the back
        // action above.
        return event.getKeyCode() == KeyEvent.KEYCODE_BACK || super.onKeyPreIme(keyCode, event);
    }

    void openKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT, resultReceiver);
        if (keyboardInterface != null)
            keyboardInterface.keyboardChangeState(true);
    }


    public void setKeyboardInterface(KeyboardInterface keyboardInterface) {
        this.keyboardInterface = keyboardInterface;
    }


    /**
     * keyboardChangeState reports that a show or hide was requested, not that the keyboard
     * actually appeared or disappeared.
     */
    public interface KeyboardInterface {
        void keyboardChangeState(boolean isAppeared);

        void keyboardBackPressed();
    }
}
