package gpt.text.ai.newchatbot.ChatBot.HelperClasses

/** One turn of a conversation as the AI client sends it: a role ("user" or "model") and its text parts. */
class AiContent(val role: String, val parts: List<String>) {
    class Builder {
        internal val parts = mutableListOf<String>()
        fun text(text: String) {
            parts.add(text)
        }
    }
}

fun content(role: String = "user", init: AiContent.Builder.() -> Unit): AiContent =
    AiContent(role, AiContent.Builder().apply(init).parts.toList())
