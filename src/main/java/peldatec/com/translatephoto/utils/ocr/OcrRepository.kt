/*
 * Produces a flow for one OCR request. It emits loading first, then looks up the language by id
 * and emits a single result chosen from the network state and the language's OCR flags.
 * LanguagesRepository does the reading, as an online or an on-device Firebase request.
 */
package peldatec.com.translatephoto.utils.ocr

import android.graphics.Bitmap

import com.peldatec.languageslist.database.DatabaseUtils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import peldatec.com.translatephoto.billing.BillingRepository
import peldatec.com.translatephoto.network.NetworkConnexionStatus
import peldatec.com.translatephoto.network.Resource
import peldatec.com.translatephoto.network.ResourceError
import peldatec.com.translatephoto.utils.language.LanguagesRepository
import peldatec.com.translatephoto.utils.language.ocr.OcrHandler
import peldatec.com.translatephoto.utils.language.ocr.OcrResult

import javax.inject.Inject

/**
 * Reads a picture's text in a language of the language list: online with the language as hint,
 * or on the device when offline and the language can be read there.
 */
class OcrRepository @Inject constructor(
    private val databaseUtils: DatabaseUtils,
    private val languagesRepository: LanguagesRepository,
    private val billingRepository: BillingRepository
) {

    fun executeOcr(bitmap: Bitmap, languageId: Int): Flow<Resource<OcrResult>> = flow {
        emit(Resource.loading(null))
        val language = databaseUtils.getLanguageInfo(languageId)
        emit(
            when {
                // Online is chosen when connected and the language is unknown or marked
                // isGoogleOcr. For an unknown language the hint list is empty, because
                // listOfNotNull drops the null code.
                NetworkConnexionStatus.isNetworkConnected && (language == null || language.isGoogleOcr) ->
                    languagesRepository.executeOcr(
                        OcrHandler.OcrRequest.OnlineFirebaseOcrRequest(bitmap, listOfNotNull(language?.iso_639_1))
                    )
                // Reached when offline or when the language lacks isGoogleOcr. An isOfflineOcr
                // language is then read on the device even while connected; anything else,
                // including a missing language, ends as NoConnexionError.
                language != null && language.isOfflineOcr ->
                    languagesRepository.executeOcr(OcrHandler.OcrRequest.OfflineFirebaseOcrRequest(bitmap))
                else -> Resource.error(ResourceError.NoConnexionError(), null)
            }
        )
    }
}
