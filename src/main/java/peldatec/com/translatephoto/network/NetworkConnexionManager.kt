/*
 * Tracks app-wide connectivity by registering a network callback when Hilt first creates this
 * singleton. Each network reported available is added to connectedNetworks, and every change sets
 * the global NetworkConnexionStatus flag and is pushed to connectedPublishSubject.
 */
package peldatec.com.translatephoto.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest

import dagger.hilt.android.qualifiers.ApplicationContext

import io.reactivex.subjects.PublishSubject

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NetworkConnexionManager @Inject constructor(@ApplicationContext private val context: Context) : ConnectivityManager.NetworkCallback() {
    /**
     * A PublishSubject replays nothing, so subscribers only see changes made after they subscribe.
     */
    val connectedPublishSubject: PublishSubject<Boolean> = PublishSubject.create()

    val connectedNetworks = mutableListOf<Network>()

    init {
        startNetworkCallback()
    }

    private fun startNetworkCallback(){
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkRequest = NetworkRequest.Builder().build()
        connectivityManager.registerNetworkCallback(networkRequest, object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                connectedNetworks += network
                NetworkConnexionStatus.isNetworkConnected = true
                // Emits true for each network that appears, even if another network was already
                // connected.
                connectedPublishSubject.onNext(true)
            }
            override fun onLost(network: Network) {
                connectedNetworks -= network
                // Disconnection is reported only once no tracked network remains: with Wi-Fi and
                // mobile both available, losing Wi-Fi leaves one entry and emits nothing.
                if(connectedNetworks.isEmpty()) {
                    NetworkConnexionStatus.isNetworkConnected = false
                    connectedPublishSubject.onNext(false)
                }
            }
        })
    }
}
