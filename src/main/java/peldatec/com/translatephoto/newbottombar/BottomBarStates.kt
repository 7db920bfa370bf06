/*
 * Lists the bottom-bar modes and gives each a localized label, except CropMode, which has none.
 */
package peldatec.com.translatephoto.newbottombar

import android.content.Context

import peldatec.com.translatephoto.R

enum class BottomBarStates {
    SnapMode,
    DocumentMode,
    Import,
    CropMode,
    ObjectMode;

    /**
     * The result type is a nullable String because the CropMode branch returns null, so a caller
     * setting text from it gets null for that mode.
     */
    fun getString(context: Context) = when (this) {
        SnapMode -> {
            context.getString(R.string.text)
        }
        DocumentMode -> {
            context.getString(R.string.document)
        }
        CropMode -> {
            null
        }
        Import -> {
            context.getString(R.string.import1)
        }

        ObjectMode -> {
            context.getString(R.string.object1)
        }
    }
}
