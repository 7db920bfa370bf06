/*
 * Global connectivity flag, false until NetworkConnexionManager sees a network.
 */
package peldatec.com.translatephoto.network

import kotlin.properties.Delegates

object NetworkConnexionStatus {
    var isNetworkConnected : Boolean by Delegates.observable(false) { _, _, _ ->
    }
}
