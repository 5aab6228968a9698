// Stand-in for Cloud Storage for Firebase (firebase-storage), which the registry does not serve: a
// small working replacement that keeps files on this machine under <dir>/storage/<path> (<dir> as in
// the Realtime Database stand-in: system property firebase.local.dir, else
// <java.io.tmpdir>/firebase-local). downloadUrl is the stored file's file:// Uri.
package com.google.firebase.storage

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.database.FirebaseDatabase
import java.io.File

class FirebaseStorage private constructor(internal val root: File) {
    val reference: StorageReference get() = StorageReference(this, "")

    companion object {
        @JvmStatic
        fun getInstance() = FirebaseStorage(File(FirebaseDatabase.localDir(), "storage"))
    }
}

class StorageReference internal constructor(private val storage: FirebaseStorage, val path: String) {
    private val file get() = File(storage.root, path)

    fun child(pathString: String) =
        StorageReference(storage, listOf(path, pathString.trim('/')).filter { it.isNotEmpty() }.joinToString("/"))

    /** Stores the bytes; the task's result is this reference. */
    fun putBytes(bytes: ByteArray): Task<StorageReference> = try {
        file.parentFile?.mkdirs()
        file.writeBytes(bytes)
        Tasks.forResult(this)
    } catch (e: Exception) {
        Tasks.forException(StorageException("Upload to $path failed: ${e.message}", e))
    }

    val downloadUrl: Task<Uri>
        get() = if (file.isFile) Tasks.forResult(Uri.fromFile(file.absoluteFile))
            else Tasks.forException(StorageException("Object does not exist at location $path", null))
}

class StorageException(message: String, cause: Throwable?) : Exception(message, cause)
