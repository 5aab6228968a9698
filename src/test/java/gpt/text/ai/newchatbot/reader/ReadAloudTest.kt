/*
 * Checks the Read_Allowed reader screen. Documents, pasted text and camera OCR load into
 * tvReadContent through ReadAloudBottomSheet, and text-to-speech playback responds to play, pause,
 * seek and speed. The helpers open the sheet by clicking btnAddDocument and idling the main looper
 * so the fragment is added, then answer the launched picker with an OK result that carries the
 * document uri. Loading is asynchronous, so tests poll the content with waitFor for up to 15
 * seconds. The speech engine is driven by hand through ShadowTextToSpeech, whose init and
 * utterance listeners the tests call themselves.
 */
package gpt.text.ai.newchatbot.reader

import gpt.text.ai.newchatbot.ai.waitFor
import android.app.Activity
import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.speech.tts.TextToSpeech
import gpt.text.ai.newchatbot.R
import gpt.text.ai.newchatbot.ReadAllowed.ReadAloudBottomSheet
import gpt.text.ai.newchatbot.ReadAllowed.Screens.Read_Allowed
import gpt.text.ai.newchatbot.TestFiles
import gpt.text.ai.newchatbot.databinding.ActivityReadAllowedBinding
import android.os.Bundle
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast
import org.robolectric.annotation.GraphicsMode
import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.provider.MediaStore

@RunWith(RobolectricTestRunner::class)
class ReadAloudTest {

    private fun launch(): Read_Allowed =
        Robolectric.buildActivity(Read_Allowed::class.java).setup().get()

    /**
     * This is the reader's visible text; an empty string means nothing has been loaded.
     */
    private fun content(a: Activity) = a.findViewById<TextView>(R.id.tvReadContent).text.toString()

    private fun openSheet(a: Read_Allowed): ReadAloudBottomSheet {
        a.findViewById<View>(R.id.btnAddDocument).performClick()
        // Idling lets the sheet's show transaction run, so findFragmentByTag can find it.
        shadowOf(Looper.getMainLooper()).idle()
        return a.supportFragmentManager.findFragmentByTag(ReadAloudBottomSheet.TAG) as ReadAloudBottomSheet
    }

    private fun upload(a: Read_Allowed, uri: Uri) {
        val sheet = openSheet(a)
        sheet.requireDialog().findViewById<View>(R.id.rowUploadDocument).performClick()
        // The row starts the picker for a result, and receiveResult hands back RESULT_OK with the
        // uri as data, as a real picker would.
        val picker = shadowOf(a).nextStartedActivityForResult
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
    }

    @Test
    fun txtPdfAndDocxLoadIntoTheReader() {
        val a = launch()
        upload(a, TestFiles.txt(a, "notes.txt", "Plain text notes for reading"))
        // Each format waits on its own words, so a later upload only passes once its own text
        // appears.
        waitFor(15_000) { content(a).contains("Plain text notes") }

        upload(a, TestFiles.pdf(a, "paper.pdf", "Portable document words here"))
        waitFor(15_000) { content(a).contains("Portable document words") }

        upload(a, TestFiles.docx(a, "letter.docx", "Word document paragraph", "Second line"))
        waitFor(15_000) { content(a).contains("Word document paragraph") }
        // Both DOCX paragraphs must reach the reader.
        assertTrue(content(a).contains("Second line"))
    }

    @Test
    fun aDocumentPickedWhileTheScreenIsRecreatedStillLoads() {
        // The controller is kept so that the activity can be recreated between launching the
        // picker and receiving its result.
        val screen = Robolectric.buildActivity(Read_Allowed::class.java).setup()
        openSheet(screen.get()).requireDialog().findViewById<View>(R.id.rowUploadDocument).performClick()
        val picker = shadowOf(screen.get()).nextStartedActivityForResult
        screen.recreate()
        val a = screen.get()
        // The result is delivered to the new instance, which must still load the notes.
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(TestFiles.txt(a, "notes.txt", "Notes picked across a rotation")))
        waitFor(15_000) { content(a).contains("Notes picked across a rotation") }
    }

    @Test
    fun emptyOrUnreadableFilesAreRefused() {
        val a = launch()
        // Whitespace-only text is refused with the same toast as a file that fails to parse.
        upload(a, TestFiles.txt(a, "blank.txt", "   \n  "))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(a.getString(R.string.doc_corrupted_or_empty), ShadowToast.getTextOfLatestToast())

        upload(a, TestFiles.txt(a, "broken.pdf", "not a pdf at all"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(a.getString(R.string.doc_corrupted_or_empty), ShadowToast.getTextOfLatestToast())
        // Neither refusal may put any text on screen.
        assertEquals("", content(a))
    }

    @Test
    fun pastedTextPlaysPausesSeeksAndChangesSpeed() {
        val a = launch()
        val clipboard = a.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Forty repeats give a text long enough for forward and rewind to move the spoken
        // position.
        val text = "Pasted words ".repeat(40)
        clipboard.setPrimaryClip(ClipData.newPlainText("t", text))
        openSheet(a).requireDialog().findViewById<View>(R.id.rowPasteText).performClick()
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog's positive button loads the clipboard text, trimmed of its trailing space.
        assertEquals(text.trim(), content(a))

        val b = ActivityReadAllowedBinding.bind(a.findViewById(R.id.main))
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        // The shadow engine never initializes on its own, so onInit(SUCCESS) is called by hand
        // before play.
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)
        b.btnPlayPause.performClick()
        assertEquals(text.trim(), tts.lastSpokenText)
        // Reporting onStart marks the utterance as running, so the next click acts on playing
        // speech.
        tts.utteranceProgressListener.onStart("u")
        shadowOf(Looper.getMainLooper()).idle()

        b.btnPlayPause.performClick() // pause
        shadowOf(Looper.getMainLooper()).idle()
        // The last spoken text is cleared so the resume check sees only what is spoken after the
        // pause.
        tts.clearLastSpokenText()
        b.btnPlayPause.performClick() // resume from where it paused
        // Resuming speaks a suffix of the text that starts where playback stopped.
        assertTrue(text.trim().endsWith(tts.lastSpokenText))

        tts.utteranceProgressListener.onStart("u")
        b.btnForward.performClick()
        val afterForward = tts.lastSpokenText
        // Forward skips ahead, so the text left to speak is shorter than the whole text.
        assertTrue(afterForward.length < text.trim().length)
        tts.utteranceProgressListener.onStart("u")
        b.btnRewind.performClick() // back before the forward jump, in the whole text
        assertTrue(tts.lastSpokenText.length > afterForward.length && text.trim().endsWith(tts.lastSpokenText))

        b.btnSpeed.performClick()
        // The speed control opens a popup window, and its 1.5x card sets both the label and the
        // engine rate.
        val window = shadowOf(a.application).latestPopupWindow
        window.contentView.findViewById<View>(R.id.card15x).performClick()
        assertEquals("1.5x", b.tvSpeed.text.toString())
        // TextToSpeech keeps the rate in its private mParams bundle, which is read here by
        // reflection; setSpeechRate stores the rate times 100, so a speed of 1.5 becomes 150.
        val params = TextToSpeech::class.java.getDeclaredField("mParams").apply { isAccessible = true }
            .get(ShadowTextToSpeech.getLastTextToSpeechInstance()) as Bundle
        assertEquals(150, params.getInt("rate"))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aScannedPictureIsReadThroughOcr() {
        val a = launch()
        // Camera permission is granted first, so the scan row opens the capture intent.
        shadowOf(a.application).grantPermissions(Manifest.permission.CAMERA)
        openSheet(a).requireDialog().findViewById<View>(R.id.rowScanImage).performClick()
        val camera = shadowOf(a).nextStartedActivityForResult
        val output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!
        val photo = Bitmap.createBitmap(900, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        Canvas(photo).drawText("READ THIS PAGE", 40f, 130f, Paint().apply { color = Color.BLACK; textSize = 90f })
        // The PNG is written through the content resolver to the output uri, as a camera would
        // before returning.
        a.contentResolver.openOutputStream(output)!!.use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // An empty Intent is returned because the photo is already stored at EXTRA_OUTPUT.
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, Intent())

        // The test waits for any text first and then asserts the phrase, so a failure message
        // shows what OCR actually read.
        waitFor(15_000) { content(a).isNotEmpty() }
        assertTrue(content(a), content(a).contains("READ THIS PAGE"))
    }
}
