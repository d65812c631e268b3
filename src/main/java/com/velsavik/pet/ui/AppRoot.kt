/*
 * Builds the app's root Compose UI from global state held on PetApp: the current screen, the pet,
 * the pending event, update info and download progress. AppRoot picks one base page, then draws
 * overlays after it in the same Box so they stack on top. Every page except Start and onboarding
 * goes through PageFrame, which supplies a background chosen from the pet's state and, once a game
 * has started, the bottom navigation bar. UpdateBanner and EventDialog only read PetApp fields and
 * call its methods; they keep no state of their own apart from the event flash flag.
 */
package com.velsavik.pet.ui

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velsavik.pet.PetApp
import com.velsavik.pet.R
import com.velsavik.pet.Screen
import com.velsavik.pet.data.Updater
import com.velsavik.pet.game.DayPhase
import com.velsavik.pet.game.PetEvent
import com.velsavik.pet.game.Scenes
import com.velsavik.pet.game.StoryData

/**
 * Entry composable. Its only local state is the old-save dialog flag; everything else is read from
 * PetApp on each recomposition.
 */
@Composable
fun AppRoot() {
    val app = PetApp
    // The value is thrown away, but reading it subscribes this composable to tick, so any change
    // to that counter recomposes the whole tree, including reads of plain, non-state PetApp fields
    // such as screen and pet.
    app.tick.intValue // 触发重组
    val pet = app.pet

    // 旧版本地档迁移提示：仅在尚未开始游戏时弹出
    var oldSaveDialog by remember { mutableStateOf(false) }
    // Keyed on Unit, so the check runs once when AppRoot enters composition. It uses the pet
    // captured in that first composition, and a later save-version change will not show the dialog
    // again.
    LaunchedEffect(Unit) {
        if (PetApp.repo.oldSaveVersion() == 2 && (pet == null || !pet.started)) oldSaveDialog = true
    }

    Box(Modifier.fillMaxSize()) {
        // Branch order matters. A Game screen with a null or unstarted pet goes to onboarding. A
        // started pet on the Game screen, and any screen value not listed, fall through to
        // GameHost.
        when {
            app.screen == Screen.Start -> StartMenu()
            app.screen == Screen.Game && (pet == null || !pet.started) ->
                // 尚未开始：开场剧情
                Box(Modifier.fillMaxSize()) { BackgroundImage(R.drawable.bg_road_night); OnboardingScreen() }
            app.screen == Screen.Account -> PageFrame { AccountPage() }
            app.screen == Screen.Settings -> PageFrame { SettingsPage() }
            app.screen == Screen.About -> PageFrame { AboutPage() }
            else -> PageFrame { GameHost() }
        }

        // 叠加层：随机/剧情事件弹窗
        app.pendingEvent.value?.let { EventDialog(it) }
        // 结局落款与继续
        if (pet != null && pet.ended.isNotEmpty() && !pet.endingSeen && app.screen == Screen.Game) EndingOverlay()
        // 更新横幅：有新版本时出现
        app.updateInfo.value?.let { UpdateBanner(it, Modifier.align(Alignment.BottomCenter)) }

        // The confirm button closes the dialog, plays the tap sound and calls bump so the tree
        // recomposes. Dismissing the dialog by tapping outside it only clears the flag.
        if (oldSaveDialog) {
            AlertDialog(
                onDismissRequest = { oldSaveDialog = false },
                confirmButton = {
                    TextButton(onClick = {
                        oldSaveDialog = false; PetApp.audio.playSfx("sfx_01_tap"); PetApp.bump()
                    }) { Text("知道了") }
                },
                title = { Text("发现旧版存档") },
                text = { Text("发现此设备旧版存档。可改用云账号选该小人继续游戏（之后云端优先，数据保护+公平）。") }
            )
        }
    }
}

/** PNG 背景：图 + 16% 黑色遮罩，前景可读 */
@Composable
fun BackgroundImage(resId: Int) {
    // The image is drawn first and the scrim second, so the scrim lies on top. Crop fills the
    // screen without stretching and trims whatever overflows.
    Box(Modifier.fillMaxSize()) {
        Image(
            painter = painterResource(resId),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // A black scrim at 16% alpha darkens the picture uniformly.
        Box(
            Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.16f))
        )
    }
}

/** 页框：背景图 + 内容 + 底部导航（已开始游戏时显示）。 */
@Composable
fun PageFrame(content: @Composable () -> Unit) {
    val app = PetApp
    val pet = app.pet
    // Example: a started pet with ended = "B" gets the night living room from endingBgRes. A
    // started pet that has not reached an ending gets the living room for the current day phase. A
    // null or unstarted pet gets the night road.
    val bgRes = when {
        // 已结局时按 ending 选背景，否则按当前时段选客厅背景
        pet != null && pet.started -> if (pet.ended.isNotEmpty()) endingBgRes(pet.ended)
            else Scenes.bgResFor(
                "livingroom",
                DayPhase.current(app.repo, pet.asleep, System.currentTimeMillis())
            )
        else -> R.drawable.bg_road_night
    }
    Box(Modifier.fillMaxSize()) {
        BackgroundImage(bgRes)
        Surface(color = Color.Transparent) {
            Column(Modifier.fillMaxSize()) {
                // weight(1f) gives the content whatever height is left after the bottom bar, so
                // the bar stays pinned to the bottom.
                Box(Modifier.fillMaxSize().weight(1f)) { content() }
                // The bar appears only for a started pet outside the Start screen, so it never
                // shows during onboarding.
                if (pet != null && pet.started && app.screen != Screen.Start) {
                    BottomBar()
                }
            }
        }
    }
}

/** 底部导航 */
@Composable
private fun BottomBar() {
    val app = PetApp
    Surface(Modifier.fillMaxWidth(), color = Color(0xFF2E1B2A)) {
        Column(Modifier.padding(horizontal = 8.dp, vertical = 6.dp)) {
            HorizontalDivider(color = Color(0xFF59525A))
            Row(Modifier.fillMaxWidth().height(48.dp)) {
                // The Account, Settings and About items are highlighted when their screen is
                // current, and tapping one switches to it. The music item instead toggles
                // showMusic, treating null as false, so the first tap sets it to true.
                BarItem("☁", "云端", app.screen == Screen.Account, { app.screen = Screen.Account },
                    Modifier.weight(1f))
                BarItem("♫", "音乐", app.showMusic.value == true,
                    { app.showMusic.value = !(app.showMusic.value ?: false) }, Modifier.weight(1f))
                BarItem("⚙", "设置", app.screen == Screen.Settings, { app.screen = Screen.Settings },
                    Modifier.weight(1f))
                BarItem("ⓘ", "关于", app.screen == Screen.About, { app.screen = Screen.About },
                    Modifier.weight(1f))
            }
        }
    }
}

/** 更新横幅：新版本信息、下载进度与安装/下载/关闭按钮。 */
@Composable
private fun UpdateBanner(info: Updater.UpdateInfo, modifier: Modifier = Modifier) {
    val app = PetApp
    // Installing needs an Activity, so with any other context the banner renders nothing.
    val ctx = LocalContext.current as? Activity ?: return
    Column(
        modifier.padding(10.dp).fillMaxWidth().background(
            Color(0xFF5C1230).copy(alpha = 0.92f), RoundedCornerShape(14.dp)
        ).padding(12.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text("发现新版本 v${info.version}（${info.source} 源 · 多源回退）",
                    color = Color.White, fontSize = 13.sp, fontWeight = FontWeight.Bold)
                if (info.note.isNotBlank()) Text(info.note, color = Color.White.copy(alpha = 0.7f), fontSize = 11.sp)
                // Progress is scaled by 100 and rounded, so 0.456 shows as "46".
                if (app.downloading.value) Text(
                    "下载中 " + "%.0f".format(app.downloadProgress.floatValue * 100) + "%（断点续传 · SHA256 校验）",
                    color = Color(0xFFFFD76A), fontSize = 11.sp
                )
                app.downloadedApk.value?.let {
                    Text("下载完成 · 点「安装」开始（离线也可装）", color = Color(0xFF9AE6B4), fontSize = 11.sp)
                }
                app.updateMsg.value?.let { Text(it, color = Color(0xFFFFD76A), fontSize = 11.sp) }
            }
            // Precedence: a downloaded APK shows Install; otherwise an active download shows an
            // inert progress label; otherwise the button is Download now. The close button always
            // shows.
            if (app.downloadedApk.value != null) BannerBtn("安装") { app.installUpdate(ctx) }
            else if (app.downloading.value) BannerBtn("下载中…") { } else BannerBtn("立即下载") { app.downloadUpdate() }
            BannerBtn("✕") { app.dismissUpdate() }
        }
    }
}

/**
 * A small pill-shaped text button used only by the update banner.
 */
@Composable
private fun BannerBtn(text: String, onClick: () -> Unit) {
    Box(
        Modifier.padding(start = 8.dp)
            .background(Color(0xFFFF8FB8), RoundedCornerShape(10.dp))
            .clickable(enabled = text != "下载中…", onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 8.dp)
    ) { Text(text, color = Color(0xFF5C1230), fontSize = 12.sp, fontWeight = FontWeight.Bold) }
}

@Composable
internal fun BarItem(icon: String, label: String, selected: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The selected item gets an 18% pink tint behind it and a lighter label colour. fillMaxHeight
    // makes the whole column of the Row clickable.
    Column(
        modifier.fillMaxHeight().background(
            if (selected) Color(0xFFFF8FB8).copy(alpha = 0.18f) else Color.Transparent
        ).clickable(onClick = onClick),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(icon, fontSize = 17.sp)
        Spacer(Modifier.height(2.dp))
        Text(label, fontSize = 10.sp, color = if (selected) Color(0xFFFFD7E5) else Color.White.copy(alpha = 0.62f))
    }
}

@Composable
private fun EventDialog(ev: PetEvent) {
    // 进入事件时屏幕闪白一下
    var flashing by remember { mutableStateOf(false) }
    // Keyed on ev, so each new event restarts the 600 ms flash. If ev changes mid-flash, the
    // running coroutine is cancelled and a new one starts.
    LaunchedEffect(ev) { flashing = true; kotlinx.coroutines.delay(600); flashing = false }

    // Both event kinds are turned into one Beat. A random event becomes a one-line beat that
    // carries its id, title, text and mood.
    val beat = when (ev) {
        is PetEvent.Story -> ev.beat
        is PetEvent.Random -> StoryData.Beat(ev.ev.id, ev.ev.title,
            listOf(StoryData.Line(ev.ev.text, ev.ev.mood)))
    }
    Box(Modifier.fillMaxSize()) {
        // The vertical gradient fades from transparent to white and back to transparent, so the
        // flash is brightest at mid-screen.
        if (flashing) Box(Modifier.fillMaxSize().background(Brush.verticalGradient(listOf(Color.Transparent, Color.White.copy(alpha = 0.85f), Color.Transparent))))
        // Tapping outside does nothing; 继续 calls dismissEvent, which shows the next queued event
        // or clears pendingEvent so AppRoot stops composing the dialog.
        AlertDialog(
            onDismissRequest = {},
            confirmButton = { TextButton(onClick = { PetApp.dismissEvent() }) { Text("继续") } },
            title = { Text(if (beat.title.isEmpty()) "小桃" else beat.title, color = Color(0xFF5C1230), fontSize = 17.sp) },
            text = {
                Column {
                    beat.lines.forEach { line ->
                        Text(line.text, fontSize = 14.sp)
                        // The 6 dp spacer also follows the last line, which leaves a small gap at
                        // the bottom of the dialog text.
                        Spacer(Modifier.height(6.dp))
                    }
                }
            }
        )
    }
}

/** ending（"A"/"B"/其它）→ 结局场景背景。 */
fun endingBgRes(ending: String): Int = when (ending) {
    "A" -> Scenes.bgResFor("hill", "morning")
    "B" -> Scenes.bgResFor("livingroom", "night")
    else -> Scenes.bgResFor("hill", "night")
}
