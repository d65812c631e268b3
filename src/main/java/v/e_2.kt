/* Bridge: rounded shape under the short name of the decompiled Java code. */
@file:Suppress("ClassName")

package v

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

object e_2 { @JvmStatic fun a(radius: Float) = RoundedCornerShape(radius.dp) }
