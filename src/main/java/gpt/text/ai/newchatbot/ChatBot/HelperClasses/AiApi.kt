package gpt.text.ai.newchatbot.ChatBot.HelperClasses

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The text of a generateContent answer (null when the model gave none). */
class GenerateContentResponse(val text: String?)

/**
 * The app's AI client: posts the conversation as a Gemini-style generateContent request
 * (`{"contents":[{"role":..,"parts":[{"text":..}]}]}`) and reads the text of the first candidate.
 */
object AiApi {
    /** Where the generateContent endpoint lives: this machine (the LLM stand-in of stubs/) unless
     *  the `ai.base.url` system property or a caller (tests) sets another. */
    @Volatile
    var baseUrl: String = System.getProperty("ai.base.url") ?: "http://127.0.0.1:8090/"

    private const val MODEL = "gemini-2.0-flash"

    suspend fun generateContent(prompt: String): GenerateContentResponse =
        generateContent(listOf(content("user") { text(prompt) }))

    suspend fun generateContent(contents: List<AiContent>): GenerateContentResponse = withContext(Dispatchers.IO) {
        val turns = JsonArray()
        for (c in contents) {
            val parts = JsonArray()
            c.parts.forEach { p -> parts.add(JsonObject().apply { addProperty("text", p) }) }
            turns.add(JsonObject().apply { addProperty("role", c.role); add("parts", parts) })
        }
        val body = JsonObject().apply { add("contents", turns) }.toString().toByteArray(Charsets.UTF_8)

        val connection = URL(baseUrl.trimEnd('/') + "/v1beta/models/$MODEL:generateContent")
            .openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.connectTimeout = 15_000
            connection.readTimeout = 120_000
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            connection.outputStream.use { it.write(body) }
            val code = connection.responseCode
            if (code !in 200..299) {
                val error = connection.errorStream?.bufferedReader()?.use { it.readText() }.orEmpty()
                throw IOException("generateContent failed: HTTP $code $error")
            }
            val answer = JsonParser.parseString(connection.inputStream.bufferedReader().use { it.readText() }).asJsonObject
            val parts = answer.getAsJsonArray("candidates")?.firstOrNull()?.asJsonObject
                ?.getAsJsonObject("content")?.getAsJsonArray("parts")
            GenerateContentResponse(parts?.mapNotNull { it.asJsonObject.get("text")?.asString }?.joinToString(""))
        } finally {
            connection.disconnect()
        }
    }
}
