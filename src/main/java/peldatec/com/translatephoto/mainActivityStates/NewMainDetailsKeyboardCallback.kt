package peldatec.com.translatephoto.mainActivityStates

import android.view.View
import peldatec.com.translatephoto.R
import peldatec.com.translatephoto.customviews.CustomEditText

/*
    Колбек для изменения текста при открытии/закрытии клавиатуры (при закрытии перевод должен обновляться при изменении текста)
 */
class NewMainDetailsKeyboardCallback internal constructor(private val state: NewMainDetailsVHViewState) : CustomEditText.KeyboardInterface {

    override fun keyboardBackPressed() {
        state.text.clearFocus()
    }

    override fun keyboardChangeState(isOpen: Boolean) {
        when (isOpen) {
            true -> {
                // клавиатура развернута - убирается языковая шторка
                state.findViewById<View>(R.id.details_language_bar).visibility = View.GONE
            }
            // When the keyboard closes, the text is translated again only if it differs from
            // lastSavedText, keeping the current output language. translateDB must be set. The
            // language bar reappears either way.
            false -> {
                // клавиатура убрана - возвращается языковая шторка (с задержкой) и происходит перевод (если надо)

                // делаем языковую шторку видимой (с задержкой в 300 мс)
                object : Thread() {
                    override fun run() {
                        try {
                            // The 300 ms wait runs off the UI thread. An interruption is ignored,
                            // so the bar is still shown, posted back to the UI thread.
                            Thread.sleep(300)
                        } catch (ignored: Exception) {
                        }
                        this@NewMainDetailsKeyboardCallback.state.appCompatActivity.runOnUiThread { this@NewMainDetailsKeyboardCallback.state.findViewById<View>(R.id.details_language_bar).visibility = View.VISIBLE }
                    }
                }.start()

                // текст из edit text
                val textFromEditText = state.textFromEditText
                // проверить, меняли ли текст
                if (state.lastSavedText != textFromEditText) {
                    // обновили изменённый текст
                    state.translateDB!!.setInputText(textFromEditText)
                    // обновили перевод с сохранённым ранее вторым языком
                    state.reTranslate(state.translateDB!!.getOutputLanguageId(), true)
                }
            }
        }
    }
}
