/* Bridge: Material 3 pieces under the short names of the decompiled Java code. Colours come packed
 * as Long, text sizes as their sp number; a set bit in defaults leaves that argument at its default. */
@file:Suppress("ClassName")

package C

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Scaffold as M3Scaffold
import androidx.compose.material3.Surface as M3Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import F.emit
import F.wrap

/**
 * Wraps the Material colour scheme that Java code reads from A_2's composition local; M starts
 * null and is a slot for an m0_2 of text field colours once one is stored.
 */
class y_2(@JvmField val s: ColorScheme) { @JvmField var M: m0_2? = null }

/** Text field colours in Material's order; k holds the selection colours. */
class m0_2(
    @JvmField val a: Long, @JvmField val b: Long, @JvmField val c: Long, @JvmField val d: Long, @JvmField val e: Long,
    @JvmField val f: Long, @JvmField val g: Long, @JvmField val h: Long, @JvmField val i: Long, @JvmField val j: Long,
    @JvmField val k: TextSelectionColors, @JvmField val l: Long, @JvmField val m: Long, @JvmField val n: Long, @JvmField val o: Long,
    @JvmField val p: Long, @JvmField val q: Long, @JvmField val r: Long, @JvmField val s: Long, @JvmField val t: Long,
    @JvmField val u: Long, @JvmField val v: Long, @JvmField val w: Long, @JvmField val x: Long, @JvmField val y: Long,
    @JvmField val z: Long, @JvmField val A_3: Long, @JvmField val B: Long, @JvmField val C: Long, @JvmField val D: Long,
    @JvmField val E: Long, @JvmField val F: Long, @JvmField val G: Long, @JvmField val H: Long, @JvmField val I: Long,
    @JvmField val J: Long, @JvmField val K: Long, @JvmField val L: Long, @JvmField val M: Long, @JvmField val N: Long,
    @JvmField val O: Long, @JvmField val P: Long, @JvmField val Q: Long,
)

/**
 * Reinterprets the packed Long bits as Color's ULong value, the inverse of Color.value.toLong()
 * used by StatBar and Y.t_2.
 */
private fun color(v: Long) = Color(v.toULong())

object r0_2 {
    /**
     * Forwards only text, modifier, colour, font size, weight, line height and style to Text; the
     * other parameters are accepted and not used. Bit 4 of defaults turns the colour into
     * Color.Unspecified, bit 8 the size and bit 1024 the line height, so with defaults = 12 the
     * colour and size come from the style.
     */
    @JvmStatic fun b(text: String, modifier: R.o_2?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: FontWeight?,
                     fontFamily: Any?, letterSpacing: Long, decoration: Any?, align: Any?, lineHeight: Long, overflow: Int,
                     softWrap: Boolean, maxLines: Int, minLines: Int, onLayout: Any?, style: TextStyle?,
                     composer: F.m_2, changed: Int, changed1: Int, defaults: Int) = emit(composer) {
        // A null modifier becomes the empty Modifier and a null style becomes
        // LocalTextStyle.current; the size Long is read as an sp count, so 14 gives 14.sp.
        Text(text, modifier?.m ?: Modifier,
            color = if (defaults and 4 != 0) Color.Unspecified else color(color),
            fontSize = if (defaults and 8 != 0) TextUnit.Unspecified else fontSize.toInt().sp,
            fontWeight = fontWeight,
            lineHeight = if (defaults and 1024 != 0) TextUnit.Unspecified else lineHeight.toInt().sp,
            style = style ?: LocalTextStyle.current)
    }
}

object a0_2 {
    @JvmStatic fun c(onClick: () -> Any?, modifier: R.o_2?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?,
                     border: Any?, padding: Any?, source: Any?, content: (Any?, Any?, Any?) -> Any?, composer: F.m_2, changed: Int,
                     defaults: Int) = emit(composer) {
        // The button is enabled when bit 4 of defaults is set, whatever enabled holds. For
        // example, defaults = 4 with enabled = false still gives an enabled button.
        TextButton({ onClick.invoke() }, modifier?.m ?: Modifier, defaults and 4 != 0 || enabled) {
            // The content lambda receives s.M_2 built from the button's row scope, a bridge
            // composer for the current point and 0 as its changed flags.
            content.invoke(s.M_2(this), wrap(currentComposer), 0)
        }
    }
}

object j0_2 {
    @JvmStatic fun a(modifier: R.o_2, shape: Shape, container: Long, elevation: Float, content: (Any?, Any?) -> Any?,
                     composer: F.m_2, changed: Int, defaults: Int) = emit(composer) {
        // Only the container colour goes into cardColors, and elevation is not passed on. The
        // content runs with the composer wrapped into an s_2, as the Java lambdas expect.
        Card(modifier.m, shape, CardDefaults.cardColors(containerColor = color(container))) {
            content.invoke(wrap(currentComposer), 0)
        }
    }
}

object Surface {
    @JvmStatic fun surface(modifier: Modifier, shape: Any?, color: Long, elevation: Float, content: (Any?, Any?) -> Any?,
                           composer: Composer, changed: Int, defaults: Int) = emit(wrap(composer)) {
        // Unlike the Card, this content receives the raw current Composer rather than an s_2, and
        // shape, colour and elevation are not passed to the Surface.
        M3Surface(modifier) { content.invoke(currentComposer, 0) }
    }
}

object Scaffold {
    @JvmStatic fun scaffold(modifier: R.o_2?, topBar: Any?, bottomBar: Any?, content: (Any?, Any?) -> Any?,
                            composer: Composer, changed: Int) = emit(wrap(composer)) {
        // Puts the content in a Box padded by the scaffold's inner padding, so it stays clear of
        // the space the scaffold reserves; topBar and bottomBar are not passed to the scaffold.
        M3Scaffold(modifier?.m ?: Modifier) { p -> Box(Modifier.padding(p)) { content.invoke(currentComposer, 0) } }
    }
}
