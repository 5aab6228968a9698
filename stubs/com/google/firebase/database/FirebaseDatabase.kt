// Stand-in for Firebase Realtime Database (firebase-database), which the registry does not serve: a
// small working replacement that keeps records on this machine. setValue() writes the value as JSON
// (Gson) to <dir>/database/<path>.json, where <dir> is the system property firebase.local.dir or
// else <java.io.tmpdir>/firebase-local; push() makes a child with a new time-ordered key, so
// records pushed under "issues_reported" are read back from <dir>/database/issues_reported/*.json.
package com.google.firebase.database

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.gson.Gson
import java.io.File
import java.util.UUID

class FirebaseDatabase private constructor(val root: File) {
    fun getReference(path: String) = DatabaseReference(this, path.trim('/'))

    companion object {
        @JvmStatic
        fun getInstance() = FirebaseDatabase(File(localDir(), "database"))

        internal fun localDir() = File(
            System.getProperty("firebase.local.dir") ?: File(System.getProperty("java.io.tmpdir"), "firebase-local").path
        )
    }
}

class DatabaseReference internal constructor(private val database: FirebaseDatabase, val path: String) {
    val key: String get() = path.substringAfterLast('/')

    fun child(pathString: String) = DatabaseReference(database, "$path/${pathString.trim('/')}")

    /** A child under a new key that sorts after every key pushed before it. */
    fun push() = child("%013d-%s".format(System.currentTimeMillis(), UUID.randomUUID().toString().take(8)))

    fun setValue(value: Any?): Task<Void> = try {
        val file = File(database.root, "$path.json")
        file.parentFile?.mkdirs()
        file.writeText(Gson().toJson(value))
        Tasks.forResult(null)
    } catch (e: Exception) {
        Tasks.forException(DatabaseException("setValue at $path failed: ${e.message}", e))
    }
}

class DatabaseException(message: String, cause: Throwable?) : RuntimeException(message, cause)
