package gpt.text.ai.newchatbot.ChatBot.HelperClasses

enum class MessageType {
    USER_TEXT, USER_IMAGE, AI_TEXT, AI_IMAGE, LOADING, USER_PDF, NOTE_INPUT, NOTE_OUTPUT
}
