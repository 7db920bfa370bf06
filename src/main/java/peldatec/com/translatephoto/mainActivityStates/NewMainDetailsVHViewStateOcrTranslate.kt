/*
 * Runs the full photo pipeline once the network check reports back: billing check, then OCR, then
 * language suggestion, then translation. Each step starts only from the previous step's success
 * callback, so the order is fixed and all steps share the one translate.newOcrTranslateUtils
 * object. Any failure along the way goes straight to onResult.onError and stops the chain. Only a
 * finished translation reaches onResult.onSuccess, carrying that object's translateDB.
 */
package peldatec.com.translatephoto.mainActivityStates

import darthkilersprojects.com.log.L
import peldatec.com.translatephoto.utils.translateUtils.NewOcrTranslateUtils
import peldatec.com.translatephoto.utils.translateUtils.NewOcrTranslateUtils.ErrorType
import peldatec.com.translatephoto.utils.translateUtils.NewOcrTranslateUtils.OnConsume
import peldatec.com.translatephoto.utils.translateUtils.NewOcrTranslateUtils.OnInternet
import peldatec.com.translatephoto.utils.translateUtils.NewOcrTranslateUtils.OnOcr

class NewMainDetailsVHViewStateOcrTranslate constructor(private val translate: NewMainDetailsVHViewState.Translate
                                                        , private val onResult: NewMainDetailsVHViewState.Translate.OnResult) : OnInternet {
    override fun onInternet(isNetWorkActive: Boolean) {
        // The network flag is only logged, so the billing check runs whether or not the network is
        // active.
        L.show("onInternet", isNetWorkActive)

        // The availability check is made against translate.billingRepository, which is passed as
        // the last argument below.
        NewOcrTranslateUtils.canOcr(translate.context, object : OnConsume {
            override fun canOcr(isAvailable: Boolean) {

                L.show("canOcr", isAvailable)

                if (isAvailable) {

                    translate.newOcrTranslateUtils.ocr(object : OnOcr {
                        override fun onFail(error: ErrorType) {
                            onResult.onError(error)
                        }

                        // OCR start is only logged here, so onResult gets no start callback from
                        // this path.
                        override fun onStart() {

                            L.show("onStart")

                        }

                        override fun onSuccess() {

                            L.show("onSuccess")

                            // Suggestion runs on the text the OCR step just produced in the shared
                            // utils object, so it must come after OCR success.
                            translate.newOcrTranslateUtils.suggested(object : NewOcrTranslateUtils.OnSuggested {
                                override fun onFail(error: ErrorType) {

                                    onResult.onError(error)

                                }

                                override fun onSuccess() {

                                    translate.newOcrTranslateUtils.translate(object : NewOcrTranslateUtils.OnTranslate {
                                        override fun onFail(error: ErrorType) {

                                            onResult.onError(error)

                                        }

                                        override fun onStart() {
                                            L.show("onStart")

                                        }

                                        override fun onSuccess() {

                                            L.show("onSuccess")

                                            // translateDB is read from the utils object only after
                                            // translation succeeds, so it holds this run's result.
                                            onResult.onSuccess(translate.newOcrTranslateUtils.translateDB)

                                        }

                                    })

                                }

                            })

                        }

                    })

                } else {

                    // With no amounts available, the pipeline stops before OCR with
                    // ErrorType.NO_AMOUNTS.
                    onResult.onError(ErrorType.NO_AMOUNTS)

                }

            }

        }, translate.billingRepository)
    }
}
