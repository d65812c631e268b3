/* Bridge: text sizes for the decompiled Java code; a size is carried as its sp number. */
@file:Suppress("ClassName")

package a

object a_2 { @JvmStatic fun x(sp: Int): Long = sp.toLong() }

interface EdgeToEdgeImpl {
    fun enable(statusBarStyle: c.SystemBarStyle, navigationBarStyle: c.SystemBarStyle, window: android.view.Window,
               view: android.view.View, statusBarIsDark: Boolean, navigationBarIsDark: Boolean)
    fun configureWindow(window: android.view.Window)
}
