/* Bridge: the context local and the Compose host view under the short names of the decompiled Java code. */
@file:Suppress("ClassName")

package r0

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.LocalContext

object T_2 { @JvmField val b = F.Loc(LocalContext) { it } }

/** Hosts the Java content lambda; like Compose's own ComposeView it composes once attached. */
class ComposeView(context: Context) : AbstractComposeView(context) {
    private val content = mutableStateOf<((Any?, Any?) -> Any?)?>(null)

    @Composable
    override fun Content() { content.value?.invoke(F.wrap(currentComposer), 0) }

    fun setContent(body: (Any?, Any?) -> Any?) {
        content.value = body
        if (isAttachedToWindow) createComposition()
    }
}
