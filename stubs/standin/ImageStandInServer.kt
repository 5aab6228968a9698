// STAND-IN: the image-generation server behind GenImageApiClient (`POST api-premium`).
// No image model can run here. This server renders a PNG of the asked width and height whose
// colours and bands are computed from the prompt (and the step count), serves it under /images/,
// and answers {cost, seed, url} as the app expects.
// Start: see README, "Stand-ins (stubs/)".
package standin

import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap
import javax.imageio.ImageIO

object ImageStandInServer {
    private val images = ConcurrentHashMap<String, ByteArray>()

    /** Starts the server on 127.0.0.1:[port] (0 = a free port); its base URL is `http://127.0.0.1:<port>/`. */
    fun start(port: Int = 0): HttpServer {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        server.createContext("/api-premium") { exchange -> exchange.use { generate(it) } }
        server.createContext("/images/") { exchange -> exchange.use { serve(it) } }
        server.start()
        return server
    }

    /** A PNG of [width] x [height]: a diagonal gradient between two colours taken from the prompt's hash. */
    fun render(prompt: String, width: Int, height: Int, steps: Int): ByteArray {
        val seed = prompt.hashCode()
        val a = seed and 0xFFFFFF
        val b = (seed * 31 + steps) and 0xFFFFFF
        val bands = 2 + steps % 7
        val image = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
        for (y in 0 until height) for (x in 0 until width) {
            val t = ((x + y) * bands / (width + height).toFloat()) % 1f
            fun mix(shift: Int) = ((((a shr shift) and 0xFF) * (1 - t)) + (((b shr shift) and 0xFF) * t)).toInt()
            image.setRGB(x, y, (mix(16) shl 16) or (mix(8) shl 8) or mix(0))
        }
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    private fun generate(exchange: HttpExchange) {
        val form = exchange.requestBody.reader().readText().split("&").filter { it.contains("=") }.associate {
            val (k, v) = it.split("=", limit = 2)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }
        val prompt = form["prompt"].orEmpty()
        val width = form["width"]?.toIntOrNull()
        val height = form["height"]?.toIntOrNull()
        val steps = form["num_inference_steps"]?.toIntOrNull() ?: 0
        if (exchange.requestMethod != "POST" || prompt.isBlank() || width == null || height == null ||
            width !in 1..2048 || height !in 1..2048
        ) {
            LlmStandInServer.send(exchange, 400, JsonObject().apply {
                addProperty("error", "POST prompt, width and height (1..2048), num_inference_steps")
            })
            return
        }
        val seed = (prompt.hashCode().toLong() and 0xFFFFFFFFL) xor steps.toLong()
        val id = "${seed}_${width}x$height.png"
        images[id] = render(prompt, width, height, steps)
        val host = exchange.requestHeaders.getFirst("Host") ?: "127.0.0.1:${exchange.localAddress.port}"
        LlmStandInServer.send(exchange, 200, JsonObject().apply {
            addProperty("cost", width.toLong() * height * steps / 1_000_000.0)
            addProperty("seed", seed)
            addProperty("url", "http://$host/images/$id")
        })
    }

    private fun serve(exchange: HttpExchange) {
        val bytes = images[exchange.requestURI.path.removePrefix("/images/")]
        if (bytes == null) {
            exchange.sendResponseHeaders(404, -1)
            return
        }
        exchange.responseHeaders.add("Content-Type", "image/png")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    @JvmStatic
    fun main(args: Array<String>) {
        val server = start(args.firstOrNull()?.toInt() ?: 8091)
        println("Image stand-in listening on http://127.0.0.1:${server.address.port}/")
    }
}
