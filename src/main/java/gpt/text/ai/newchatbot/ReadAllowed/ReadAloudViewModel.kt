/*
 * Holds extracted text in LiveData, so observers see every value posted while this ViewModel
 * lives.
 */
package gpt.text.ai.newchatbot.ReadAllowed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ReadAloudViewModel : ViewModel() {
    val extractedText = MutableLiveData<String>()
}
