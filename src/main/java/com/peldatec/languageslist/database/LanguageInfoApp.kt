package com.peldatec.languageslist.database

/**
 * A language as the recognition and translation code uses it: its codes for each service, its
 * name and flag, and whether it can be read from pictures online or offline.
 */
data class LanguageInfoApp(
    val iso_639_1: String,
    val iso_639_2: String,
    val isGoogleOcr: Boolean,
    val offlineFirebaseCode: String?,
    val huaweiCode: String?,
    val fullCode: String,
    val name: String,
    val id: Int,
    val iconRes: Int,
    val isOfflineOcr: Boolean,
    val offlineStatus: OfflineStatus,
    val isDownloading: Boolean
) {
    enum class OfflineStatus {
        AVAILABLE, NOT_DOWNLOADED, UNAVAILABLE
    }
}
