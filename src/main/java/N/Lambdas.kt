/* Bridge: the composable lambda holder used by the decompiled Java UI code. */
@file:Suppress("ClassName")

package N

object f_2 {
    @JvmStatic fun <T> b(key: Int, body: T, composer: F.m_2): T = body
}
