/* Bridge: edge-to-edge helpers under the names the decompiled MainActivity uses. */
package c

import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.view.WindowCompat

class SystemBarStyle

/** Lets the content draw behind the system bars. */
open class EdgeToEdgeBase : a.EdgeToEdgeImpl {
    override fun enable(statusBarStyle: SystemBarStyle, navigationBarStyle: SystemBarStyle, window: Window, view: View,
                        statusBarIsDark: Boolean, navigationBarIsDark: Boolean) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
    }
    override fun configureWindow(window: Window) {}
}

open class EdgeToEdgeApi26 : EdgeToEdgeBase()

/** From API 28 the content also extends into a display cutout. */
open class EdgeToEdgeApi28 : EdgeToEdgeApi26() {
    override fun configureWindow(window: Window) {
        if (Build.VERSION.SDK_INT >= 28) window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }
}

open class EdgeToEdgeApi29 : EdgeToEdgeApi28()

class EdgeToEdgeApi30 : EdgeToEdgeApi29()
