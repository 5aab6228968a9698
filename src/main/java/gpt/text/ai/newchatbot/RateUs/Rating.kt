/*
 * Holds one rating entry: a drawable resource id and three display strings.
 */
package gpt.text.ai.newchatbot.RateUs

import androidx.annotation.DrawableRes

data class Rating(
    @DrawableRes val img:Int,
    val rating: String,
    val title: String,
    val desc: String,
)
