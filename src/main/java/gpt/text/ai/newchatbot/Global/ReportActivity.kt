/*
 * Collects a user's report about a chat and stores it in Firebase. onCreate reads an optional
 * image path and a serialized chat history from the intent, turns the history into a text
 * transcript in prompt, and keeps a local image path in imgUrl. On submit, submitIssue checks the
 * chosen category. It then either uploads the image to Firebase Storage first or goes straight to
 * sendDataToFirebase, which pushes an IssueReport under "issues_reported" and closes the screen on
 * success. _binding is cleared in onDestroy, so the asynchronous Firebase callbacks check it and
 * the activity state before touching views.
 */
package gpt.text.ai.newchatbot.Global

import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RadioButton
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.bumptech.glide.Glide
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.storage.FirebaseStorage
import gpt.text.ai.newchatbot.R
import gpt.text.ai.newchatbot.databinding.ActivityReportBinding
import java.io.File
import java.util.HashMap
import java.util.UUID

@Suppress("DEPRECATION")
class ReportActivity : AppCompatActivity() {

    /**
     * Set in onCreate and nulled in onDestroy; code that may run after destruction reads this
     * field rather than binding.
     */
    private var _binding: ActivityReportBinding? = null

    /**
     * Transcript sent with the report; it stays empty when the intent carries no chat history.
     */
    private var prompt: String = ""
    /**
     * Holds a local file path, not a remote URL. It is set from "image_path" in onCreate and then
     * overwritten by the first history image, if one exists.
     */
    private var imgUrl: String = ""


    /**
     * Shrinks the view to 95% over 100 ms, then restores it over another 100 ms, so action runs
     * about 200 ms after the tap.
     */
    private fun animateButtonPress(view: View, action: () -> Unit) {
        view.animate()
            .scaleX(0.95f)
            .scaleY(0.95f)
            .setDuration(100)
            .withEndAction {
                view.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(100)
                    .withEndAction {
                        action()
                    }
                    .start()
            }
            .start()
    }

    /**
     * Throws if read after onDestroy.
     */
    private val binding get() = _binding!!


    @Suppress("UNCHECKED_CAST")
    private fun getIntentData() {

        // A missing extra or a value of another type gives null, so prompt stays empty and the
        // image view keeps whatever onCreate loaded.
        val chatData = intent.getSerializableExtra("chat_history") as? ArrayList<HashMap<String, Any>>
        if (chatData == null || chatData.isEmpty()) {
            return
        }
        // Flatten the chat history into a readable transcript for the report
        val formattedPrompt = buildString {
            chatData.forEachIndexed { _, messageData ->
                val messageMap = messageData as HashMap<String, Any?>
                val type = messageMap["type"] as String?
                val sender = when (type) {
                    "AI_MESSAGE" -> "\uD83E\uDD16 AI"
                    "USER_MESSAGE" -> "\uD83D\uDC64 You"
                    "USER_IMAGE" -> "\uD83D\uDDBC\uFE0F Image"
                    else -> "\uD83D\uDCAC"
                }
                val text = (messageMap["text"] as String?).orEmpty()
                val imagePrompt = (messageMap["prompt"] as String?).orEmpty()


                // Text wins over the image prompt, and a message with neither is skipped. For
                // example, a USER_MESSAGE with text "hi" adds the user label, ": hi" and a blank
                // line; the final trim removes the trailing newlines.
                when {
                    text.isNotEmpty() -> append("$sender: $text\n\n")
                    imagePrompt.isNotEmpty() -> append("$sender: $imagePrompt\n\n")
                }
            }
        }.trim()
        prompt = formattedPrompt

        // Attach the first image found in the history, if any
        val firstImagePath = chatData.firstOrNull { messageData ->
            val messageMap = messageData as? HashMap<String, Any?>
            // Entries that are not HashMaps count as having no image.
            val path = messageMap?.get("imagePath") as String?
            !path.isNullOrEmpty()
        }?.get("imagePath") as String?

        if (!firstImagePath.isNullOrEmpty()) {
            // Replaces any path taken from "image_path" in onCreate.
            imgUrl = firstImagePath
            binding.img.visibility = View.VISIBLE

            Glide.with(this)
                .load(File(imgUrl))
                .placeholder(R.drawable.ic_image_placeholder)
                .error(R.drawable.ic_image_placeholder)
                .into(binding.img)
        } else {
            // imgUrl keeps any path set in onCreate, so that file is still uploaded even though
            // the preview is hidden.
            binding.img.visibility = View.GONE
        }
    }


    private fun handleBackPress() {
        // Hides the keyboard before finish so it does not linger over the previous screen.
        _binding?.etIssue?.let { hideKeyboard(it) }
        _binding?.etIssue?.clearFocus()
        finish()
        // Zero resources turn off the closing animation.
        overridePendingTransition(0, 0)
    }

    private fun handleCategorySelection(checkedId: Int) {
        // Only the "Other" category uses the free-text description.
        if (checkedId == R.id.radioOther) {
            showDescriptionField()
        } else {
            hideDescriptionField()
        }
    }


    /**
     * Does nothing if the field is already hidden. It returns the binding only so the with block
     * can be an expression body.
     */
    private fun hideDescriptionField(): ActivityReportBinding = with(binding) {
        if (ltEt.visibility == View.VISIBLE) {
            ltEt.visibility = View.GONE
            hideKeyboard(etIssue)
            etIssue.clearFocus()
        }
        this
    }


    private fun hideKeyboard(view: View) {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }


    private fun sendDataToFirebase(description: String, category: String, imageUrl: String? = null) {
        // Callers can reach this from upload callbacks after the user has left; without this
        // guard, binding would throw.
        if (_binding == null || isFinishing || isDestroyed) {
            Log.w("ReportActivity", "Activity destroyed, skipping Firebase operation")
            return
        }
        
        // Stops repeat submits while the write is pending.
        binding.submitButton.isEnabled = false
        
        try {
            val database = FirebaseDatabase.getInstance()
            val myRef = database.getReference("issues_reported")
            // Argument order is prompt, description, category, image URL; a missing URL is stored
            // as an empty string.
            val reportData = IssueReport(
                prompt,
                description,
                category,
                imageUrl ?: ""
            )

            // push creates a new unique child key, so reports never overwrite each other.
            myRef.push().setValue(reportData)
                .addOnSuccessListener {
                    if (!isFinishing && !isDestroyed && _binding != null) {
                        showToast(R.string.issue_reported_success)
                        // finish runs only on success; on failure the user stays on the form and
                        // can retry.
                        finish()
                    }
                }
                .addOnFailureListener { exception ->
                    if (!isFinishing && !isDestroyed && _binding != null) {
                        Log.e("ReportActivity", "Failed to report issue", exception)
                        showToast(R.string.something_went_wrong)
                    }
                }
                .addOnCompleteListener {
                    // Runs after both success and failure, and re-enables the button whenever the
                    // activity is still alive.
                    if (!isFinishing && !isDestroyed && _binding != null) {
                        binding.submitButton.isEnabled = true
                    }
                }
        } catch (e: Exception) {
            // Catches only exceptions thrown while setting up the write; failures of the write
            // itself go to the failure listener.
            Log.e("ReportActivity", "Error sending data to Firebase", e)
            if (!isFinishing && !isDestroyed && _binding != null) {
                binding.submitButton.isEnabled = true
            }
        }
    }

    private fun setupClickListeners(): ActivityReportBinding = with(binding) {
        submitButton.setOnClickListener { view ->
            animateButtonPress(view) {
                submitIssue()
            }
        }
        
        // Uses a shorter one-way shrink with no restore, since the screen closes afterwards.
        btnBack.setOnClickListener { view ->
            view.animate()
                .scaleX(0.97f)
                .scaleY(0.97f)
                .setDuration(50)
                .withEndAction {
                    handleBackPress()
                }
                .start()
        }
        categoryRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            handleCategorySelection(checkedId)
        }
        setupEditText()
        this
    }


    private fun setupEditText() {
        with(binding) {
            etIssue.apply {
                // Sets a single-line text input type for the keyboard with a Done action, leaving
                // the field's own display settings unchanged.
                setRawInputType(InputType.TYPE_CLASS_TEXT)
                imeOptions = EditorInfo.IME_ACTION_DONE
            }
            // Returning false lets the scroll view still handle the touch while focus and keyboard
            // are dropped.
            nestedScrollview.setOnTouchListener { _, _ ->
                _binding?.etIssue?.clearFocus()
                _binding?.etIssue?.let { hideKeyboard(it) }
                false
            }
        }
    }
    /**
     * Attaches only to the given view, not its children. Called with nestedScrollview, it replaces
     * the same-acting listener from setupEditText.
     */
    private fun setupUI(view: View) {
        if (view !is EditText) {
            view.setOnTouchListener { _, _ ->
                _binding?.etIssue?.clearFocus()
                _binding?.etIssue?.let { hideKeyboard(it) }
                false
            }
        }
    }

    private fun showDescriptionField(): ActivityReportBinding = with(binding) {
        // Avoids replaying the fade and refocusing when the field is already shown.
        if (ltEt.visibility == View.VISIBLE) return@with this
        ltEt.visibility = View.VISIBLE
        ltEt.alpha = 0f
        ltEt.animate().alpha(1f).setDuration(250).start()
        etIssue.isFocusableInTouchMode = true
        etIssue.requestFocus()
        // The 250 ms delay matches the fade, so scrolling uses the field's final layout before the
        // keyboard opens.
        etIssue.postDelayed({
            nestedScrollview.post {
                // Scrolls far enough to show the whole input below the field's bottom edge.
                nestedScrollview.smoothScrollTo(0, ltEt.bottom + etIssue.height)
            }
            showKeyboard(etIssue)
        }, 250)
        this
    }

    private fun showKeyboard(view: View) {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun showToast(messageResId: Int) {
        // Guards against toasts from callbacks that arrive as the screen closes.
        if (isFinishing || isDestroyed) return
        Toast.makeText(this, messageResId, Toast.LENGTH_SHORT).apply {
            setGravity(Gravity.CENTER, 0, 0)
            show()
        }
    }


    private fun submitIssue() {
        val checkedId = binding.categoryRadioGroup.checkedRadioButtonId
        var description = binding.etIssue.text.toString().trim()
        when {
            // -1 is the RadioGroup value when no button is checked.
            checkedId == -1 -> {
                showToast(R.string.select_category)
                return
            }
            checkedId == R.id.radioOther && description.isEmpty() -> {
                showToast(R.string.enter_description)
                binding.etIssue.requestFocus()
                return
            }
        }

        // Text typed under "Other" is dropped if the user later picks another category.
        if (checkedId != R.id.radioOther) {
            description = ""
        }

        val selectedRadio = findViewById<RadioButton?>(checkedId)
        // The stored category is the button's displayed label, so it follows the current locale.
        val category = selectedRadio?.text?.toString().orEmpty()

        val imageFile = if (imgUrl.isNotEmpty()) File(imgUrl) else null
        // A path whose file no longer exists falls back to a report without an image.
        if (imageFile != null && imageFile.exists()) {
            binding.submitButton.isEnabled = false
            Toast.makeText(this, getString(R.string.submitting), Toast.LENGTH_SHORT).show()
            uploadImageToFirebase(imageFile, description, category)
        } else {
            Toast.makeText(this, getString(R.string.submitting), Toast.LENGTH_SHORT).show()
            sendDataToFirebase(description, category)
        }

    }

    private fun uploadImageToFirebase(imageFile: File, description: String, category: String) {
        val storageRef = FirebaseStorage.getInstance().reference
        // Each upload gets a random name with a .jpg suffix, whatever the real format.
        val imageRef = storageRef.child("reports/${UUID.randomUUID()}.jpg")
        
        try {
            // Reads the whole file into memory; read errors land in the catch below.
            val uploadTask = imageRef.putBytes(imageFile.readBytes())
            uploadTask
                .addOnSuccessListener {
                    // A second request is needed because the upload result does not hold the
                    // public download URL.
                    imageRef.downloadUrl.addOnSuccessListener { uri ->
                        if (!isFinishing && !isDestroyed) {
                            sendDataToFirebase(description, category, uri.toString())
                        }
                    }.addOnFailureListener { e ->
                        if (!isFinishing && !isDestroyed) {
                            e.printStackTrace()
                            // A failure to get the URL or upload the image still sends the report,
                            // just without an image.
                            sendDataToFirebase(description, category, null)
                        }
                    }
                }
                .addOnFailureListener { e ->
                    if (!isFinishing && !isDestroyed) {
                        e.printStackTrace()
                        sendDataToFirebase(description, category, null)
                    }
                }
        } catch (e: Exception) {
            e.printStackTrace()
            if (!isFinishing && !isDestroyed) {
                // This message is a literal string with the exception text, unlike the
                // resource-based toasts elsewhere.
                Toast.makeText(this, "Error preparing upload: ${e.message}", Toast.LENGTH_SHORT).show()
                sendDataToFirebase(description, category, null)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must exist before any of the setup calls below, all of which read it.
        _binding = ActivityReportBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.statusBarColor = ContextCompat.getColor(this, R.color.white)
        // Dark status-bar icons keep them visible on the white status bar.
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true
        val rootView = binding.root
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Pads the root by the system-bar insets so content is not drawn under the bars.
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        val imgPath = intent.getStringExtra("image_path")
        if (imgPath != null) {
            val file = File(imgPath)
            if (file.exists()) {
                Glide.with(this)
                    .load(file)
                    .into(binding.img)
                imgUrl = imgPath
            }
        }
        // Runs after the "image_path" handling, so a history image takes priority over it.
        getIntentData()
        setupClickListeners()
        setupUI(binding.nestedScrollview)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Async callbacks that arrive later see null here and skip their view updates.
        _binding = null
    }

}
