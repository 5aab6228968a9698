/*
 * Robolectric tests for the Writing page's tools. Each test passes generate a card id, field
 * values and, for the dropdown tools, an option id. generate returns what was started: null when
 * nothing starts, and an intent whose component is checked in the premium test. The tests cover
 * each tool's request lines, the fourth letter of a non-pro user leading to Premimum_Activity,
 * dropdowns surviving activity re-creation, and refusals by toast or by field error.
 */
package gpt.text.ai.newchatbot.assistants

import android.view.View
import android.widget.EditText
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import gpt.text.ai.newchatbot.Assistants.AssistantsScreens.WritingFragment
import gpt.text.ai.newchatbot.Assistants.Writing.LetterGeneration.LetterTypeDropdownSheet
import gpt.text.ai.newchatbot.Premimum.Premimum_Activity
import gpt.text.ai.newchatbot.R
import gpt.text.ai.newchatbot.tools.ToolHost
import gpt.text.ai.newchatbot.tools.idle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The Writing page's tools, each from its card to the chat it opens. */
@RunWith(RobolectricTestRunner::class)
class WritingToolsTest {
    private val writing by lazy { ToolHost(WritingFragment()).category }
    /**
     * The letter fields are shared by the letter tests, including the four calls in the premium
     * test.
     */
    private val letter = mapOf(R.id.etSenderName to "Ann Lee", R.id.etRecipientName to "Bob Stone", R.id.etSubject to "Two days of leave")

    @Test
    fun letterWriterSendsTheChosenTypeAndDetails() { assertToolChat(
        writing.generate(R.id.cardletter, letter, R.id.optionFormalLetter),
        R.string.tool_letter_generator, "Letter Generator",
        "Generate a Formal Letter letter from Ann Lee to Bob Stone about Two days of leave",
        "Write a professional Formal Letter", "- Sender Name: Ann Lee", "- Recipient Name: Bob Stone", "- Subject: Two days of leave"
    ) }

    /**
     * Forms reuse field ids: in the speech writer etSenderName carries the topic and
     * etRecipientName the duration, and "5" is sent as "5 minutes".
     */
    @Test
    fun speechWriterSendsTheChosenTypeTopicAndDuration() { assertToolChat(
        writing.generate(R.id.speechwriter, mapOf(R.id.etSenderName to "Climate change and our future", R.id.etRecipientName to "5"),
            R.id.optionKeynoteSpeech),
        R.string.tool_speech_writer, "Speech Writer", "Write a Keynote Speech about \"Climate change and our future\" for 5 minutes",
        "Write a professional Keynote Speech", "- Topic: Climate change and our future", "- Duration: 5 minutes"
    ) }

    @Test
    fun applicationWriterSendsTheApplicationDetails() { assertToolChat(
        writing.generate(R.id.application_writer, mapOf(R.id.etRecipientName to "Mr Khan", R.id.etApplicantName to "Sara Ali",
            R.id.etSubjectPosition to "Junior accountant post", R.id.etReason to "Three years of bookkeeping experience")),
        R.string.tool_application_writer, "Application Writer", "Generate an application letter for Junior accountant post",
        "- Recipient's Name: Mr Khan", "- Applicant's Name: Sara Ali", "- Subject/Position: Junior accountant post",
        "- Reason for Application: Three years of bookkeeping experience"
    ) }

    /**
     * In the cover letter form, etSenderName is the company, etRecipientName the skills and
     * etSubject the experience level, while the job title comes from the chosen option.
     */
    @Test
    fun coverLetterSendsTheChosenJobTitleAndDetails() { assertToolChat(
        writing.generate(R.id.coverletter, mapOf(R.id.etSenderName to "Acme Labs", R.id.etRecipientName to "Kotlin, testing and code review",
            R.id.etSubject to "Senior, 6 years"), R.id.optionSoftwareEngineer),
        R.string.tool_cover_letter, "Cover Letter", "Generate a cover letter for Software Engineer at Acme Labs",
        "- Job Title: Software Engineer", "- Company Name: Acme Labs", "- Applicant Skills: Kotlin, testing and code review",
        "- Experience Level: Senior, 6 years"
    ) }

    /**
     * In the prompt generator the topic goes into spinnerType, the tone into etSenderName and the
     * keywords into etRecipientName.
     */
    @Test
    fun promptGeneratorSendsTopicToneAndKeywords() { assertToolChat(
        writing.generate(R.id.cardPrompt, mapOf(R.id.spinnerType to "Healthy breakfast ideas for students",
            R.id.etSenderName to "friendly", R.id.etRecipientName to "oats, fruit")),
        R.string.tool_prompt_generator, "Prompt Generator",
        "Generate a prompt about \"Healthy breakfast ideas for students\" with a friendly tone",
        "- Topic: Healthy breakfast ideas for students", "- Tone: friendly", "- Keywords to include: oats, fruit"
    ) }

    @Test
    fun theFourthLetterOfANonProUserOpensPremium() {
        // The first three letters each open the chat.
        repeat(3) { assertToolChat(writing.generate(R.id.cardletter, letter, R.id.optionBusinessLetter), R.string.tool_letter_generator,
            "Letter Generator", "Generate a Business Letter letter from Ann Lee to Bob Stone about Two days of leave") }

        // The fourth call returns an intent for Premimum_Activity and shows the no-attempts toast,
        // and its sheet stays added as the page's only child fragment.
        assertEquals(Premimum_Activity::class.java.name, writing.generate(R.id.cardletter, letter, R.id.optionBusinessLetter)!!.component!!.className)
        assertEquals(writing.getString(R.string.no_attempts_left_please_upgrade_to_premium), ShadowToast.getTextOfLatestToast())
        assertTrue(writing.childFragmentManager.fragments.single().isAdded)
    }

    @Test
    fun aDropdownOpenWhenTheScreenIsRecreatedComesBackAndItsChoiceReachesTheSheet() {
        // For each dropdown tool: open its sheet, tap spinnerType, recreate the activity, then tap
        // the option in the restored dropdown and check that the restored sheet's spinnerType
        // shows the option's label.
        listOf(Triple(R.id.cardletter, R.id.optionFormalLetter, "Formal Letter"), Triple(R.id.speechwriter, R.id.optionKeynoteSpeech, "Keynote Speech"),
            Triple(R.id.coverletter, R.id.optionSoftwareEngineer, "Software Engineer")).forEach { (card, option, label) ->
            val host = ToolHost(WritingFragment())
            host.category.openToolSheet(card).requireView().requireViewById<View>(R.id.spinnerType).performClick()
            idle()
            host.screen.recreate()
            // recreate builds new fragment instances, so the page and the sheet are looked up
            // again from the new activity.
            val page = host.activity.supportFragmentManager.fragments.single()
            if (card == R.id.cardletter) assertTrue(page.childFragmentManager.findFragmentByTag(LetterTypeDropdownSheet.TAG) is LetterTypeDropdownSheet)
            val sheet = page.childFragmentManager.fragments.first { it is BottomSheetDialogFragment }
            (page.childFragmentManager.fragments + sheet.childFragmentManager.fragments).first { it !== sheet }
                .requireView().requireViewById<View>(option).performClick()
            idle()
            assertEquals(label, sheet.requireView().requireViewById<EditText>(R.id.spinnerType).text.toString())
        }
    }

    @Test
    fun aLetterWithoutATypeIsRefusedWithAToast() {
        // Without an option id the letter is not generated and the letter-type toast is shown.
        assertNull(writing.generate(R.id.cardletter, letter))
        assertEquals(writing.getString(R.string.please_select_a_letter_type), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anEmptyApplicationFieldIsMarkedAndNothingSent() {
        val sheet = writing.openToolSheet(R.id.application_writer)
        // Generate is tapped with every field empty.
        sheet.requireView().requireViewById<View>(R.id.btnGenerate).performClick()
        idle()
        // Recipient name is marked with its error, and no activity is started.
        assertEquals(writing.getString(R.string.please_enter_recipient_s_name),
            sheet.requireView().requireViewById<EditText>(R.id.etRecipientName).error.toString())
        assertNull(shadowOf(writing.requireActivity()).nextStartedActivity)
    }
}
