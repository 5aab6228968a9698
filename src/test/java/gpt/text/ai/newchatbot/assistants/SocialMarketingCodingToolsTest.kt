/*
 * Robolectric tests for the Social, Marketing and Coding pages. Each test builds the page's
 * fragment in a ToolHost and calls generate with a card id and a map from field ids to typed
 * values. It then checks the result with assertToolChat against a title string, a tool name and
 * the lines expected in the chat request. The three pages are created lazily, so each test builds
 * only the page it uses. Refusal tests expect generate to return null, then check what was left
 * behind: a WrongToolDialog, or an error on the offending field.
 */
package gpt.text.ai.newchatbot.assistants

import android.widget.EditText
import gpt.text.ai.newchatbot.Assistants.AssistantsScreens.CodingAssistant
import gpt.text.ai.newchatbot.Assistants.AssistantsScreens.MarketingFragment
import gpt.text.ai.newchatbot.Assistants.AssistantsScreens.SocialToolsFragment
import gpt.text.ai.newchatbot.Global.WrongToolDialog
import gpt.text.ai.newchatbot.R
import gpt.text.ai.newchatbot.tools.ToolHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Social, Marketing and Coding pages' form tools, each from its card to the chat it opens. */
@RunWith(RobolectricTestRunner::class)
class SocialMarketingCodingToolsTest {
    /**
     * Card ids repeat across pages. cardMathSolver is the caption writer on Social, the ad copy
     * writer on Marketing and the code writer on Coding, and cardnotesummizer and
     * cardQuizGenerator likewise mean a different tool on each page.
     */
    private val social by lazy { ToolHost(SocialToolsFragment()).category }
    private val marketing by lazy { ToolHost(MarketingFragment()).category }
    private val coding by lazy { ToolHost(CodingAssistant()).category }

    /**
     * Each typed value comes back as a labelled line, so etMood "cheerful" yields "- Mood:
     * cheerful". Some values also fill the opening sentence, as platform and mood do here.
     */
    @Test
    fun captionWriterSendsPlatformMoodAndOptions() { assertToolChat(
        social.generate(R.id.cardMathSolver, mapOf(R.id.etPlatform to "Instagram", R.id.etMood to "cheerful",
            R.id.etCaptionLength to "short", R.id.etAddEmojis to "yes", R.id.etIncludeHashtags to "no")),
        R.string.tool_caption_generator, "Caption Generator", "Generate a cheerful caption for Instagram",
        "- Platform: Instagram", "- Mood: cheerful", "- Caption Length: short", "- Add Emojis: yes", "- Include Hashtags: no"
    ) }

    @Test
    fun postWriterSendsTopicPlatformAndAudience() { assertToolChat(
        social.generate(R.id.cardQuizGenerator, mapOf(R.id.etTopic to "Our new vegan bakery opening", R.id.etPlatform to "Facebook",
            R.id.etTargetAudience to "local families", R.id.etAddHashtags to "yes", R.id.etPostLength to "short")),
        R.string.tool_post_writer, "Post Writer", "Generate a Facebook post about Our new vegan bakery opening",
        "- Topic: Our new vegan bakery opening", "- Platform: Facebook", "- Target Audience: local families",
        "- Include Hashtags: yes", "- Post Length: short"
    ) }

    /**
     * No comment text is typed. The request asks the chat to have the user paste the comment, and
     * an emoji answer of "no" becomes the sentence "Do not add emojis." rather than a labelled
     * line.
     */
    @Test
    fun commentResponderAsksForARepliedCommentWithToneAndPlatform() { assertToolChat(
        social.generate(R.id.cardnotesummizer, mapOf(R.id.etTone to "friendly", R.id.etPlatform to "YouTube",
            R.id.etReplyLength to "short", R.id.etAddEmojis to "no")),
        R.string.tool_comment_responder, "Comment Responder", "Generate a YouTube comment reply with a friendly tone",
        "Help me reply to a comment on my social media post", "Ask me to paste the comment, then write a reply to it", "- Platform: YouTube", "- Tone: friendly", "- Reply Length: short", "Do not add emojis."
    ) }

    /**
     * Labels need not match field ids: etProductName is sent as "Product/Service Name".
     */
    @Test
    fun adCopyWriterSendsProductAudiencePlatformAndGoal() { assertToolChat(
        marketing.generate(R.id.cardMathSolver, mapOf(R.id.etProductName to "SunSip lemonade", R.id.etTargetAudience to "college students",
            R.id.etPlatform to "Instagram", R.id.etGoal to "increase sales")),
        R.string.tool_ad_copy_writer, "Ad Copy Writer", "Generate an ad copy for SunSip lemonade",
        "- Product/Service Name: SunSip lemonade", "- Target Audience: college students", "- Platform: Instagram", "- Goal: increase sales"
    ) }

    /**
     * The etBrandDo value appears twice, in the opening sentence and in the "- What the Brand
     * Does" line.
     */
    @Test
    fun sloganGeneratorSendsBrandVibeAndStyle() { assertToolChat(
        marketing.generate(R.id.cardQuizGenerator, mapOf(R.id.etBrandDo to "Handmade leather wallets",
            R.id.etTargetAudience to "young professionals", R.id.etVibe to "elegant", R.id.etStyle to "punchy")),
        R.string.tool_slogan_generator, "Slogan Generator", "Generate a slogan for Handmade leather wallets",
        "- What the Brand Does: Handmade leather wallets", "- Target Audience: young professionals", "- Desired Vibe: elegant",
        "- Style Preference: punchy"
    ) }

    /**
     * The plain words "fun" and "class" pass and are sent unchanged. A value holding "fun main() {
     * }" makes generate return null and leaves a WrongToolDialog in the page's child fragment
     * manager.
     */
    @Test
    fun plainWordsLikeFunOrClassAreNotTakenForCodeButCodeIs() {
        // Brand and audience are shared by both calls. Each call adds its own vibe and style with
        // map plus, where keys on the right-hand side win.
        val slogan = mapOf(R.id.etBrandDo to "Handmade leather wallets", R.id.etTargetAudience to "young professionals")
        assertToolChat(marketing.generate(R.id.cardQuizGenerator, slogan + mapOf(R.id.etVibe to "fun and bold", R.id.etStyle to "world class")),
            R.string.tool_slogan_generator, "Slogan Generator", "Generate a slogan for Handmade leather wallets",
            "- Desired Vibe: fun and bold", "- Style Preference: world class")
        assertNull(marketing.generate(R.id.cardQuizGenerator, slogan + mapOf(R.id.etVibe to "fun main() { }", R.id.etStyle to "punchy")))
        assertTrue(marketing.childFragmentManager.findFragmentByTag(WrongToolDialog.TAG) is WrongToolDialog)
    }

    @Test
    fun productDescriptionSendsFeaturesPriceAndPlatform() { assertToolChat(
        marketing.generate(R.id.cardnotesummizer, mapOf(R.id.etProductName to "AquaPure bottle",
            R.id.etKeyFeatures to "Keeps drinks cold for a day", R.id.etTargetAudience to "hikers", R.id.etPriceRange to "20 to 30 dollars",
            R.id.etPlatform to "Amazon")),
        R.string.tool_product_description, "Product Description", "Generate a product description for AquaPure bottle",
        "- Product Name: AquaPure bottle", "- Key Features: Keeps drinks cold for a day", "- Target Audience: hikers",
        "- Price Range: 20 to 30 dollars", "- Platform: Amazon"
    ) }

    /**
     * On Marketing, cardPrompt opens the email campaign writer.
     */
    @Test
    fun emailCampaignSendsBrandOfferAndLength() { assertToolChat(
        marketing.generate(R.id.cardPrompt, mapOf(R.id.etBrandName to "GreenLeaf Tea", R.id.etTargetAudience to "tea lovers",
            R.id.etMainOffer to "Twenty percent off all green teas", R.id.etPlatform to "Mailchimp", R.id.etEmailLength to "short")),
        R.string.tool_email_campaign, "Email Campaign Writer", "Generate an email campaign for GreenLeaf Tea",
        "- Brand / Product Name: GreenLeaf Tea", "- Target Audience: tea lovers", "- Main Offer or Message: Twenty percent off all green teas",
        "- Platform: Mailchimp", "- Email Length: short"
    ) }

    @Test
    fun codeWriterSendsTheDescribedCode() { assertToolChat(
        coding.generate(R.id.cardMathSolver, mapOf(R.id.etCodeDesc to "A function that sorts names alphabetically",
            R.id.etLibraries to "none", R.id.etPlatform to "Android", R.id.etCodeQuality to "basic")),
        R.string.tool_code_writer, "Code Writer", "Generate code: A function that sorts names alphabetically",
        "- Description: A function that sorts names alphabetically", "- Libraries/Frameworks: none", "- Target Platform: Android",
        "- Code Quality: basic"
    ) }

    /**
     * An etResponsive value of "yes" becomes the sentence "Make it fully responsive" instead of a
     * labelled line.
     */
    @Test
    fun htmlBuilderSendsLayoutColourAndFramework() { assertToolChat(
        coding.generate(R.id.cardnotesummizer, mapOf(R.id.etLayoutStyle to "modern landing page", R.id.etPrimaryColor to "blue",
            R.id.etResponsive to "yes", R.id.etCssFramework to "Tailwind")),
        R.string.tool_html_builder, "HTML Builder", "Generate a modern landing page UI design",
        "- Layout Style: modern landing page", "- Primary Color: blue", "- CSS Framework: Tailwind", "Make it fully responsive"
    ) }

    /**
     * Text meant for another tool, here a poem request typed into the code writer, is refused the
     * same way as code typed into the slogan tool: null, plus a WrongToolDialog.
     */
    @Test
    fun aRequestForAnotherToolShowsTheWrongToolDialog() {
        assertNull(coding.generate(R.id.cardMathSolver, mapOf(R.id.etCodeDesc to "write a poem about the sea",
            R.id.etLibraries to "none", R.id.etPlatform to "Android", R.id.etCodeQuality to "basic")))
        assertTrue(coding.childFragmentManager.findFragmentByTag(WrongToolDialog.TAG) is WrongToolDialog)
    }

    @Test
    fun anUnknownPlatformIsMarkedOnItsField() {
        // "my notebook" is not taken as a platform, so nothing is generated.
        assertNull(social.generate(R.id.cardMathSolver, mapOf(R.id.etPlatform to "my notebook", R.id.etMood to "cheerful",
            R.id.etCaptionLength to "short", R.id.etAddEmojis to "yes", R.id.etIncludeHashtags to "no")))
        // single() also asserts that the open sheet is the only child fragment, so no
        // WrongToolDialog was added here; the error is shown on the sheet's etPlatform field.
        val sheet = social.childFragmentManager.fragments.single()
        assertEquals(social.getString(R.string.please_enter_a_social_media_platform_e_g_instagram_tiktok),
            sheet.requireView().requireViewById<EditText>(R.id.etPlatform).error.toString())
    }
}
