/*
 * Shows an AI-generated image whose URL and generation settings arrive as intent extras, and lets
 * the user regenerate, save, share or report it. onCreate reads the extras into fields, builds the
 * view model over a Room-backed repository, loads the image with Glide and wires the buttons.
 * Download and export both fetch the image as a Bitmap and pass it to saveBitmapToTempFile, which
 * writes a JPEG into the cache directory on an IO thread and then returns to the main thread with
 * the file. Gallery saves go through MediaStore; below Android Q the write permission is requested
 * first, and pendingImageFile holds the file until the answer arrives. Regeneration results come
 * back through LiveData observers and replace imageUrl, so later clicks act on the newest image.
 */
package gpt.text.ai.newchatbot.ArtGeneration

import android.Manifest
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import gpt.text.ai.newchatbot.Ads.GenerationAdGate
import gpt.text.ai.newchatbot.ArtGeneration.Model.AiImageResponse
import gpt.text.ai.newchatbot.ArtGeneration.Repositry.AiImageRepository
import gpt.text.ai.newchatbot.ArtGeneration.ViewModel.AiImageViewModel
import gpt.text.ai.newchatbot.ArtGeneration.ViewModel.AiImageViewModelFactory
import gpt.text.ai.newchatbot.Global.PromoFlowManager
import gpt.text.ai.newchatbot.R
import gpt.text.ai.newchatbot.RoomDB.Database.ChatDatabase
import gpt.text.ai.newchatbot.Utils.NetworkMonitor
import gpt.text.ai.newchatbot.databinding.ActivityAiimageResultBinding

import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AiimageResultActivity : AppCompatActivity() {

    /**
     * Not private, so code outside this class can reach the views; it is only valid once onCreate
     * has inflated it.
     */
    lateinit var binding: ActivityAiimageResultBinding
    private lateinit var viewModel: AiImageViewModel
    /**
     * Set by checkAndRequestPermission while the storage permission request is open, then used and
     * cleared in onRequestPermissionsResult.
     */
    private var pendingImageFile: File? = null
    private lateinit var networkMonitor: NetworkMonitor

    /**
     * Starts as the intent's URL and is replaced after each successful regeneration. The report,
     * download and export handlers read it at click time.
     */
    private var imageUrl: String? = null
    private var prompt: String = ""
    /**
     * These defaults match the fallbacks used when reading the intent. The values are sent
     * unchanged with every "generate another" request.
     */
    private var width: Int = 512
    private var height: Int = 512
    private var inferenceSteps: Int = 6
    private var style: String = ""
    private var aspectRatio: String = "1:1"


    /**
     * Callers must put their extras under these keys for onCreate to find them.
     */
    companion object {
        const val EXTRA_IMAGE_URL = "IMAGE_URL"
        const val EXTRA_PROMPT = "PROMPT"
        const val EXTRA_WIDTH = "WIDTH"
        const val EXTRA_HEIGHT = "HEIGHT"
        const val EXTRA_NUM_INFERENCE = "NUM_INFERENCE_STEPS"
        const val EXTRA_STYLE = "STYLE"
        const val EXTRA_ASPECT_RATIO = "ASPECT_RATIO"
        const val EXTRA_HEADING = "Heading"
        /**
         * Matched in onRequestPermissionsResult to pick out the storage request.
         */
        private const val STORAGE_PERMISSION_REQUEST_CODE = 100
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityAiimageResultBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window.statusBarColor = ContextCompat.getColor(this, R.color.topbarcolor)
        // Pads the root and toolbar for system bars and the keyboard; see setInset.
        setInset(binding.root,binding.toolbar)

        // Initialize NetworkMonitor
        networkMonitor = NetworkMonitor(applicationContext)
        // Started here and stopped in onDestroy; isOnline queries it before any network action.
        networkMonitor.startMonitoring()

        // Get data from intent
        imageUrl = intent.getStringExtra(EXTRA_IMAGE_URL)
        prompt = intent.getStringExtra(EXTRA_PROMPT) ?: ""
        width = intent.getIntExtra(EXTRA_WIDTH, 512)
        height = intent.getIntExtra(EXTRA_HEIGHT, 512)
        inferenceSteps = intent.getIntExtra(EXTRA_NUM_INFERENCE, 6)
        style = intent.getStringExtra(EXTRA_STYLE) ?: ""
        aspectRatio = intent.getStringExtra(EXTRA_ASPECT_RATIO) ?: "1:1"
        // The heading is only shown in the title bar and is not kept in a field.
        val heading = intent.getStringExtra(EXTRA_HEADING) ?: "AI Art Generator"

        binding.modelTitle.text=heading
        val database = ChatDatabase.getInstance(applicationContext)
        val repository = AiImageRepository(applicationContext, database.chatimagedao())
        val factory = AiImageViewModelFactory(repository)
        viewModel = ViewModelProvider(this, factory)[AiImageViewModel::class.java]
        viewModel = ViewModelProvider(this, factory)[AiImageViewModel::class.java]

        // Preloaded here, before any "generate another" click reaches GenerationAdGate.gate.
        GenerationAdGate.preload(this)

        // Display image
        loadImage(imageUrl)

        // Observe ViewModel
        observeViewModel()

        // Deferred with post so the call runs after onCreate has finished setting up the screen.
        binding.root.post {
            PromoFlowManager.onAiResponseDelivered(this)
        }

        // The URL is captured at click time; an empty or null URL only shows a toast and nothing
        // is loaded.
        binding.btnreport.setOnClickListener {
            val url = imageUrl
            if (!url.isNullOrEmpty()) {
                Toast.makeText(this, getString(R.string.preparing_reports), Toast.LENGTH_SHORT).show()
                Glide.with(this)
                    .asBitmap()
                    .load(url)
                    .into(AiimageResultActivityOnCreateClosure2x1(this))
            } else {
                Toast.makeText(this, getString(R.string.file_not_founds), Toast.LENGTH_SHORT).show()
            }
        }

        // Button listeners
        binding.backBtn.setOnClickListener {
            finish()
        }

        binding.btndownload.setOnClickListener {
            // isOnline shows its own toast, so the handler only needs to return.
            if (!isOnline()) return@setOnClickListener
            // The toast runs only when imageUrl is null, because let returns downloadImage's Unit
            // result, which is never null.
            imageUrl?.let { downloadImage(it) }
                ?: Toast.makeText(this, getString(R.string.no_image_to_download), Toast.LENGTH_SHORT).show()
        }

        binding.btnExport.setOnClickListener {
            if (!isOnline()) return@setOnClickListener
            imageUrl?.let { exportImage(it) }
                ?: Toast.makeText(this, getString(R.string.no_image_to_export), Toast.LENGTH_SHORT).show()
        }

        binding.generateanother.setOnClickListener {
            if (!isOnline()) return@setOnClickListener

            // prompt is empty when the launching intent had no prompt extra.
            if (prompt.isEmpty()) {
                Toast.makeText(this, getString(R.string.no_prompt_found), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // The request is made only inside the gate's callback. Its result reaches the screen
            // through the observers in observeViewModel, not through a return value.
            GenerationAdGate.gate(this) {
                viewModel.generateAiImage(
                    prompt = prompt,
                    width = width,
                    height = height,
                    numInferenceSteps = inferenceSteps,
                    style = style,
                    aspectRatio = aspectRatio
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        networkMonitor.stopMonitoring()
    }

    override fun onResume() {
        super.onResume()
        GenerationAdGate.onResumeAfterPremium(this)
    }

    /**
     * Returns false after showing a toast when the monitor reports no internet; callers just stop.
     */
    private fun isOnline(): Boolean {
        if (!networkMonitor.isInternetAvailable()) {
            Toast.makeText(this, getString(R.string.no_internet_connection_please_check_your_network), Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }

    private fun loadImage(url: String?) {
        // A null or empty URL leaves the ImageView unchanged. Glide ties the request to this
        // activity's lifecycle.
        if (!url.isNullOrEmpty()) {
            Glide.with(this)
                .load(url)
                .into(binding.generatedImage)
        }
    }

    private fun observeViewModel() {
        // The overlay follows the loading flag, and the response and error observers also hide it.
        viewModel.isLoading.observe(this, AiimageResultActivitySamAndroidxLifecycleObserverClosure0 { isLoading: Boolean ->
            binding.loadingOverlay.visibility = if (isLoading) View.VISIBLE else View.GONE
        })

        viewModel.aiImageResponse.observe(this, AiimageResultActivitySamAndroidxLifecycleObserverClosure0 { response: AiImageResponse? ->
            response?.let {
                binding.loadingOverlay.visibility = View.GONE
                binding.generateanother.isEnabled = true // ✅ Enable after success

                // Update image with new generation
                imageUrl = response.url
                loadImage(response.url)

                Toast.makeText(this, getString(R.string.new_image_generated), Toast.LENGTH_SHORT).show()
                viewModel.clearResponse()

                // Called once for each regenerated image, in addition to the call made when the
                // screen opens.
                PromoFlowManager.onAiResponseDelivered(this)
            }
        })

        viewModel.error.observe(this, AiimageResultActivitySamAndroidxLifecycleObserverClosure0 { error: String? ->
            error?.let {
                binding.loadingOverlay.visibility = View.GONE
                binding.generateanother.isEnabled = true // ✅ Enable on error
                Toast.makeText(this, getString(R.string._error, it), Toast.LENGTH_LONG).show()
                // The view model is cleared after an error as well as after a success.
                viewModel.clearResponse()
            }
        })
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == STORAGE_PERMISSION_REQUEST_CODE) {
            // Only one permission is requested, so grantResults[0] is the answer for
            // WRITE_EXTERNAL_STORAGE.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pendingImageFile?.let { file ->
                    saveImageToGallery(file)
                }
            } else {
                Toast.makeText(this, getString(R.string.storage_permission_required_to_save_images), Toast.LENGTH_LONG).show()
            }
            // Cleared whether the permission was granted or denied, so a stale file is never saved
            // by a later answer.
            pendingImageFile = null
        }
    }

    private fun downloadImage(url: String) {
        // Disabled until the load finishes; this target re-enables it only when the load fails or
        // is cleared.
        binding.btndownload.isEnabled = false
        Toast.makeText(this, getString(R.string.downloading), Toast.LENGTH_SHORT).show()

        Glide.with(this)
            .asBitmap()
            .load(url)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // forShare = false marks this bitmap as a download rather than an export.
                    saveBitmapToTempFile(resource, forShare = false)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    binding.btndownload.isEnabled = true
                    Toast.makeText(this@AiimageResultActivity, getString(R.string.failed_to_download_image), Toast.LENGTH_SHORT).show()
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    binding.btndownload.isEnabled = true
                }
            })
    }

    /**
     * Unlike downloadImage, export does not disable its button or show a progress toast.
     */
    private fun exportImage(url: String) {
        Glide.with(this)
            .asBitmap()
            .load(url)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    saveBitmapToTempFile(resource, forShare = true)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    Toast.makeText(this@AiimageResultActivity, getString(R.string.export_failed), Toast.LENGTH_SHORT).show()
                }

                // Nothing to release, because the target keeps no reference to the bitmap.
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    private fun saveBitmapToTempFile(bitmap: Bitmap, forShare: Boolean) {
        // File writing and compression run on the IO dispatcher so the main thread is not blocked.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // createTempFile adds a unique part to the name, for example ai_art_<random>.jpg.
                // Because the file lives in cacheDir, saveImageToGallery later deletes it.
                val tempFile = File.createTempFile("ai_art_", ".jpg", cacheDir)
                FileOutputStream(tempFile).use { out ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out)
                }

                // Back on the main thread, the helper receives the activity, the share flag and
                // the written file.
                withContext(Dispatchers.Main, AiimageResultActivitySaveBitmapToTempFileClosure1x2(this@AiimageResultActivity, forShare, tempFile))
            } catch (e: Exception) {
                // Any exception during creation or compression is handed to the main thread
                // instead of crashing the IO coroutine.
                withContext(Dispatchers.Main, AiimageResultActivitySaveBitmapToTempFileClosure1x3(this@AiimageResultActivity, e))
            }
        }
    }

    /**
     * From Android Q on, adding an image through MediaStore needs no storage permission, so the
     * save runs at once. On older versions the file is parked in pendingImageFile while permission
     * is requested.
     */
    internal fun checkAndRequestPermission(imageFile: File) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveImageToGallery(imageFile)
        } else {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                saveImageToGallery(imageFile)
            } else {
                pendingImageFile = imageFile
                // The answer arrives asynchronously in onRequestPermissionsResult, which finishes
                // the save.
                requestPermissions(
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    STORAGE_PERMISSION_REQUEST_CODE
                )
            }
        }
    }

    private fun saveImageToGallery(imageFile: File) {
        // Guards against the file being gone or unreadable, for example if the cache was cleared
        // while the permission dialog was open.
        if (!imageFile.exists() || !imageFile.canRead()) {
            Toast.makeText(this, getString(R.string.image_file_not_found), Toast.LENGTH_SHORT).show()
            return
        }

        try {
            // Named by millisecond timestamp, so two saves in the same millisecond get the same
            // display name.
            val filename = "AI_Art_${System.currentTimeMillis()}.jpg"
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
                put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/AI Art")
                    // IS_PENDING = 1 hides the new entry from other apps until the copy finishes
                    // and it is reset to 0.
                    put(MediaStore.MediaColumns.IS_PENDING, 1)
                }
            }

            val uri =
                contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)

            if (uri != null) {
                // The temp JPEG bytes are copied straight into the MediaStore entry, without
                // decoding them again.
                contentResolver.openOutputStream(uri)?.use { outputStream ->
                    imageFile.inputStream().use { inputStream ->
                        inputStream.copyTo(outputStream)
                    }
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    contentValues.clear()
                    contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
                    contentResolver.update(uri, contentValues, null, null)
                }

                Toast.makeText(this, getString(R.string.image_saved_to_gallery), Toast.LENGTH_SHORT).show()

                // Only files under the cache directory, such as the temp files from
                // saveBitmapToTempFile, are deleted after saving.
                if (imageFile.path.contains(cacheDir.path)) {
                    imageFile.delete()
                }
            } else {
                Toast.makeText(this, getString(R.string.failed_to_save_image), Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            Toast.makeText(this, getString(R.string.error_saving_image, e.message), Toast.LENGTH_SHORT)
                .show()
        }
    }

    internal fun shareImageFile(imageFile: File) {
        try {
            // The authority must match a FileProvider declared as "<package>.provider", and the
            // file's folder must be covered by its paths. Otherwise getUriForFile throws, and the
            // catch below shows the error.
            val uri: Uri = FileProvider.getUriForFile(
                this,
                "${applicationContext.packageName}.provider",
                imageFile
            )

            val shareIntent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_STREAM, uri)
                type = "image/*"
                // Lets the app chosen by the user read the content URI without holding its own
                // file permissions.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

            startActivity(Intent.createChooser(shareIntent, "Share Image via"))
        } catch (e: Exception) {
            Toast.makeText(this, getString(R.string.error_sharing_image, e.message), Toast.LENGTH_SHORT).show()
        }
    }

    fun setInset(root: View, toolbar: View?) {
        // Example: with a 48px navigation bar and a 300px keyboard open, the bottom padding
        // becomes 300. The root gets no top padding; the status bar height goes to the toolbar
        // instead. The insets are returned unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(root) { v, insets ->
            val systemBars: Insets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val ime: Insets = insets.getInsets(WindowInsetsCompat.Type.ime())
            val top = systemBars.top
            val bottom = systemBars.bottom
            // Bottom padding follows whichever is taller: the keyboard or the navigation bar
            v.setPadding(systemBars.left, 0, systemBars.right, Math.max(ime.bottom, bottom))
            toolbar?.setPadding(0, top, 0, 0)
            insets
        }
    }
}
