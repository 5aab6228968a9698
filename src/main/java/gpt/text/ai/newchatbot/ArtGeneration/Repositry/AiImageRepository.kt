/*
 * Sends image-generation parameters to a remote API client and stores downloaded images on the
 * device. generateThumbnail hands its arguments straight to GenImageApiClient's service.
 * saveImageToInternalStorage runs on the IO dispatcher. It downloads the URL, decodes it, writes a
 * PNG under the app's files directory, then records two DAO rows keyed by one random UUID. It
 * returns the absolute file path on success and null otherwise.
 */
package gpt.text.ai.newchatbot.ArtGeneration.Repositry

import ai.dzinemedia.chatai.AiTools.AiImage.Api.GenImageApiClient
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import gpt.text.ai.newchatbot.RoomDB.DAOS.ChatImageDao
import gpt.text.ai.newchatbot.RoomDB.Entities.ChatImageDetailEntity
import gpt.text.ai.newchatbot.RoomDB.Entities.ChatImageEntity
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AiImageRepository(
    private val context: Context,
    private val artImageDao: ChatImageDao
) {
    /**
     * The result type is whatever the service's generateThumbnail returns, and any exception it
     * throws reaches the caller unhandled.
     */
    suspend fun generateThumbnail(
        prompt: String,
        width: Int,
        height: Int,
        numInferenceSteps: Int
    ) = GenImageApiClient.genImageApiService.generateThumbnail(
        prompt, width, height, numInferenceSteps
    )

    suspend fun saveImageToInternalStorage(
        imageUrl: String,
        prompt: String,
        style: String,
        width: Int,
        height: Int,
        aspectRatio: String
    ): String? = withContext(Dispatchers.IO) {
        try {
            val url = URL(imageUrl)
            val connection = url.openConnection() as HttpURLConnection
            connection.doInput = true
            connection.connect()
            val inputStream = connection.inputStream
            // If the stream cannot be decoded as a bitmap, the call returns null before any file
            // or row is created.
            inputStream.use { stream ->
                val bitmap = BitmapFactory.decodeStream(stream) ?: return@withContext null

                // One UUID names both the PNG file and the two database rows, which links them
                // together.
                val imageId = UUID.randomUUID().toString()
                val file = File(context.filesDir, "ai_image_$imageId.png")
                FileOutputStream(file).use { out ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                }

                // The image row is inserted before its detail row, which carries the same imageId
                // along with the remote URL.
                artImageDao.insertImage(
                    ChatImageEntity(
                        imageId,
                        file.absolutePath,
                        style
                    )
                )

                artImageDao.insertImageDetail(
                    ChatImageDetailEntity(
                        imageId = imageId,
                        prompt = prompt,
                        style = style,
                        width = width,
                        height = height,
                        aspectRatio = aspectRatio,
                        remoteUrl = imageUrl
                    )
                )

                Log.d("AI Image", "Saved at ${file.absolutePath}")
                return@withContext file.absolutePath
            }
        } catch (e: Exception) {
            // Network, decoding, file and database exceptions all end here and yield null instead
            // of reaching the caller.
            e.printStackTrace()
            return@withContext null
        }
    }
}
