/* Bridge: the key-hash setter under the short name of the decompiled Java code. */
@file:Suppress("ClassName", "UNCHECKED_CAST")

package A

object m_2 {
    @JvmStatic fun k(hash: Int, composer: F.s_2, value: Int, setter: q0.h_2) {
        composer.c.updateRememberedValue(hash)
        composer.c.apply(value, setter.f as Any?.(Int) -> Unit)
    }
}
