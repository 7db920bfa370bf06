/*
 * Each choice is pushed as an OnGdprOptionSelected event onto the subject given at construction.
 * Subscribers that join later do not see earlier events.
 */
package peldatec.com.translatephoto.ads.gdpr

import io.reactivex.subjects.PublishSubject

import peldatec.com.translatephoto.ads.AdsRepository

/**
 * The GDPR dialog's choice, handed to AdsRepository.
 */
class GdprAlertViewModel(private val publishSubject: PublishSubject<AdsRepository.AdsHandlerEvent>) {

    fun onGdprOptionSelected(accepted: Boolean) {
        publishSubject.onNext(AdsRepository.AdsHandlerEvent.OnGdprOptionSelected(accepted))
    }
}
