/*
 * Text-to-speech callbacks that start the mic icon's drawable animation when speech begins and
 * stop it when speech ends. The work is posted to the activity's UI thread because view changes
 * must happen there.
 */
package peldatec.com.translatephoto.mainActivityStates

import android.graphics.drawable.Animatable
import peldatec.com.translatephoto.utils.VoiceOutput

class NewMainDetailsVHViewStateTtsListener constructor(private val state: NewMainDetailsVHViewState) : VoiceOutput.TTSInterface {
    override fun voiceOutputIsReady() {

    }

    override fun voiceOutputStartSpeech(utteranceId: Int) {

        if (state.mic != null) {

            state.appCompatActivity.runOnUiThread(object : Runnable {
                override fun run() {
                    // mic is read again inside the Runnable with safe calls, so a mic cleared
                    // before it runs is skipped. A non-null drawable that is not Animatable makes
                    // the cast throw.
                    val animatable = state.mic?.drawable as Animatable?
                    animatable?.start()
                }
            })

        }

    }

    override fun voiceOutputEndSpeech() {

        if (state.mic != null) {

            state.appCompatActivity.runOnUiThread(object : Runnable {
                override fun run() {

                    val animatable = state.mic?.drawable as Animatable?
                    animatable?.stop()

                }
            })

        }

    }
}
