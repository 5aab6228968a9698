package gpt.text.ai.newchatbot.Language

data class Language(
    val code: String,   // Language code (e.g., "en", "fr")
    val name: String,   // Display name of the language
    val flagResId: Int  // Flag resource ID for displaying the country flag
)
