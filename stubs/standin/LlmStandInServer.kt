// STAND-IN: the LLM server behind AiApi (a Gemini-style `generateContent` endpoint).
// No language model can run here. This server does not generate language: it computes its
// reply from the turns it receives (which user turn this is, how many words the last user
// message has, and that message itself), so that every answer depends on the request.
// Like the real endpoint, it refuses (400) a turn whose role is not "user" or "model".
// Start: see README, "Stand-ins (stubs/)".
package standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress

object LlmStandInServer {

    /** Starts the server on 127.0.0.1:[port] (0 = a free port); its base URL is `http://127.0.0.1:<port>/`. */
    fun start(port: Int = 0): HttpServer {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
        server.start()
        return server
    }

    /** The reply to a conversation: `Reply <n> (<w> words): <last user message>`. */
    fun reply(turns: List<Pair<String, String>>): String {
        val userTurns = turns.filter { it.first == "user" }
        val last = userTurns.lastOrNull()?.second?.trim().orEmpty()
        val words = if (last.isEmpty()) 0 else last.split(Regex("\\s+")).size
        return "Reply ${userTurns.size} ($words words): $last"
    }

    private fun handle(exchange: HttpExchange) {
        if (exchange.requestMethod != "POST" || !exchange.requestURI.path.endsWith(":generateContent")) {
            send(exchange, 404, JsonObject().apply { addProperty("error", "not found") })
            return
        }
        val turns = try {
            val request = JsonParser.parseString(exchange.requestBody.reader().readText()).asJsonObject
            request.getAsJsonArray("contents").map { turn ->
                val t = turn.asJsonObject
                val text = t.getAsJsonArray("parts").joinToString("") { it.asJsonObject.get("text")?.asString.orEmpty() }
                (t.get("role")?.asString ?: "user").also { require(it == "user" || it == "model") { "invalid role $it" } } to text
            }
        } catch (e: Exception) {
            send(exchange, 400, JsonObject().apply { addProperty("error", "bad request: ${e.message}") })
            return
        }
        val parts = JsonArray().apply { add(JsonObject().apply { addProperty("text", reply(turns)) }) }
        val candidate = JsonObject().apply {
            add("content", JsonObject().apply { addProperty("role", "model"); add("parts", parts) })
            addProperty("finishReason", "STOP")
        }
        send(exchange, 200, JsonObject().apply { add("candidates", JsonArray().apply { add(candidate) }) })
    }

    internal fun send(exchange: HttpExchange, code: Int, body: JsonObject) {
        val bytes = body.toString().toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    @JvmStatic
    fun main(args: Array<String>) {
        val server = start(args.firstOrNull()?.toInt() ?: 8090)
        println("LLM stand-in listening on http://127.0.0.1:${server.address.port}/")
    }
}
