/*
 * Swaps two layouts inside one activity. showInputScreen inflates the input screen at start and
 * again from the sorry screen, and the sorry screen replaces it when a photo yields too little
 * text. selectedImageUri is the only state: the picker sets it, the delete icon clears it and
 * updateImageViews redraws from it. solve takes one of two paths: typed text alone goes straight
 * to openChat, while a photo is first read to text, checked, copied into the cache and sent with
 * any typed details. openChat finishes the activity, so it leaves the back stack.
 */
package gpt.text.ai.newchatbot.Assistants.Education.MathSolver

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import gpt.text.ai.newchatbot.Assistants.Education.QuizGenerator.QuizGeneratorBottomSheetExtractTextFromImageBitmapClosure
import gpt.text.ai.newchatbot.Assistants.Education.QuizGenerator.QuizGeneratorBottomSheetExtractTextFromImageClosure2
import gpt.text.ai.newchatbot.ChatBot.Screens.ChatActivity
import gpt.text.ai.newchatbot.R
import gpt.text.ai.newchatbot.databinding.ActivityMathSolverScreenBinding
import gpt.text.ai.newchatbot.databinding.ActivityMathSolverSorryScreenBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Math solver: the user types a problem and/or picks a photo of it. A photo is read with
 * text recognition first; when no problem can be read the sorry screen is shown.
 * The problem then goes to ChatActivity, which solves it step by step.
 */
class MathSolverScreen : AppCompatActivity() {

    private lateinit var binding: ActivityMathSolverScreenBinding
    private var selectedImageUri: Uri? = null

    /**
     * A null uri means the picker was cancelled, and the previous selection stays as it was.
     */
    private val imagePicker = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            selectedImageUri = uri
            updateImageViews()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showInputScreen()
    }

    // ── Input screen ──────────────────────────────────────────────────────

    private fun showInputScreen() {
        binding = ActivityMathSolverScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Cleared here so that coming back from the sorry screen starts without the earlier photo.
        selectedImageUri = null

        binding.modelTitle.text = getString(R.string.tool_math_solver)
        binding.backBtn.setOnClickListener { finish() }
        binding.layoutPlaceholder.setOnClickListener { openImagePicker() }
        binding.tvChangeImage.setOnClickListener { openImagePicker() }
        binding.ivDeleteImage.setOnClickListener {
            selectedImageUri = null
            updateImageViews()
        }
        binding.applangbutton.setOnClickListener { solve() }
        updateImageViews()
    }

    private fun openImagePicker() {
        try {
            imagePicker.launch("image/*")
        } catch (e: Exception) {
            Toast.makeText(this, getString(R.string.could_not_open_image_picker), Toast.LENGTH_SHORT).show()
        }
    }

    private fun updateImageViews() {
        val uri = selectedImageUri
        binding.layoutPlaceholder.visibility = if (uri == null) View.VISIBLE else View.GONE
        binding.ivImagePreview.visibility = if (uri == null) View.GONE else View.VISIBLE
        binding.ivDeleteImage.visibility = if (uri == null) View.GONE else View.VISIBLE
        binding.tvChangeImage.visibility = if (uri == null) View.GONE else View.VISIBLE
        // Passing null clears the preview; loadPreview also returns null when the image cannot be
        // opened or decoded.
        binding.ivImagePreview.setImageBitmap(uri?.let { loadPreview(it) })
    }

    private fun loadPreview(uri: Uri) = try {
        contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
    } catch (e: Exception) {
        null
    }

    // ── Solve ─────────────────────────────────────────────────────────────

    private fun solve() {
        // Trimmed, so input made only of spaces counts as empty.
        val typed = binding.mathInputEdit.text.toString().trim()
        val imageUri = selectedImageUri

        if (imageUri == null) {
            if (typed.isEmpty()) {
                binding.mathInputEdit.error = getString(R.string.please_enter_some_text_first)
                binding.mathInputEdit.requestFocus()
                return
            }
            openChat(buildPrompt(typed), typed, null)
            return
        }

        // Read the problem from the photo first
        binding.applangbutton.isEnabled = false
        lifecycleScope.launch {
            val problem = runCatching {
                // QuizGeneratorBottomSheetExtractTextFromImageBitmapClosure produces the bitmap on
                // IO, then QuizGeneratorBottomSheetExtractTextFromImageClosure2 turns it into text
                // on Main. An exception from either becomes null through runCatching.
                val bitmap = withContext(
                    Dispatchers.IO,
                    QuizGeneratorBottomSheetExtractTextFromImageBitmapClosure(applicationContext, imageUri)
                )
                withContext(Dispatchers.Main, QuizGeneratorBottomSheetExtractTextFromImageClosure2(bitmap))
            }.getOrNull()?.trim()
            binding.applangbutton.isEnabled = true

            // At least three letters or digits are needed. "2+2=" has two and gets the sorry
            // screen; "2x+3=7" has four and goes on.
            if (problem == null || problem.count { it.isLetterOrDigit() } < 3) {
                showSorryScreen()
                return@launch
            }
            // The copy runs off the main thread and returns null when the stream cannot be opened
            // or the copy is empty.
            val cached = withContext(Dispatchers.IO) { copyToCache(imageUri) }
            if (cached == null) {
                Toast.makeText(this@MathSolverScreen, getString(R.string.failed_to_load_screenshot), Toast.LENGTH_SHORT).show()
                return@launch
            }
            // Typed text is added as details, so "2x+3=7" with "integers only" becomes
            // "2x+3=7\n\nDetails: integers only". The display text is the typed text, or a fixed
            // default line when nothing was typed.
            val fullProblem = if (typed.isEmpty()) problem else "$problem\n\nDetails: $typed"
            openChat(buildPrompt(fullProblem), typed.ifEmpty { "Solve this math problem" }, cached)
        }
    }

    /**
     * The raw string starts with a line break, which trimStart removes so the prompt begins with
     * "Solve"; the problem is appended last.
     */
    private fun buildPrompt(problem: String) = """
Solve the following math problem step by step.

1. Restate the problem briefly.
2. Show each step of the working with a short explanation.
3. Give the final answer clearly at the end.

Problem:
$problem""".trimStart()

    private fun copyToCache(uri: Uri): Uri? = try {
        val outFile = File(cacheDir, "math_problem_${System.currentTimeMillis()}.jpg")
        contentResolver.openInputStream(uri)?.use { input -> outFile.outputStream().use { input.copyTo(it) } }
        // If openInputStream returned null, no file was written and length() is 0, so null is
        // returned.
        if (outFile.length() > 0) Uri.fromFile(outFile) else null
    } catch (e: Exception) {
        null
    }

    private fun openChat(prompt: String, displayText: String, imageUri: Uri?) {
        val intent = Intent(this, ChatActivity::class.java).apply {
            putExtra("extra_auto_send_text", prompt)
            putExtra("extra_display_text", displayText)
            if (imageUri != null) {
                putExtra("extra_image_uri", imageUri.toString())
                putExtra("extra_auto_send_with_image", true)
            }
            putExtra("CHAT_TITLE", getString(R.string.tool_math_solver))
            putExtra("extra_tool_key", "Math Solver")
            putExtra("extra_from_assistant", true)
        }
        startActivity(intent)
        finish()
    }

    // ── Sorry screen: no problem could be read from the photo ─────────────

    private fun showSorryScreen() {
        // Replaces the whole content view; showInputScreen rebuilds the input binding when the
        // user starts again.
        val sorry = ActivityMathSolverSorryScreenBinding.inflate(layoutInflater)
        setContentView(sorry.root)
        sorry.backBtn.setOnClickListener { finish() }
        sorry.btnNewProblem.setOnClickListener { showInputScreen() }
    }
}
