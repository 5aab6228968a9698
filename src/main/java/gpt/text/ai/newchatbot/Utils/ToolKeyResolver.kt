package gpt.text.ai.newchatbot.Utils

import android.content.Context

import gpt.text.ai.newchatbot.R

/** Shows a tool chat under its tool's title in the app's language. */
object ToolKeyResolver {

    private const val PREFS_NAME = "tool_mode_prefs"

    /** The tool keys the assistants send as extra_tool_key, with their titles. */
    private val TOOL_TITLES = mapOf(
        "Ad Copy Writer" to R.string.tool_ad_copy_writer,
        "Application Writer" to R.string.tool_application_writer,
        "Brainstorming Tool" to R.string.tool_brainstorming_tool,
        "Bug Fixer" to R.string.tool_bug_fixer,
        "Caption Generator" to R.string.tool_caption_generator,
        "Code Writer" to R.string.tool_code_writer,
        "Comment Responder" to R.string.tool_comment_responder,
        "Cover Letter" to R.string.tool_cover_letter,
        "Email Campaign Writer" to R.string.tool_email_campaign,
        "Fun Acts" to R.string.tool_fun_acts,
        "Funny / Meme Transform" to R.string.tool_meme_transform,
        "Hashtag Generator" to R.string.tool_hashtag_generator,
        "HTML Builder" to R.string.tool_html_builder,
        "Letter Generator" to R.string.tool_letter_generator,
        "Meme Maker" to R.string.tool_meme_maker,
        "Note Taker" to R.string.tool_note_taker,
        "Post Writer" to R.string.tool_post_writer,
        "Product Description" to R.string.tool_product_description,
        "Prompt Generator" to R.string.tool_prompt_generator,
        "Quiz Generator" to R.string.tool_quiz_generator,
        "Reminder Writer" to R.string.tool_reminder_writer,
        "Slogan Generator" to R.string.tool_slogan_generator,
        "Speech Writer" to R.string.tool_speech_writer,
        "Text on Image" to R.string.tool_text_on_image,
        "Text Translator" to R.string.tool_text_translator,
        "To-Do List Maker" to R.string.tool_todo_list_maker,
    )

    /**
     * The localized title of [chatId]'s tool when the chat was recorded as a tool chat
     * ("tool_key_<chatId>" in tool_mode_prefs) or its title is a tool key; else [title].
     */
    fun getLocalizedTitleForChat(context: Context, chatId: String, title: String): String {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val toolKey = prefs.getString("tool_key_$chatId", null) ?: title
        return TOOL_TITLES[toolKey]?.let(context::getString) ?: title
    }
}
