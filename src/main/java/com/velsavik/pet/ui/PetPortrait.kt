/*
 * Draws the pet's portrait with idle motion, plus optional twinkling stars. PortraitSprite
 * resolves a portrait resource from costume and mood and crossfades between resources over 200ms.
 * It hands each resource to AnimatedSprite with parameters from animParams, using "off" on
 * low-spec devices. AnimatedSprite plays a one-time fade-and-slide entrance, then combines
 * breathing, sway and random blinks in a single graphics layer anchored at the bottom centre.
 * currentMoodOf turns pet state into a mood name unless one is passed in.
 */
package com.velsavik.pet.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideIn
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntOffset
import com.velsavik.pet.PetApp
import com.velsavik.pet.data.PetState
import com.velsavik.pet.game.Scenes
import kotlinx.coroutines.delay

/**
 * 角色立绘：常态呼吸/眨眼/轻晃；入场与状态切换 200ms 渐变。
 */
@Composable
private fun AnimatedSprite(resId: Int, p: AnimParams) {
    // Starting hidden and flipping to shown after the first composition lets AnimatedVisibility
    // play its enter animation instead of appearing at once.
    var shown by remember { mutableStateOf(false) }
    LaunchedEffect(Unit) { shown = true }

    // Breath and sway both run linearly from 0 to 1 and back each cycle. With "off" parameters
    // breath has no time and stays at 0 and the sway angle is zero, so nothing moves.
    val infinite = rememberInfiniteTransition(label = "sprite")
    // 呼吸：底部不动、只在顶部做极小缩放
    val breath01 by infinite.animateFloat(0f, if (p.breathMs > 0) 1f else 0f,
        infiniteRepeatable(tween(p.breathMs.coerceAtLeast(1), easing = LinearEasing), RepeatMode.Reverse),
        label = "breath")
    // 轻晃
    val sway by infinite.animateFloat(0f, 1f,
        infiniteRepeatable(tween(p.swayMs.coerceAtLeast(1), easing = LinearEasing), RepeatMode.Reverse),
        label = "sway")
    // For example, sway 0.25 gives -0.5, so with the default 1.5 degrees the image tilts -0.75
    // degrees.
    val swayWave = sway * 2f - 1f // -1..1

    // 眨眼：每 3–6 秒单眨或双眨
    var blinkOn by remember { mutableStateOf(false) }
    // Keyed on the parameters, so switching style cancels the loop and restarts it with a fresh
    // 3–6s wait; a blink the switch cut off ends here, and with blinking off no loop runs.
    LaunchedEffect(p) {
        blinkOn = false
        if (!p.blinkEnabled) return@LaunchedEffect
        delay((3000 + kotlin.random.Random.nextInt(3000)).toLong()) // 首次随机 3–6s
        while (true) {
            // doubleBlink is a percentage: nextInt(100) yields 0..99, so 30 gives a 30% chance of
            // a double blink.
            if (p.doubleBlink != 0 && kotlin.random.Random.nextInt(100) < p.doubleBlink) {
                blinkOn = true; delay(60); blinkOn = false; delay(90); blinkOn = true; delay(60); blinkOn = false
            } else {
                blinkOn = true; delay(60); blinkOn = false; delay(60)
            }
            delay((3000 + kotlin.random.Random.nextInt(3000)).toLong()) // 3–6s 间隔
        }
    }
    val blinkScale = if (blinkOn) 0.97f else 1f   // 眨眼瞬间轻微收敛

    // Converts dp to pixels, since translationY inside graphicsLayer is in pixels.
    val density = LocalDensity.current.density
    AnimatedVisibility(
        visible = shown,
        enter = fadeIn(tween(200)) + slideIn(tween(200)) { IntOffset(0, (it.height * 0.05f).toInt()) },
    ) {
        Image(
            painter = painterResource(resId),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer {
                    // 缩放锚点固定在底部（脚底不动）
                    transformOrigin = TransformOrigin(0.5f, 1f)
                    // 呼吸 + 眨眼微缩合并到 scaleY（顶部起伏）
                    scaleY = (1f + breath01 * p.breathScale) * blinkScale
                    // 轻晃角度
                    rotationZ = p.swayDeg * swayWave
                    // 呼吸微上移（breath01 * -2dp）
                    translationY = -breath01 * 2f * density
                },
            alignment = Alignment.Center,
            contentScale = ContentScale.Fit,
        )
    }
}

/**
 * Crossfade is keyed on the resolved resource id, so only a change of portrait fades. The incoming
 * content composes a new AnimatedSprite, which replays its entrance.
 */
@Composable
fun PortraitSprite(costume: String, mood: String, lowSpec: Boolean) {
    val repo = PetApp.repo
    val p = animParams(if (lowSpec) "off" else repo.animStyle())
    Crossfade(
        targetState = Scenes.portraitResFor(costume, Scenes.moodFallback(costume, mood)),
        animationSpec = tween(200),
    ) { res ->
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            AnimatedSprite(res, p)
        }
    }
}

/** 放置/成长沉浸态的闪烁星点（粒子占位）。on 为 false 时不渲染。 */
@Composable
fun StarParticles(on: Boolean, count: Int = 14) {
    // Returning before remember means turning the stars off and on again draws new seeds and new
    // positions.
    if (!on) return
    val seeds = remember { List(count) { kotlin.random.Random.nextInt(10_000) } }
    val t = androidx.compose.animation.core.rememberInfiniteTransition(label = "stars")
    val tick by t.animateFloat(0f, 1f, androidx.compose.animation.core.infiniteRepeatable(
        androidx.compose.animation.core.tween(5200)), label = "tick")
    Canvas(Modifier.fillMaxSize()) {
        seeds.forEachIndexed { i, s ->
            val x = (size.width) * (((s * 0.618033f) % 1f))
            val y = size.height * (((s * 0.381966f) % 1f))
            // tick*3 gives three pulses per 5200ms cycle, and i*0.13 staggers the stars.
            val phase = ((tick * 3f + i * 0.13f) % 1f)
            // A triangle wave gives alpha from 0.4 to 1.0, peaking at phase 0.5. It is halved when
            // drawn, so it ranges from 0.2 to 0.5, and radii cycle through 1.6, 2.6 and 3.6 px.
            val alpha = (0.4f + 0.6f * (1f - kotlin.math.abs(2f * phase - 1f))).coerceIn(0f, 1f)
            drawCircle(
                color = androidx.compose.ui.graphics.Color(0xFFFFF3C4).copy(alpha = alpha * 0.5f),
                radius = 1.6f + (i % 3),
                center = androidx.compose.ui.geometry.Offset(x, y),
            )
        }
    }
}

/**
 * breathScale is the extra scaleY at full breath, swayDeg is the tilt each way, and doubleBlink is
 * a percent chance.
 */
data class AnimParams(
    val breathMs: Int,
    val swayMs: Int,
    val breathScale: Float,
    val swayDeg: Float,
    val doubleBlink: Int,
    val blinkEnabled: Boolean,
)

/** 动画参数：柔和 / 活泼 / 关闭，默认柔和。 */
fun animParams(style: String): AnimParams = when (style) {
    "lively" -> AnimParams(2200, 2800, 0.016f, 2.2f, 45, true)   // 活泼：双眨占 45%
    "off" -> AnimParams(0, 0, 0f, 0f, 0, false)                  // 关闭：无动画
    else -> AnimParams(3200, 4100, 0.012f, 1.5f, 30, true)        // 柔和默认
}

/**
 * A non-null current always wins. Satiety below 30 gives "sad" before mood is checked. For
 * example, mood 80 gives "happy", while mood 40 gives "sad" because "neutral" needs more than 40.
 */
fun currentMoodOf(s: PetState, current: String? = null): String {
    if (current != null) return current
    return when {
        s.satiety < 30 -> "sad"
        s.mood >= 80 -> "happy"
        s.mood > 40 -> "neutral"
        else -> "sad"
    }
}
