package gpt.text.ai.newchatbot.Utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

class NetworkMonitor(context: Context) {

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    @Volatile
    private var available = isActiveNetworkOnline()

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            available = true
        }

        override fun onLost(network: Network) {
            available = isActiveNetworkOnline()
        }
    }

    private var monitoring = false

    fun startMonitoring() {
        if (monitoring) return
        connectivityManager.registerDefaultNetworkCallback(callback)
        monitoring = true
    }

    fun stopMonitoring() {
        if (!monitoring) return
        connectivityManager.unregisterNetworkCallback(callback)
        monitoring = false
    }

    fun isInternetAvailable(): Boolean {
        available = isActiveNetworkOnline()
        return available
    }

    private fun isActiveNetworkOnline(): Boolean {
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
