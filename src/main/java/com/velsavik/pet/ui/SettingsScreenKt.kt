/*
 * Renders the settings screen as a scrolling column of section cards covering sound, display,
 * time-of-day trigger, notifications, cloud save, save data and update checks. Each toggle or
 * button writes through PetApp.repo or PetApp.audio and then calls PetApp.bump(). Switch states
 * are read from the repo while composing, so they show a new value only when the screen composes
 * again. Short-lived status texts live in remembered state. Network work (cloud sync, update
 * check, source probing) runs in a remembered main-thread coroutine scope, and the checking and
 * probing flags stop repeated taps from starting overlapping jobs.
 */
package com.velsavik.pet.ui

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velsavik.pet.PetApp
import com.velsavik.pet.data.SupabaseApi
import com.velsavik.pet.data.Updater
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun SettingsScreen() {
    PetApp.tick.intValue // 触发重组
    val repo = PetApp.repo
    // Read once per composition; these locals go stale until the screen recomposes, which the
    // bump() after each write is relied on for.
    val sfxOn = repo.sfxOn()
    val bgmOn = repo.bgmOn()
    val particlesOn = repo.particlesOn()
    val reduceMotion = repo.reduceMotion()
    val forceOneGate = repo.forceOneGate()
    val notificationsOn = repo.notificationsOn()
    val cloudEmail = repo.cloudEmail()
    // Shared status line shown at the bottom of the update section; the permission result, copy,
    // session-expiry and update-check paths all write here, so the latest one wins.
    val updateMsg = remember { mutableStateOf<String?>(null) }
    val syncMsg = remember { mutableStateOf<String?>(null) }
    val probeMsg = remember { mutableStateOf<String?>(null) }
    val resetOpen = remember { mutableStateOf(false) }
    // Remembered so every recomposition reuses one scope; Dispatchers.Main lets the launched
    // blocks write Compose state and call repo and audio directly.
    val scope = remember { CoroutineScope(Dispatchers.Main) }
    val checking = remember { mutableStateOf(false) }
    val probing = remember { mutableStateOf(false) }
    val ctx = LocalContext.current

    // Android 13+ 需运行时申请 POST_NOTIFICATIONS；被拒时开关仍保持打开，只提示收不到通知
    val notifLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        PetApp.repo.setNotificationsOn(true)
        // The switch is turned on above whether or not permission was granted; only the warning
        // depends on the result.
        if (!granted) updateMsg.value = "通知权限未授予（Android 13+），开关已开但收不到通知"
        PetApp.bump()
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
    ) {
        Text(
            "设置",
            Modifier.padding(bottom = 10.dp),
            color = Color.White,
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold
        )

        SectionCard("声音与音乐") {
            SettingRow("音效", "15 条场景音效 (S01-S15)") {
                // Both the stored flag and the live audio engine are updated, so the change is
                // heard at once and also persists.
                Switch(checked = sfxOn, onCheckedChange = { PetApp.repo.setSfxOn(it); PetApp.audio.sfxEnabled = it; PetApp.bump() })
            }
            SettingRow("背景音乐", "四季 BGM + 终曲 (季节交叉淡化)") {
                Switch(checked = bgmOn, onCheckedChange = {
                    PetApp.repo.setBgmOn(it)
                    PetApp.audio.applyBgm(it)
                    PetApp.bump()
                })
            }
        }

        SectionCard("显示与动画") {
            SettingRow("碎片雨特效", "拖拽后的金色星点飘落 (可关闭省电)") {
                Switch(checked = particlesOn, onCheckedChange = { PetApp.repo.setParticlesOn(it); PetApp.bump() })
            }
            SettingRow("减少动画", "时间状态/事件回响改为静态文字") {
                Switch(checked = reduceMotion, onCheckedChange = { PetApp.repo.setReduceMotion(it); PetApp.bump() })
            }
        }

        SectionCard("日时 (早/午/下午/晚)") {
            Row {
                // The two buttons are enabled in opposite states of forceOneGate, so at any moment
                // only one of them can be pressed.
                TextButton(onClick = { PetApp.repo.setForceOneGate(true); PetApp.audio.playSfx("sfx_01_tap"); PetApp.bump() }, enabled = !forceOneGate) {
                    Text(if (forceOneGate) "已启用·重启后回退真实为晚段" else "立即触发一次")
                }
                Spacer(Modifier.width(8.dp))
                TextButton(onClick = { PetApp.repo.setForceOneGate(false); PetApp.bump() }, enabled = forceOneGate) {
                    Text("关闭立即触发")
                }
            }
            Text(
                text = "特殊效果:白色汉字从底部缓缓上升(S02 点心铺子事件后)后自动消失,15秒后台倒计时;默认真实条件(当前条件尚未达成)。",
                color = Color.White.copy(alpha = 0.55f),
                fontSize = 10.sp
            )
        }

        SectionCard("通知") {
            // The extra permission note is shown only on API 33 and above, matching the runtime
            // check in the switch handler.
            SettingRow("小桃的提醒", (if (Build.VERSION.SDK_INT >= 33) "新版本 / 升级 / 跨幕 (本地通知, 不联网推送) · 需系统通知权限" else "新版本 / 升级 / 跨幕 (本地通知, 不联网推送)")) {
                Switch(checked = notificationsOn, onCheckedChange = { n ->
                    if (n && Build.VERSION.SDK_INT >= 33) {
                        if (ctx.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                            PetApp.repo.setNotificationsOn(true)
                            PetApp.bump()
                        } else {
                            // When permission is missing nothing is stored here; the launcher
                            // callback stores the setting and bumps after the system dialog
                            // returns.
                            notifLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                        }
                    } else {
                        PetApp.repo.setNotificationsOn(n)
                        PetApp.bump()
                    }
                })
            }
        }

        SectionCard("云存档") {
            if (cloudEmail == null) {
                SettingRow("登录账号", "登录后同步云存档 (失败不阻断玩法)") {
                    Text("前往登录")
                }
            } else {
                SettingRow("账号", cloudEmail) {
                    // Sync needs a uid, a token and a loaded pet; if any is null the tap does
                    // nothing and shows no message.
                    TextButton(onClick = {
                        val uid = PetApp.repo.cloudUid()
                        val tok = PetApp.repo.cloudToken()
                        val s = PetApp.pet
                        if (uid != null && tok != null && s != null) {
                            scope.launch {
                                try {
                                    // Uploads the whole pet state as a JSON string; a false result
                                    // is treated as a network failure rather than an error.
                                    val ok = PetApp.api.upsertSave(uid, tok, s.toJson().toString())
                                    if (ok) {
                                        // The wall-clock time in milliseconds is stored only on
                                        // success, so a failed attempt keeps the previous "last
                                        // synced" time.
                                        PetApp.repo.setLastCloudSync(System.currentTimeMillis())
                                        syncMsg.value = "已同步到云 ✓ (v1.3.0 新格式, 旧云行按设计被覆盖)"
                                        PetApp.audio.playSfx("sfx_01_tap")
                                    } else {
                                        syncMsg.value = "同步失败：网络不可用（可开启 VPN 后重试）"
                                        PetApp.audio.playSfx("sfx_13_warn")
                                    }
                                    PetApp.bump()
                                } catch (e: SupabaseApi.SessionExpired) {
                                    PetApp.repo.setCloudSession(null, null, null)
                                    updateMsg.value = "登录已过期，请重新登录"
                                    PetApp.bump()
                                }
                            }
                        }
                    }) { Text("立即同步") }
                }
                val lastMs = PetApp.repo.lastCloudSyncMs()
                // A stored value of 0 or less means never synced; otherwise the time is formatted
                // as year-month-day hour:minute in the device locale.
                val tx = if (lastMs > 0) "最近同步: " + SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                        .format(Date(PetApp.repo.lastCloudSyncMs())) else "尚未同步过云存档"
                Text(text = tx, color = Color.White.copy(alpha = 0.6f), fontSize = 12.sp)
                // syncMsg is checked for null first, so the non-null assertion here cannot fail
                // during this composition.
                if (syncMsg.value != null) Text(text = syncMsg.value!!, color = Color(0xFFFFD76A), fontSize = 12.sp)
            }
        }

        SectionCard("存档数据") {
            SettingRow("复制存档", "把存档文本复制到剪贴板") {
                // exportStateText may return null, in which case a placeholder sentence is copied
                // instead of save data.
                TextButton(onClick = {
                    val b64 = PetApp.repo.exportStateText()
                    val cb = ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    cb.setPrimaryClip(ClipData.newPlainText("pet-save", b64 ?: "（还没有存档）"))
                    updateMsg.value = "存档已复制到剪贴板"
                    PetApp.audio.playSfx("sfx_01_tap")
                }) { Text("复制") }
            }
            // Only opens the confirmation dialog; nothing is cleared until the dialog's confirm
            // button is pressed.
            SettingRow("重置存档", "名字、数值、剧情全部清空，从头开始") {
                TextButton(onClick = { resetOpen.value = true }) { Text("重置") }
            }
            // The notice appears only when the repo reports save version 2; any other value hides
            // both the row and its explanation.
            if (PetApp.repo.oldSaveVersion() == 2) {
                SettingRow("旧版本存档", "v1.2.0 及更早 (save_version=2)") {
                    Text("已停用")
                }
                Text(
                    text = "v1.3.0 是全新故事，旧进度无法继续使用。旧档文件保留，不会自动加载。",
                    color = Color.White.copy(alpha = 0.5f),
                    fontSize = 11.sp
                )
            }
            Text(
                text = "本地数据不参与 Android 系统备份；云存档只存在你的账号里。",
                color = Color.White.copy(alpha = 0.5f),
                fontSize = 11.sp
            )
            if (resetOpen.value) {
                // Confirming clears the stored state and drops the in-memory pet, so both copies
                // are gone before bump() runs; dismissing or cancelling only closes the dialog.
                AlertDialog(
                    onDismissRequest = { resetOpen.value = false },
                    confirmButton = {
                        TextButton(onClick = {
                            PetApp.repo.clearState()
                            PetApp.pet = null
                            resetOpen.value = false
                            PetApp.audio.playSfx("sfx_13_warn")
                            PetApp.bump()
                        }) { Text("重置并从头开始") }
                    },
                    dismissButton = { TextButton(onClick = { resetOpen.value = false }) { Text("取消") } },
                    title = { Text("重置存档？") },
                    text = { Text("数值和进度全部清空，命名仪式重新开始。") }
                )
            }
        }

        SectionCard("检查更新") {
            SettingRow("当前版本", "v1.3.0 (4)") {
                TextButton(
                    enabled = !checking.value,
                    onClick = {
                        if (checking.value) return@TextButton
                        checking.value = true
                        updateMsg.value = null
                        scope.launch {
                            PetApp.checkForUpdate()
                            // The result is read from PetApp's shared state after the call, with
                            // this priority: found update info, then PetApp's own message, then
                            // the up-to-date text.
                            val info = PetApp.updateInfo.value
                            if (info != null) {
                                updateMsg.value = "发现 v${info.version}（${info.source} 源）· 已挂顶栏"
                            } else if (PetApp.updateMsg.value != null) {
                                updateMsg.value = PetApp.updateMsg.value
                            } else {
                                updateMsg.value = "已是最新版 v1.3.0"
                            }
                            // Reset at the end so the button is enabled again once the check
                            // finishes.
                            checking.value = false
                        }
                    }) {
                    Text(if (checking.value) "检查中…" else "检查")
                }
            }
            // An empty stored source name is shown as "未命中" through ifEmpty.
            SettingRow("测试连接", "多源状态: 当前生效源 ${PetApp.repo.lastGoodSource().ifEmpty { "未命中" }}") {
                TextButton(onClick = {
                    if (probing.value) return@TextButton
                    probing.value = true
                    probeMsg.value = null
                    scope.launch {
                        // 依次探测三个更新源，首个可用的记为当前生效源
                        val g = Updater.probeSource("gitee") != Long.MAX_VALUE
                        val p = Updater.probeSource("eu.cc") != Long.MAX_VALUE
                        val c = Updater.probeSource("pages.dev") != Long.MAX_VALUE
                        probeMsg.value = "Gitee ${if (g) "✓" else "✗"} · eu.cc ${if (p) "✓" else "✗"} · pages.dev ${if (c) "✓" else "✗"}"
                        // The first reachable source in the order gitee, eu.cc, pages.dev is
                        // saved; for example g=false, p=true, c=true stores eu.cc. If none
                        // respond, the previously stored source is kept.
                        if (g) PetApp.repo.setLastGoodSource("gitee") else if (p) PetApp.repo.setLastGoodSource("eu.cc") else if (c) PetApp.repo.setLastGoodSource("pages.dev")
                        probing.value = false
                        // bump() follows the repo write so the subtitle above shows the new
                        // source.
                        PetApp.bump()
                    }
                }) {
                    Text(if (probing.value) "探测中…" else "探测")
                }
            }
            // Probe results and update messages have separate state and colours, so both can show
            // at the same time.
            probeMsg.value?.let { Text(text = it, color = Color(0xFF9AE6B4), fontSize = 12.sp) }
            updateMsg.value?.let { Text(text = it, color = Color(0xFFFFD76A), fontSize = 12.sp) }
        }

        Spacer(Modifier.height(16.dp))
    }
}
