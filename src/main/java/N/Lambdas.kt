/* Bridge: composable lambda holders used by the decompiled Java UI code. */
@file:Suppress("ClassName")

package N

import F.wrap

/** Calls the Java body with the bridge composer. */
class ComposableLambda(private val key: Int, private val tracked: Boolean, private val body: (Any?, Any?) -> Any?) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? = body.invoke(wrap(composer), changed)
}

object f_2 {
    @JvmStatic fun <T> b(key: Int, body: T, composer: F.m_2): T = body
}
