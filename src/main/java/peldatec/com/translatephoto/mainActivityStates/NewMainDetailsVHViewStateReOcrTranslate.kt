/*
 * Callback handed to an OCR run that repeats the recognition step and then continues through
 * suggestion and translation. Unlike the first-run path it skips the billing check and passes OCR
 * start on to onResult.onStart. Errors from any stage go to onResult.onError, and a finished
 * translation reaches onResult.onSuccess with the shared translateDB.
 */
package peldatec.com.translatephoto.mainActivityStates

import peldatec.com.translatephoto.utils.translateUtils.NewOcrTranslateUtils
import peldatec.com.translatephoto.utils.translateUtils.NewOcrTranslateUtils.ErrorType
import peldatec.com.translatephoto.utils.translateUtils.NewOcrTranslateUtils.OnOcr

class NewMainDetailsVHViewStateReOcrTranslate constructor(private val translate: NewMainDetailsVHViewState.Translate, private val onResult: NewMainDetailsVHViewState.Translate.OnResult) : OnOcr {
    override fun onFail(error: ErrorType) {
        onResult.onError(error)
    }

    override fun onStart() {
        onResult.onStart()
    }

    override fun onSuccess() {
        translate.newOcrTranslateUtils.suggested(object : NewOcrTranslateUtils.OnSuggested {
            override fun onFail(error: ErrorType) {

                onResult.onError(error)

            }

            override fun onSuccess() {

                // Translation starts only after the suggestion succeeds, matching the order used
                // on the first run.
                translate.newOcrTranslateUtils.translate(object : NewOcrTranslateUtils.OnTranslate {
                    override fun onFail(error: ErrorType) {

                        onResult.onError(error)

                    }

                    // Translation start is ignored, so the caller sees only the OCR start.
                    override fun onStart() {

                    }

                    override fun onSuccess() {

                        onResult.onSuccess(translate.newOcrTranslateUtils.translateDB)

                    }

                })

            }


        })
    }
}
