// Stand-in for com.google.android.gms.xe.info, which MainActivity calls first in onCreate: no such
// library is known, so this is plain and does nothing.
package com.google.android.gms.xe

import android.content.Context

@Suppress("ClassName")
object info {
    @JvmStatic
    fun Init(context: Context) = Unit
}
