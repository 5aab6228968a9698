/*
 * Declares a Retrofit call that posts an image prompt, its size and a step count as a form and
 * returns the raw HTTP response wrapping AiImageResponse.
 */
package gpt.text.ai.newchatbot.ArtGeneration.Api

import gpt.text.ai.newchatbot.ArtGeneration.Model.AiImageResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface GenImageApiService {
    @FormUrlEncoded
    @POST("api-premium")
    suspend fun generateThumbnail(
        @Field("prompt") prompt: String,
        @Field("width") width: Int,
        @Field("height") height: Int,
        @Field("num_inference_steps") numInferenceSteps: Int
    ): Response<AiImageResponse>
}
