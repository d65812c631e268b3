/* Bridge: text style under the short name of the decompiled Java code. */
@file:Suppress("ClassName")

package z0

class H_2(@JvmField val s: androidx.compose.ui.text.TextStyle)
