/* Bridge: layout-node factory and property setters under the short names of the decompiled Java code. */
@file:Suppress("ClassName")

package q0

class n_2(@JvmField val f: () -> Any?)
class h_2(@JvmField val f: Function2<*, *, *>)
object j_2 { @JvmField val e = Any() }
