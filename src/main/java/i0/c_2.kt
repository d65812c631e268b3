/* Bridge: range helper under the short name of the decompiled Java code. */
@file:Suppress("ClassName")

package i0

object c_2 { @JvmStatic fun r(v: Float, min: Float, max: Float) = v.coerceIn(min, max) }
