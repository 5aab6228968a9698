/*
 * Tests the coding and education tools, either inside a plain host activity (ToolHost) or through
 * the activity an Education card starts. Each accepted input must end in a ChatActivity intent
 * whose extras carry the title, tool key, displayed text and auto-sent prompt. Text goes through
 * PasteTextActivity via paste or pasteAndSend, and images are cache-dir files handed back as
 * picker results. Rejected input must leave the screen open, showing WrongToolDialog or the math
 * solver's sorry screen, and start nothing. The photo tests draw real text and use waitFor for up
 * to 15 seconds for the screen to react.
 */
package gpt.text.ai.newchatbot.tools

import gpt.text.ai.newchatbot.ai.waitFor
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import gpt.text.ai.newchatbot.Assistants.AssistantsScreens.CodingAssistant
import gpt.text.ai.newchatbot.Assistants.AssistantsScreens.EducationAssistants
import gpt.text.ai.newchatbot.Assistants.Education.MathSolver.MathSolverScreen
import gpt.text.ai.newchatbot.Assistants.Education.NoteSummarizer.Note_Summarizer
import gpt.text.ai.newchatbot.ChatBot.Screens.ChatActivity
import gpt.text.ai.newchatbot.Global.WrongToolDialog
import gpt.text.ai.newchatbot.R
import gpt.text.ai.newchatbot.TestFiles
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CodingAndEducationToolsTest {

    /**
     * Checks the fixed extras of the chat intent and returns the prompt so each test can check its
     * wording. Each !! fails the test on a missing intent, component or prompt.
     */
    private fun assertChat(chat: Intent?, title: String, key: String, display: String): String {
        assertEquals(ChatActivity::class.java.name, chat!!.component!!.className)
        assertEquals(title, chat.getStringExtra("CHAT_TITLE"))
        assertEquals(key, chat.getStringExtra("extra_tool_key"))
        assertEquals(display, chat.getStringExtra("extra_display_text"))
        return chat.getStringExtra("extra_auto_send_text")!!
    }

    /** Clicks an Education card and runs the activity it starts. */
    private fun <A : AppCompatActivity> launchFromCard(card: Int, type: Class<A>): A {
        // Education cards start an activity directly instead of opening a sheet. The started
        // intent is checked, then replayed into a real instance of that activity.
        val host = ToolHost(EducationAssistants())
        host.category.requireView().requireViewById<View>(card).performClick()
        val started = shadowOf(host.activity).nextStartedActivity
        assertEquals(type.name, started.component!!.className)
        return Robolectric.buildActivity(type, started).setup().get()
    }

    @Test
    fun errorExplainerExplainsPastedErrorAndScreenshot() {
        val host = ToolHost(CodingAssistant())
        // A stack-trace line the explainer must accept; the chat prompt must end with it.
        val error = "java.lang.NullPointerException\n\tat com.example.MainActivity.onCreate(MainActivity.kt:42)"
        val chat = host.pasteAndSend(host.clickRow(host.openSheet(R.id.cardPrompt), R.id.rowPasteError), error)
        val title = host.activity.getString(R.string.tool_error_explainer)
        assertTrue(assertChat(chat, title, "Error Explainer", error).endsWith(error))

        // Three marker bytes, so the file behind extra_image_uri can be compared byte for byte.
        val shot = File(host.activity.cacheDir, "shot.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val picker = host.clickRow(host.openSheet(R.id.cardPrompt), R.id.rowUploadScreenshot)
        // Replays the picker's result with the file URI, as the screenshot row would receive it.
        val withImage = host.answer(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(shot)))
        assertChat(withImage, title, "Error Explainer", "Explain this error screenshot")
        assertTrue(withImage!!.getBooleanExtra("extra_auto_send_with_image", false))
        assertTrue(File(Uri.parse(withImage.getStringExtra("extra_image_uri")).path!!).readBytes()
            .contentEquals(byteArrayOf(1, 2, 3)))
    }

    @Test
    fun errorExplainerRefusesTextThatIsNoError() {
        val host = ToolHost(CodingAssistant())
        val request = host.clickRow(host.openSheet(R.id.cardPrompt), R.id.rowPasteError)
        // Prose must be refused: the paste screen stays open and shows WrongToolDialog instead of
        // returning a result.
        val prose = paste(request, "I love sunny days at the beach with my family")
        assertFalse(prose.isFinishing)
        assertTrue(prose.supportFragmentManager.findFragmentByTag(WrongToolDialog.TAG) is WrongToolDialog)
    }

    @Test
    fun mathSolverSendsTypedProblemToTheChat() {
        val math = launchFromCard(R.id.cardMathSolver, MathSolverScreen::class.java)
        val problem = "Solve 2x + 3 = 11 for x"
        math.requireViewById<EditText>(R.id.mathInputEdit).setText(problem)
        // Pressing applangbutton with typed text must start the chat and finish the screen. The
        // prompt asks for a step-by-step answer and ends with the problem.
        math.requireViewById<View>(R.id.applangbutton).performClick()

        val chat = shadowOf(math).nextStartedActivity
        val prompt = assertChat(chat, math.getString(R.string.tool_math_solver), "Math Solver", problem)
        assertTrue(prompt.contains("step by step") && prompt.endsWith(problem))
        assertTrue(math.isFinishing)
    }

    /** Picks a white photo holding [text] (drawn large) in the math solver and presses solve. */
    private fun solvePhoto(math: MathSolverScreen, text: String) {
        // A 900 by 200 white bitmap with 90px black text on baseline 130, so the text fits and is
        // large. Empty text leaves the image blank.
        val bitmap = Bitmap.createBitmap(900, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        val paint = Paint().apply { color = Color.BLACK; textSize = 90f; isAntiAlias = true }
        Canvas(bitmap).drawText(text, 40f, 130f, paint)
        val photo = File(math.cacheDir, "problem.png")
        // Saved as PNG in the cache dir so the screen can open it through a file URI.
        photo.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

        // Tapping the placeholder launches a picker for a result. takeRequest pulls that request
        // so receiveResult can answer it with the photo.
        math.requireViewById<View>(R.id.layoutPlaceholder).performClick()
        shadowOf(math).receiveResult(takeRequest(math), Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        math.requireViewById<View>(R.id.applangbutton).performClick()
    }

    /**
     * NATIVE graphics mode makes Canvas actually draw the text into pixels, which Robolectric's
     * legacy mode does not.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun mathSolverSendsTheProblemReadFromAPhotoWithThePhoto() {
        val math = launchFromCard(R.id.cardMathSolver, MathSolverScreen::class.java)
        solvePhoto(math, "48 + 17 = ?")

        // Polls for up to 15 seconds; the screen finishes once it has started the chat with the
        // problem read from the photo.
        waitFor(15_000) { math.isFinishing }
        val chat = shadowOf(math).nextStartedActivity
        val prompt = assertChat(chat, math.getString(R.string.tool_math_solver), "Math Solver", "Solve this math problem")
        // Both numbers drawn in the photo must appear in the prompt; the prompt itself is the
        // failure message.
        assertTrue(prompt, prompt.contains("48") && prompt.contains("17"))
        assertTrue(chat.getBooleanExtra("extra_auto_send_with_image", false))
        assertTrue(File(Uri.parse(chat.getStringExtra("extra_image_uri")).path!!).length() > 0)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun mathSolverShowsSorryScreenWhenNoProblemIsReadFromThePhoto() {
        val math = launchFromCard(R.id.cardMathSolver, MathSolverScreen::class.java)
        // Empty text gives a blank white photo with nothing to read.
        solvePhoto(math, "")

        // The sorry screen shows up as the btnNewProblem view. No chat may start, and tapping the
        // button must bring the input field back, which requireViewById checks by throwing if it
        // is absent.
        waitFor(15_000) { math.findViewById<View?>(R.id.btnNewProblem) != null }
        assertNull(shadowOf(math).nextStartedActivity)
        math.requireViewById<View>(R.id.btnNewProblem).performClick()
        math.requireViewById<EditText>(R.id.mathInputEdit)
    }

    @Test
    fun noteSummarizerSummarizesNotesInTheChatAndRefusesShortOnes() {
        val notes = launchFromCard(R.id.cardnotesummizer, Note_Summarizer::class.java)
        val input = notes.requireViewById<EditText>(R.id.etPasteText)

        // Four words are refused: the dialog appears and no chat starts.
        input.setText("Buy milk and eggs")
        notes.requireViewById<View>(R.id.btnGenerate).performClick()
        idle()
        assertTrue(notes.supportFragmentManager.findFragmentByTag(WrongToolDialog.TAG) is WrongToolDialog)
        assertNull(shadowOf(notes).nextStartedActivity)

        // A longer lecture note is accepted; its prompt starts with Summarize and ends with the
        // note.
        val note = "Biology lecture: photosynthesis turns light, water and carbon dioxide into glucose " +
            "and oxygen. It happens in chloroplasts. The light reactions make ATP; the Calvin cycle fixes carbon."
        input.setText(note)
        notes.requireViewById<View>(R.id.btnGenerate).performClick()
        val prompt = assertChat(shadowOf(notes).nextStartedActivity,
            notes.getString(R.string.note_summarizer), "Note Summarizer", note)
        assertTrue(prompt.startsWith("Summarize") && prompt.endsWith(note))
    }
}
