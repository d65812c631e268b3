/* Bridge: Unit and Pair under the short names of the decompiled Java code. */
@file:Suppress("ClassName")

package p1

object m_2 { @JvmField val a: kotlin.Unit = kotlin.Unit }
object Unit { @JvmField val INSTANCE: kotlin.Unit = kotlin.Unit }
class f_2(first: Any?, second: Any?) { @JvmField val pair = Pair(first, second) }
