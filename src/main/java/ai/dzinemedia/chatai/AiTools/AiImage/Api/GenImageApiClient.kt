package ai.dzinemedia.chatai.AiTools.AiImage.Api

import gpt.text.ai.newchatbot.ArtGeneration.Api.GenImageApiService
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The app's Retrofit client of the image-generation server (`api-premium`). */
object GenImageApiClient {
    /** The server's base URL: this machine (the image stand-in of stubs/) unless the
     *  `genimage.base.url` system property or a caller (tests) sets another. */
    @Volatile
    var baseUrl: String = System.getProperty("genimage.base.url") ?: "http://127.0.0.1:8091/"

    private var service: Pair<String, GenImageApiService>? = null

    val genImageApiService: GenImageApiService
        @Synchronized get() {
            val url = baseUrl
            service?.let { if (it.first == url) return it.second }
            return Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(GenImageApiService::class.java)
                .also { service = url to it }
        }
}
