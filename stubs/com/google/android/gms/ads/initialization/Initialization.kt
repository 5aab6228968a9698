// Stand-in for the Mobile Ads SDK's initialization status (see ../Ads.kt): no mediation adapters here.
package com.google.android.gms.ads.initialization

class AdapterStatus(val initializationState: State, val latency: Int, val description: String) {
    enum class State { NOT_READY, READY }
}

class InitializationStatus(val adapterStatusMap: Map<String, AdapterStatus>)

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(initializationStatus: InitializationStatus)
}
