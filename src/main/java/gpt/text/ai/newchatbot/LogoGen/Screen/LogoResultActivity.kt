/*
 * Shows one generated image, whose URL and generation settings arrive as intent extras, and lets
 * the user regenerate, download, share or report it. onCreate reads the extras into fields, builds
 * the image view model over the database-backed repository, and then wires up the observers and
 * buttons. The imageUrl field is the state every action reads, and a new generation result
 * replaces it. Download and export both fetch the URL as a bitmap with Glide, write a JPEG into
 * the cache directory on an IO coroutine, then pass the file back to the main thread. Gallery
 * saving goes through MediaStore and asks for the legacy storage permission only below Android 10.
 */
package gpt.text.ai.newchatbot.LogoGen.Screen

import android.Manifest
import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import gpt.text.ai.newchatbot.Ads.GenerationAdGate
import gpt.text.ai.newchatbot.ArtGeneration.Repositry.AiImageRepository
import gpt.text.ai.newchatbot.ArtGeneration.ViewModel.AiImageViewModel
import gpt.text.ai.newchatbot.ArtGeneration.ViewModel.AiImageViewModelFactory
import gpt.text.ai.newchatbot.Global.PromoFlowManager
import gpt.text.ai.newchatbot.Global.ReportActivity
import gpt.text.ai.newchatbot.R
import gpt.text.ai.newchatbot.RoomDB.Database.ChatDatabase
import gpt.text.ai.newchatbot.Utils.NetworkMonitor
import gpt.text.ai.newchatbot.databinding.ActivityLogoResultBinding
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LogoResultActivity : AppCompatActivity() {

    companion object {
        /**
         * Matched in onRequestPermissionsResult against the request made in
         * checkAndRequestPermission, so that other permission results are ignored.
         */
        private const val STORAGE_PERMISSION_REQUEST_CODE = 100

        // Intent extras
        const val EXTRA_IMAGE_URL = "IMAGE_URL"
        const val EXTRA_PROMPT = "PROMPT"
        const val EXTRA_WIDTH = "WIDTH"
        const val EXTRA_HEIGHT = "HEIGHT"
        const val EXTRA_NUM_INFERENCE = "NUM_INFERENCE_STEPS"
        const val EXTRA_STYLE = "STYLE"
        const val EXTRA_ASPECT_RATIO = "ASPECT_RATIO"
        /**
         * Only sets the title text. Every key above it except the image URL is stored and reused
         * by Generate Another.
         */
        const val EXTRA_HEADING = "Heading"

    }



    /**
     * Assigned in onCreate before setInset and every listener touch it, so no member may use it
     * earlier.
     */
    lateinit var binding: ActivityLogoResultBinding
    private lateinit var viewModel: AiImageViewModel
    private lateinit var networkMonitor: NetworkMonitor

    // Current image data
    private var imageUrl: String? = null
    private var prompt: String = ""
    /**
     * These defaults match the fallbacks given to getIntExtra and getStringExtra in onCreate, so a
     * missing extra gives the same value either way.
     */
    private var width: Int = 512
    private var height: Int = 512
    private var inferenceSteps: Int = 6
    private var style: String = ""
    private var aspectRatio: String = "1:1"

    // Permission handling
    private var pendingImageFile: File? = null

@SuppressLint("SetTextI18n")
override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Drawing behind the system bars is why setInset has to pad the root and toolbar afterwards.
    enableEdgeToEdge()
    binding = ActivityLogoResultBinding.inflate(layoutInflater)
    setContentView(binding.root)
    window.statusBarColor =
        androidx.core.content.ContextCompat.getColor(this, R.color.topbarcolor)
    setInset(binding.root, binding.toolbar)
    // Initialize network monitor
    networkMonitor = NetworkMonitor(applicationContext)
    // Monitoring starts here and stops in onDestroy. isOnline queries it before download, export
    // and regenerate, but not before report.
    networkMonitor.startMonitoring()

    // Get data from intent
    imageUrl = intent.getStringExtra(EXTRA_IMAGE_URL)
    // This may stay null. loadImage then does nothing, and the download, export and report buttons
    // show a toast instead.
    prompt = intent.getStringExtra(EXTRA_PROMPT) ?: ""
    width = intent.getIntExtra(EXTRA_WIDTH, 512)
    height = intent.getIntExtra(EXTRA_HEIGHT, 512)
    inferenceSteps = intent.getIntExtra(EXTRA_NUM_INFERENCE, 6)
    style = intent.getStringExtra(EXTRA_STYLE) ?: ""
    aspectRatio = intent.getStringExtra(EXTRA_ASPECT_RATIO) ?: "1:1"
    val getHeading = intent.getStringExtra(EXTRA_HEADING) ?: "AI Art Generator"
    binding.modelTitle.text = getHeading

    // Get ViewModel
    val dao = ChatDatabase.getInstance(applicationContext).chatimagedao()
    val repository = AiImageRepository(applicationContext, dao)
    val factory = AiImageViewModelFactory(repository)
    // The provider is scoped to this activity, so the view model outlives configuration changes
    // and the observers reattach to the same LiveData.
    viewModel = ViewModelProvider(this, factory)[AiImageViewModel::class.java]
        GenerationAdGate.preload(this)

    // Display image
    loadImage(imageUrl)

    // Observe ViewModel states
    observeViewModel()
    // Posted to the root view's queue, so it runs after onCreate returns rather than during it.
    binding.root.post { PromoFlowManager.onAiResponseDelivered(this) }

    // Setup click listeners
    setupClickListeners()
}

    // ---------------------------------------------------
    // IMAGE LOADING & DISPLAY
    // ---------------------------------------------------
    private fun loadImage(url: String?) {
        // A null or empty URL leaves whatever the image view already shows.
        if (!url.isNullOrEmpty()) {
            Glide.with(this)
                .load(url)
                .into(binding.generatedImage)
        }
    }

    // ---------------------------------------------------
    // VIEW MODEL OBSERVATION
    // ---------------------------------------------------
    @SuppressLint("SetTextI18n")
    private fun observeViewModel() {
        // The loading state drives the overlay and three buttons. Back and report stay enabled
        // throughout.
        viewModel.isLoading.observe(this) { isLoading ->
            binding.loadingOverlay.visibility = if (isLoading) {
                View.VISIBLE
            } else {
                View.GONE
            }
            binding.btndownload.isEnabled = !isLoading
            binding.btnExport.isEnabled = !isLoading
            binding.generateanother.isEnabled = !isLoading
        }

        // Null values are skipped. A delivered response replaces imageUrl, so later download,
        // export and report act on the new image, and clearResponse is then called on the view
        // model.
        viewModel.aiImageResponse.observe(this) { response ->
            response?.let {
                binding.loadingOverlay.visibility = View.GONE
                imageUrl = it.url
                loadImage(it.url)
                Toast.makeText(this, getString(R.string._new_image_generated), Toast.LENGTH_SHORT).show()
                viewModel.clearResponse()
                PromoFlowManager.onAiResponseDelivered(this)
            }
        }

        // Errors take the same path as responses, hiding the overlay and ending with
        // clearResponse.
        viewModel.error.observe(this) { errorMessage ->
            errorMessage?.let {
                binding.loadingOverlay.visibility = View.GONE
                Toast.makeText(this, getString(R.string.error__, it), Toast.LENGTH_LONG).show()
                viewModel.clearResponse()
            }
        }
    }

    // ---------------------------------------------------
    // CLICK LISTENERS
    // ---------------------------------------------------
    private fun setupClickListeners() {
        // Back button
        binding.backBtn.setOnClickListener {
            finish()
        }

        // Download button
        binding.btndownload.setOnClickListener {
            // isOnline shows its own toast when offline, so the listener only has to return.
            if (!isOnline()) return@setOnClickListener
            imageUrl?.let { url ->
                downloadImage(url)
            } ?: Toast.makeText(this, getString(R.string.noimage_to_download), Toast.LENGTH_SHORT).show()
        }

        // Export button
        binding.btnExport.setOnClickListener {
            if (!isOnline()) return@setOnClickListener
            imageUrl?.let { url ->
                exportImage(url)
            } ?: Toast.makeText(this, getString(R.string._no_image_to_export), Toast.LENGTH_SHORT).show()
        }

        // Report button
        binding.btnReport.setOnClickListener {
            // Report skips the connectivity check. If the bitmap fetch fails, openReportActivity
            // still opens ReportActivity.
            imageUrl?.let { url ->
                openReportActivity(url)
            } ?: Toast.makeText(this, getString(R.string.noimage_to_download), Toast.LENGTH_SHORT).show()
        }

        // Generate Another button
        binding.generateanother.setOnClickListener {
            if (!isOnline()) return@setOnClickListener
            // If the intent had no EXTRA_PROMPT, prompt is "" and regenerating is refused.
            if (prompt.isEmpty()) {
                Toast.makeText(this, getString(R.string._no_prompt_found), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // All work happens inside the block handed to GenerationAdGate.gate. The block shows
            // the overlay and disables the button itself instead of waiting for the isLoading
            // observer.
            GenerationAdGate.gate(this) {
                binding.loadingOverlay.visibility = View.VISIBLE
                binding.generateanother.isEnabled = false

                // Reuses the settings from the launching intent. Nothing from earlier responses
                // changes them.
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

    // ---------------------------------------------------
    // DOWNLOAD / EXPORT FUNCTIONS
    // ---------------------------------------------------
    private fun downloadImage(url: String) {
        // Disabled to block repeat taps while Glide fetches. Only onLoadCleared and onLoadFailed
        // below set it back to enabled.
        binding.btndownload.isEnabled = false
        Toast.makeText(this, getString(R.string._downloading), Toast.LENGTH_SHORT).show()
        Glide.with(this)
            .asBitmap()
            .load(url)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // The flag travels through saveBitmapToTempFile to the main-thread step it
                    // launches.
                    saveBitmapToTempFile(resource, shareAfterSave = false)
                }
                override fun onLoadCleared(placeholder: Drawable?) {
                   binding.btndownload.isEnabled = true
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    binding.btndownload.isEnabled = true
                    Toast.makeText(this@LogoResultActivity,
                        getString(R.string.failed_to_downloadimage), Toast.LENGTH_SHORT).show()
                }
            })
    }

    /**
     * Unlike download, export leaves its button state alone and ignores onLoadCleared.
     */
    private fun exportImage(url: String) {
        Glide.with(this)
            .asBitmap()
            .load(url)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    saveBitmapToTempFile(resource, shareAfterSave = true)
                }

                override fun onLoadCleared(placeholder: Drawable?) {}

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    Toast.makeText(this@LogoResultActivity,
                        getString(R.string.export_failed_), Toast.LENGTH_SHORT).show()
                }
            })
    }

    private fun saveBitmapToTempFile(bitmap: Bitmap, shareAfterSave: Boolean) {
        // JPEG compression and file writing run on the IO dispatcher to stay off the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // createTempFile inserts a generated unique part between prefix and suffix, so
                // repeated saves in cacheDir never overwrite each other.
                val tempFile = File.createTempFile(
                    "ai_art_",
                    ".jpg",
                    cacheDir
                )

                // use closes the stream even when compress throws. Quality 95 is on the 0–100
                // scale.
                FileOutputStream(tempFile).use { out ->
                    bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 95, out)
                }

                // Switches to the main dispatcher, with the activity, the share flag and the
                // written file passed to LogoResultActivitySaveBitmapToTempFileClosure1x2 as the
                // block.
                withContext(Dispatchers.Main, LogoResultActivitySaveBitmapToTempFileClosure1x2(this@LogoResultActivity, shareAfterSave, tempFile))
            } catch (e: Exception) {
                // Any exception from creating or writing the file reaches
                // LogoResultActivitySaveBitmapToTempFileClosure1x3 on the main dispatcher,
                // together with the exception.
                withContext(Dispatchers.Main, LogoResultActivitySaveBitmapToTempFileClosure1x3(this@LogoResultActivity, e))
            }
        }
    }

    // ---------------------------------------------------
    // PERMISSION HANDLING
    // ---------------------------------------------------
    internal fun checkAndRequestPermission(imageFile: File) {
        // From Android 10, inserting through MediaStore needs no storage permission, so the file
        // is saved straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10+ doesn't need WRITE_EXTERNAL_STORAGE for MediaStore
            saveImageToGallery(imageFile)
        } else {
            // Android 9 and below
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                saveImageToGallery(imageFile)
            } else {
                // Request permission
                pendingImageFile = imageFile
                // The file is kept in pendingImageFile because the answer arrives later, in
                // onRequestPermissionsResult.
                requestPermissions(
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    STORAGE_PERMISSION_REQUEST_CODE
                )
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == STORAGE_PERMISSION_REQUEST_CODE) {
            // An empty grantResults array means the request was interrupted. It is treated like a
            // denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pendingImageFile?.let { saveImageToGallery(it) }
            } else {
                Toast.makeText(this,
                    getString(R.string.storage_permission_required_to_save_images_),
                    Toast.LENGTH_LONG
                ).show()
            }
            // Cleared on every outcome, so a later result cannot save a stale file.
            pendingImageFile = null
        }
    }

    // ---------------------------------------------------
    // SAVE IMAGE TO GALLERY
    // ---------------------------------------------------
    private fun saveImageToGallery(imageFile: File) {
        // Guards against a file that is missing or unreadable before any MediaStore entry is
        // created.
        if (!imageFile.exists() || !imageFile.canRead()) {
            Toast.makeText(this, getString(R.string.image_file_not_found_), Toast.LENGTH_SHORT).show()
            return
        }

        try {
            val resolver = contentResolver
            val timestamp = System.currentTimeMillis()
            // A timestamp of 123456 gives AI_Art_123456.jpg, so saves made in different
            // milliseconds get distinct names.
            val fileName = "AI_Art_$timestamp.jpg"

            val contentValues = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")

                // RELATIVE_PATH and IS_PENDING exist only from Android 10. The entry lands in
                // Pictures/AI Art and stays hidden from other apps while pending.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    put(
                        MediaStore.Images.Media.RELATIVE_PATH,
                        Environment.DIRECTORY_PICTURES + "/AI Art"
                    )
                    put(MediaStore.Images.Media.IS_PENDING, 1)
                }
            }

            // A null Uri means the insert failed. That case leads to the failure toast in the else
            // branch.
            val imageUri = resolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                contentValues
            )

            if (imageUri != null) {
                // Write the image data
                resolver.openOutputStream(imageUri)?.use { outputStream ->
                    FileInputStream(imageFile).use { inputStream ->
                        inputStream.copyTo(outputStream)
                    }
                }

                // Mark as not pending
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Cleared so the update sends only IS_PENDING = 0, not the name, type and path
                    // again.
                    contentValues.clear()
                    contentValues.put(MediaStore.Images.Media.IS_PENDING, 0)
                    resolver.update(imageUri, contentValues, null, null)
                }

                Toast.makeText(this,
                    getString(R.string.image_savedto_gallery),
                    Toast.LENGTH_SHORT).show()

                // Clean up temp file
                if (imageFile.path.contains(cacheDir.path)) {
                    imageFile.delete()
                }
            } else {
                Toast.makeText(this, getString(R.string.failed_tosave_image), Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            Toast.makeText(this,
                getString(R.string.error_saving_image_, e.message), Toast.LENGTH_SHORT).show()
        }
    }

    // ---------------------------------------------------
    // SHARE IMAGE
    // ---------------------------------------------------
    internal fun shareImageFile(imageFile: File) {
        try {
            // The authority must match a FileProvider declared as the package name plus
            // ".provider" that covers this file's directory. Otherwise getUriForFile throws, and
            // the catch below shows the error toast.
            val uri = FileProvider.getUriForFile(
                this,
                "${applicationContext.packageName}.provider",
                imageFile
            )

            val intent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_STREAM, uri)
                type = "image/*"
                // Without this grant, the receiving app could not open the content URI.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

            // The chooser lets the user pick a target app each time instead of using a saved
            // default.
            startActivity(Intent.createChooser(intent, "Share Image via"))
        } catch (e: Exception) {
            Toast.makeText(this,
                getString(R.string.error_sharing_image_, e.message), Toast.LENGTH_SHORT).show()
        }
    }

    // ---------------------------------------------------
    // UTILITY FUNCTIONS
    // ---------------------------------------------------
    private fun isOnline(): Boolean {
        // Returns false and shows a toast when the monitor reports no internet, and true
        // otherwise.
        if (!networkMonitor.isInternetAvailable()) {
            Toast.makeText(this,
                getString(R.string.no_internet_connection_please_check_your_network_____),
                Toast.LENGTH_SHORT
            ).show()
            return false
        }
        return true
    }

    private fun openReportActivity(url: String) {
        Glide.with(this)
            .asBitmap()
            .load(url)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // The decoded bitmap goes to
                    // LogoResultActivityOpenReportActivityOnResourceReadyClosure1x1, run as the
                    // block of a new IO-dispatcher coroutine.
                    CoroutineScope(Dispatchers.IO).launch(block = LogoResultActivityOpenReportActivityOnResourceReadyClosure1x1(this@LogoResultActivity, resource))
                }

                override fun onLoadCleared(placeholder: Drawable?) {}

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    // A failed fetch still opens ReportActivity, just without any extras.
                    startActivity(Intent(this@LogoResultActivity, ReportActivity::class.java))
                }
            })
    }

    // ---------------------------------------------------
    // LIFECYCLE
    // ---------------------------------------------------
    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after onCreate.
        GenerationAdGate.onResumeAfterPremium(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with startMonitoring in onCreate.
        networkMonitor.stopMonitoring()
    }

    fun setInset(root: View, toolbar: View?) {
        // The root takes the side and bottom insets and the toolbar takes the top one, so the
        // toolbar background extends under the status bar.
        ViewCompat.setOnApplyWindowInsetsListener(root) { v, insets ->
            val sys = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val ime = insets.getInsets(WindowInsetsCompat.Type.ime())

            v.updatePadding(
                left = sys.left,
                top = 0,
                right = sys.right,
                bottom = max(ime.bottom, sys.bottom)
            )
            toolbar?.updatePadding(
                left = 0,
                top = sys.top,
                right = 0,
                bottom = 0,
            )
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
    }

}
