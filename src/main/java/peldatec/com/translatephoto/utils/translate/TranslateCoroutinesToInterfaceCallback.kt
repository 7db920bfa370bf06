package peldatec.com.translatephoto.utils.translate

import javax.inject.Inject

/**
 * Bridges TranslateRepository's flow to TranslateInterface users.
 */
class TranslateCoroutinesToInterfaceCallback @Inject constructor(val translateRepository: TranslateRepository)
