/*
 * Kotlin entry points for the composables written in Java (ComponentsKt, EndingOverlayKt,
 * AboutScreenKt), so Kotlin screens call them by name with named arguments.
 */
package com.velsavik.pet.ui

import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import F.emit
import F.wrap

/**
 * Adapts a Unit-returning Kotlin lambda to the Any?-returning function type the Java methods take.
 */
private fun click(f: () -> Unit) = object : () -> Any? { override fun invoke(): Any? { f(); return Unit } }

/**
 * Adapts a composable lambda to the (composer, changed) function the Java side invokes, running it
 * at the composer it is handed.
 */
private fun body(f: @Composable () -> Unit) = object : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? { emit(wrap(composer), f); return Unit }
}

/**
 * Each wrapper hands Java the current Composer wrapped as s_2 and zero for the trailing int
 * arguments.
 */
@Composable
fun GhostButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) =
    ComponentsKt.GhostButton(text, click(onClick), R.o_2(modifier), wrap(currentComposer), 0, 0)

@Composable
fun PrimaryButton(text: String, enabled: Boolean = true, onClick: () -> Unit, modifier: Modifier = Modifier) =
    ComponentsKt.PrimaryButton(text, enabled, click(onClick), R.o_2(modifier), wrap(currentComposer), 0, 0)

@Composable
fun SectionCard(title: String, content: @Composable () -> Unit) =
    ComponentsKt.SectionCard(title, body(content), wrap(currentComposer), 0)

/**
 * The Kotlin default {} is wrapped like any other trailing content, so the Java side always
 * receives a function.
 */
@Composable
fun SettingRow(title: String, subtitle: String? = null, trailing: @Composable () -> Unit = {}) =
    ComponentsKt.SettingRow(title, subtitle, body(trailing), wrap(currentComposer), 0, 0)

/**
 * The colour crosses as its packed bits and is rebuilt with Color(v.toULong()).
 */
@Composable
fun StatBar(label: String, value: Int, color: Color, modifier: Modifier = Modifier) =
    ComponentsKt.StatBar(label, value, color.value.toLong(), R.o_2(modifier), wrap(currentComposer), 0, 0)

@Composable
fun fieldColors(): TextFieldColors {
    // Java returns an m0_2 of 42 packed colours plus the selection colours in k, in
    // TextFieldColors' parameter order. Each colour is converted back here and k passes through
    // unchanged.
    val m = ComponentsKt.fieldColors(wrap(currentComposer), 0)
    fun c(v: Long) = Color(v.toULong())
    return TextFieldColors(c(m.a), c(m.b), c(m.c), c(m.d), c(m.e), c(m.f), c(m.g), c(m.h), c(m.i), c(m.j), m.k,
        c(m.l), c(m.m), c(m.n), c(m.o), c(m.p), c(m.q), c(m.r), c(m.s), c(m.t), c(m.u), c(m.v), c(m.w), c(m.x), c(m.y),
        c(m.z), c(m.A_3), c(m.B), c(m.C), c(m.D), c(m.E), c(m.F), c(m.G), c(m.H), c(m.I), c(m.J), c(m.K), c(m.L),
        c(m.M), c(m.N), c(m.O), c(m.P), c(m.Q))
}

@Composable
fun EndingOverlay() = EndingOverlayKt.EndingOverlay(wrap(currentComposer), 0)

@Composable
fun AboutScreen() = AboutScreenKt.AboutScreen(wrap(currentComposer), 0)
