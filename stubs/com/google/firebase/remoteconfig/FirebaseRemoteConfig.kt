// Stand-in for Firebase Remote Config (firebase-config), which the registry does not serve: a small
// working replacement of the config server. Defaults and activate work as in the SDK (active values
// win over defaults, activate() applies the last fetch and tells whether anything changed); fetch()
// serves the values of stubs/remote_config.properties, the ad unit ids and flags a console would
// serve (system property remoteconfig.file points at another file). Tasks are play-services-tasks'.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase
import java.io.File
import java.util.Properties

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()

fun remoteConfigSettings(init: FirebaseRemoteConfigSettings.Builder.() -> Unit): FirebaseRemoteConfigSettings =
    FirebaseRemoteConfigSettings.Builder().apply(init).build()

class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {
    class Builder {
        var minimumFetchIntervalInSeconds: Long = 12 * 60 * 60L
        fun build() = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }
}

class FirebaseRemoteConfigException(message: String, cause: Throwable? = null) : Exception(message, cause)

class FirebaseRemoteConfig private constructor() {
    private var settings = FirebaseRemoteConfigSettings.Builder().build()
    private var defaults: Map<String, String> = emptyMap()
    private var active: Map<String, String> = emptyMap()
    private var fetched: Map<String, String>? = null
    private var lastFetchMillis = 0L

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void> {
        this.defaults = defaults.mapValues { it.value.toString() }
        return Tasks.forResult(null)
    }

    /** Fetches the served values unless the last fetch is younger than the minimum interval. */
    fun fetch(): Task<Void> {
        val now = System.currentTimeMillis()
        if (fetched != null && now - lastFetchMillis < settings.minimumFetchIntervalInSeconds * 1000) {
            return Tasks.forResult(null)
        }
        return try {
            fetched = readServedConfig()
            lastFetchMillis = now
            Tasks.forResult(null)
        } catch (e: Exception) {
            Tasks.forException(FirebaseRemoteConfigException("Fetch failed: ${e.message}", e))
        }
    }

    /** Makes the last fetched values active; true if that changed them. */
    fun activate(): Task<Boolean> {
        val next = fetched ?: return Tasks.forResult(false)
        val changed = next != active
        active = next
        return Tasks.forResult(changed)
    }

    fun getString(key: String): String = active[key] ?: defaults[key] ?: ""

    fun getLong(key: String): Long = getString(key).trim().toLongOrNull() ?: 0L

    fun getBoolean(key: String): Boolean = getString(key).trim().lowercase() in TRUE_VALUES

    private fun readServedConfig(): Map<String, String> {
        val props = Properties()
        val path = System.getProperty("remoteconfig.file")
        val stream = if (path != null) File(path).inputStream()
            else FirebaseRemoteConfig::class.java.getResourceAsStream("/remote_config.properties")
                ?: throw FirebaseRemoteConfigException("remote_config.properties not found")
        stream.use { props.load(it) }
        return props.stringPropertyNames().associateWith { props.getProperty(it) }
    }

    companion object {
        private val TRUE_VALUES = setOf("1", "true", "t", "yes", "y", "on")
        private val instances = java.util.WeakHashMap<Any, FirebaseRemoteConfig>()

        /** One config per application, as the SDK keeps the active values in the app's own data. */
        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = synchronized(instances) {
            instances.getOrPut(android.app.ActivityThread.currentApplication() ?: this) { FirebaseRemoteConfig() }
        }
    }
}
