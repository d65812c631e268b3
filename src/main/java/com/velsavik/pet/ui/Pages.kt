/*
 * The pages AppRoot switches between: the start menu, the game screen (GameHost) and the frames
 * around the account, settings and about screens.
 */
package com.velsavik.pet.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideIn
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velsavik.pet.PetApp
import com.velsavik.pet.R
import com.velsavik.pet.Screen
import com.velsavik.pet.game.DayPhase
import com.velsavik.pet.game.Rules
import com.velsavik.pet.game.Scenes
import com.velsavik.pet.game.StoryData

/** Title, start/continue, and the bar to the cloud, music, settings and about. */
@Composable
fun StartMenu() {
    // PetApp is read directly, and its pet may be null before a game exists.
    val app = PetApp
    val pet = app.pet
    Box(Modifier.fillMaxSize()) {
        BackgroundImage(R.drawable.bg_road_night)
        Column(Modifier.fillMaxSize().padding(24.dp), verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally) {
            Text("小桃养成记", color = Color.White, fontSize = 28.sp, fontWeight = FontWeight.Bold)
            Spacer(Modifier.height(24.dp))
            // The label depends on whether a pet has started, but both labels lead to the game
            // screen.
            PrimaryButton(if (pet != null && pet.started) "继续相伴" else "开始相伴", onClick = { app.screen = Screen.Game })
        }
        // The four items have weight 1f each, so they split the bar's width equally.
        Row(Modifier.align(Alignment.BottomCenter).fillMaxWidth().padding(8.dp).height(48.dp)) {
            BarItem("☁", "云端", false, { app.screen = Screen.Account }, Modifier.weight(1f))
            // The music item shows as selected only when the value is exactly true. The toggle
            // treats null as false, so the first tap sets it to true.
            BarItem("♫", "音乐", app.showMusic.value == true,
                { app.showMusic.value = !(app.showMusic.value ?: false) }, Modifier.weight(1f))
            BarItem("⚙", "设置", false, { app.screen = Screen.Settings }, Modifier.weight(1f))
            BarItem("ⓘ", "关于", false, { app.screen = Screen.About }, Modifier.weight(1f))
        }
    }
}

/** Back to the game once it has started, else to the start menu. */
@Composable
private fun BackRow() {
    // started is read during composition and captured by the click lambda.
    val started = PetApp.pet?.started == true
    GhostButton("‹ 返回", onClick = { PetApp.screen = if (started) Screen.Game else Screen.Start },
        modifier = Modifier.padding(8.dp))
}

/**
 * Each page puts BackRow above its screen in a plain Column.
 */
@Composable
fun AccountPage() { Column { BackRow(); AccountScreen() } }

@Composable
fun SettingsPage() { Column { BackRow(); SettingsScreen() } }

@Composable
fun AboutPage() { Column { BackRow(); AboutScreen() } }

/** The game screen: scene, stats, portrait, hotspots and the story choice that is due. */
@Composable
fun GameHost() {
    val app = PetApp
    // The value is read only so that GameHost recomposes each time tick changes.
    app.tick.intValue
    // With no pet, nothing is drawn.
    val p = app.pet ?: return
    // The selected scene starts at the first entry of Scenes.ALL and survives recomposition while
    // GameHost stays in the tree.
    var scene by remember { mutableStateOf(Scenes.ALL[0]) }
    // A non-empty ended shows only the ending view and returns before any of the game UI is built.
    if (p.ended.isNotEmpty()) {
        Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
            Text(StoryData.endingTitle(p.ended), color = Color.White, fontSize = 22.sp)
            Spacer(Modifier.height(16.dp))
            PrimaryButton("新的相伴", onClick = EndedSceneAction)
        }
        return
    }
    // The phase comes from the wall clock at each composition, so it only moves when something
    // recomposes this screen.
    val phase = DayPhase.current(app.repo, p.asleep, System.currentTimeMillis())
    Box(Modifier.fillMaxSize()) {
        BackgroundImage(Scenes.bgResFor(scene, phase))
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(12.dp)) {
            Text("${p.name} · Lv.${p.level} · 第${p.act}幕 · ${Scenes.label(scene)}",
                color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.Bold)
            if (app.warmReturnPending.value) {
                Text("好久不见，${p.name}一直在等你。", color = Color(0xFFFFD76A), fontSize = 14.sp)
                // LaunchedEffect(Unit) starts once while this branch is composed. After 3000 ms it
                // calls consumeWarmReturn, and if the branch leaves earlier the effect is
                // cancelled.
                LaunchedEffect(Unit) { kotlinx.coroutines.delay(3000); app.consumeWarmReturn() }
            }
            StatBar("饱腹", p.satiety, Color(0xFFFFB870))
            StatBar("心情", p.mood, Color(0xFFFF8FB8))
            StatBar("亲密", p.intimacy, Color(0xFFFF6F91))
            // Energy and XP are scaled to a whole percent by integer division, with a divisor of
            // at least 1. For example, energy 30 of cap 120 gives 25, and XP 7 of 30 gives 23.
            StatBar("体力", p.energy * 100 / p.energyCap().coerceAtLeast(1), Color(0xFF9AE6B4))
            StatBar("经验", p.xp * 100 / p.xpNeed().coerceAtLeast(1), Color(0xFFFFD76A))
            Box(Modifier.fillMaxWidth().height(220.dp), contentAlignment = Alignment.Center) {
                // The costume is chosen from the scene's index, the day phase and the scene. The
                // mood comes from the pet and the last line's mood, which may be null.
                PortraitSprite(Scenes.costumeFor(Scenes.ALL.indexOf(scene), phase, scene), currentMoodOf(p, app.lastLine.value?.mood), app.repo.lowSpecOn())
            }
            app.lastLine.value?.let { Text(it.text, color = Color.White, fontSize = 14.sp, modifier = Modifier.padding(bottom = 8.dp)) }
            Row(Modifier.horizontalScroll(rememberScrollState())) {
                // Only scenes unlocked for the current act get a button. Tapping one switches the
                // remembered scene and plays the tap sound.
                Rules.unlockedScenes(p.act).forEach { s ->
                    GhostButton(Scenes.icon(s) + Scenes.label(s), onClick = { scene = s; app.audio.playSfx("sfx_01_tap") },
                        modifier = Modifier.padding(end = 6.dp))
                }
            }
            Spacer(Modifier.height(8.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // The hotspot buttons share the row width equally through weight 1f.
                Scenes.hotspots(scene).forEach { h ->
                    PrimaryButton(h.label, onClick = { app.doInteraction(h.id) }, modifier = Modifier.weight(1f))
                }
            }
            // The prompt block appears only when pendingChoiceLevel gives a key for the level and
            // the choices made so far.
            StoryData.pendingChoiceLevel(p.level, p.choices)?.let { key ->
                val choice = StoryData.choiceByKey(key)
                Spacer(Modifier.height(12.dp))
                Text(choice.prompt.text, color = Color.White, fontSize = 14.sp)
                choice.options.forEachIndexed { i, opt ->
                    val shown = remember(key, i) { MutableTransitionState(false).apply { targetState = true } }
                    // Entrances are staggered by 80 ms per option, each sliding in over 300 ms:
                    // option 0 starts at once and option 2 after 160 ms.
                    AnimatedVisibility(shown, enter = slideIn(tween(300, delayMillis = 80 * i), StaggeredOptionTransform) + fadeIn()) {
                        PrimaryButton(opt.label, onClick = ChoiceBlockAction(key, choice.options, i),
                            modifier = Modifier.padding(top = 6.dp))
                    }
                }
            }
        }
    }
}
