/*
 * Runs AiImageViewModel end to end against a local HTTP server, whose port goes into
 * GenImageApiClient.baseUrl before each test. It checks that one request for a 640 by 480 image
 * finishes without error and stores exactly one row. That row's detail must repeat the prompt,
 * style, aspect ratio, size and remote URL, and the image file saved on disk must really have that
 * pixel size.
 */
package gpt.text.ai.newchatbot.ai

import ai.dzinemedia.chatai.AiTools.AiImage.Api.GenImageApiClient
import android.graphics.BitmapFactory
import com.sun.net.httpserver.HttpServer
import gpt.text.ai.newchatbot.ArtGeneration.Repositry.AiImageRepository
import gpt.text.ai.newchatbot.ArtGeneration.ViewModel.AiImageViewModel
import gpt.text.ai.newchatbot.RoomDB.Database.ChatDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.ImageStandInServer

@RunWith(RobolectricTestRunner::class)
class AiImageViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: HttpServer

    @Before
    fun setUp() {
        server = ImageStandInServer.start()
        GenImageApiClient.baseUrl = "http://127.0.0.1:${server.address.port}/"
    }

    @After
    fun tearDown() {
        server.stop(0)
        closeChatDatabase()
    }

    @Test
    fun generatesAnImageOfTheAskedSizeAndStoresIt() {
        val db = ChatDatabase.getInstance(app)
        val vm = AiImageViewModel(AiImageRepository(app, db.chatimagedao()))

        vm.generateAiImage("a lighthouse at dusk", 640, 480, 20, "Realism", "4:3")
        // waitFor keeps running the main looper, so state posted from worker threads becomes
        // visible; the loading flag turning false is the only sign here that the request has
        // finished.
        waitFor { vm.isLoading.value == false }

        assertNull(vm.error.value)
        val response = vm.aiImageResponse.value!!
        // single() fails if zero or several images were stored, so the table must start empty,
        // which the database reset in tearDown provides.
        val stored = runBlocking { db.chatimagedao().getAllImagesWithDetails().first() }.single()
        val detail = stored.detail!!
        assertEquals(listOf("a lighthouse at dusk", "Realism", "4:3", response.url), listOf(detail.prompt, detail.style, detail.aspectRatio, detail.remoteUrl))
        assertEquals(640 to 480, detail.width to detail.height)
        // inJustDecodeBounds makes decodeFile fill only outWidth and outHeight without building
        // pixels, so the file's actual size is checked, not the stored numbers.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(stored.image.imagePath, bounds)
        assertEquals(640 to 480, bounds.outWidth to bounds.outHeight)
    }
}
