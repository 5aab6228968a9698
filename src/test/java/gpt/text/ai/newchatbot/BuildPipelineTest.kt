/*
 * Checks under Robolectric that LoadingTextBinding inflates loading_text with the app theme, that
 * its loadingText field is the view with that id, and that the layout resolves to its
 * package-qualified resource name.
 */
package gpt.text.ai.newchatbot

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import org.robolectric.RuntimeEnvironment
import gpt.text.ai.newchatbot.databinding.LoadingTextBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BuildPipelineTest {
    @Test
    fun committedBindingInflatesItsLayoutUnderTheAppTheme() {
        // Wrapping the application in Theme_NewChatbot lets theme attributes in the layout resolve
        // during inflation.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_NewChatbot)
        val binding = LoadingTextBinding.inflate(LayoutInflater.from(context))
        assertEquals(R.id.loadingText, binding.loadingText.id)
        assertEquals("gpt.text.ai.newchatbot:layout/loading_text", context.resources.getResourceName(R.layout.loading_text))
    }
}
