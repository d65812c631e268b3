/*
 * Builds the cloud-save account screen: a fixed brand column on the left and, on the right, either
 * a login/register form or a signed-in session card, chosen by whether PetApp.repo returns a cloud
 * email. The form runs PetApp.api sign-in or sign-up in a coroutine, stores the returned email,
 * token and uid through repo.setCloudSession, then calls PetApp.bump(). Logout passes nulls to the
 * same setter. The screen reads repo values directly instead of holding them in Compose state, so
 * the switch between form and card shows only when the screen is composed again; every session
 * change here is followed by PetApp.bump().
 */
package com.velsavik.pet.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velsavik.pet.PetApp
import com.velsavik.pet.data.AuthResult
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import org.json.JSONObject

@Composable
fun AccountScreen() {
    PetApp.tick.intValue // 触发重组
    // A null email picks the login form and any non-null value picks the session card; the value
    // is read on each composition, not observed.
    val email = PetApp.repo.cloudEmail()

    Row(Modifier.fillMaxSize()) {
        // The two weights split the row width 45/55 between the brand text and the right-hand
        // panel.
        BrandColumn(Modifier.weight(0.45f))
        if (email == null) {
            LoginForm(Modifier.weight(0.55f))
        } else {
            SessionCard(email, Modifier.weight(0.55f))
        }
    }
}

@Composable
private fun BrandColumn(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxHeight().padding(24.dp),
        verticalArrangement = Arrangement.Center
    ) {
        Text("☁️", fontSize = 44.sp)
        Spacer(Modifier.height(12.dp))
        Text("账号与云存档", color = Color.White, fontSize = 22.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(6.dp))
        Text("登录后可把存档备份到云，换手机也不丢。\n数据只存在你的 Supabase 账号里。",
            color = Color.White.copy(alpha = 0.65f), fontSize = 13.sp)
    }
}

@Composable
private fun LoginForm(modifier: Modifier = Modifier) {
    // Form fields survive recomposition through remember but are dropped when LoginForm leaves
    // composition, for example when a stored session swaps in SessionCard.
    var email by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    // busy is set before the coroutine starts, so both buttons are disabled for the whole request
    // and a second tap cannot launch a parallel one.
    var busy by remember { mutableStateOf(false) }
    // Holds the message of the last AuthResult.Err, and null hides the red line; each button
    // clears it before a new attempt.
    var status by remember { mutableStateOf<String?>(null) }
    // Set only when sign-up succeeds but needs email confirmation; the login button resets it to
    // false.
    var needConfirm by remember { mutableStateOf(false) }

    val scope = rememberCoroutineScope()

    Column(modifier.fillMaxHeight().imePadding().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally) {

        OutlinedTextField(
            value = email, onValueChange = { email = it }, modifier = Modifier.fillMaxWidth(),
            label = { Text("邮箱") }, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
            singleLine = true, colors = fieldColors()
        )
        Spacer(Modifier.height(10.dp))
        OutlinedTextField(
            value = password, onValueChange = { password = it }, modifier = Modifier.fillMaxWidth(),
            label = { Text("密码") }, visualTransformation = PasswordVisualTransformation(),
            singleLine = true, colors = fieldColors()
        )
        Spacer(Modifier.height(14.dp))

        if (needConfirm) {
            Text("注册成功！请先到邮箱点「确认」，再回来登录。",
                color = Color(0xFFFFD76A), fontSize = 13.sp)
            Spacer(Modifier.height(8.dp))
        }
        status?.let {
            Text(it, color = Color(0xFFFFB0B0), fontSize = 13.sp)
            Spacer(Modifier.height(8.dp))
        }

        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            // Both buttons share this rule: a non-blank email, a password of at least 6 characters
            // and no request running, so a 5-character password keeps them disabled. The email is
            // trimmed before sending, the password is not.
            PrimaryButton("登录", enabled = email.isNotBlank() && password.length >= 6 && !busy,
                onClick = {
                    busy = true; status = null; needConfirm = false
                    scope.launch {
                        // Ok carries the email, token and uid used for the session and the
                        // follow-up calls; Err carries a message that is shown in the form.
                        when (val r = PetApp.api.signIn(email.trim(), password)) {
                            is AuthResult.Ok -> {
                                // The session is stored before the best-effort calls, so an
                                // exception caught in them leaves the user logged in.
                                PetApp.repo.setCloudSession(r.email, r.token, r.uid)
                                // Best-effort: failures here don't undo the login
                                runCatching { PetApp.api.upsertPlayer(r.uid, r.token, PetApp.pet?.name ?: "") }
                                // The login event payload holds a version string and the
                                // epoch-millisecond time; a failure here is ignored like the
                                // player upsert.
                                runCatching {
                                    PetApp.api.logEvent(r.uid, r.token, "login",
                                        JSONObject().put("version", "1.2.0").put("ts", System.currentTimeMillis()))
                                }
                                PetApp.audio.playSfx("sfx_12_levelup")
                                PetApp.bump()
                            }
                            is AuthResult.Err -> { status = r.message; PetApp.audio.playSfx("sfx_13_warn") }
                        }
                        // Reset after either branch of the when, so the buttons become usable
                        // again after an error as well as after success.
                        busy = false
                    }
                },
                modifier = Modifier.weight(1f))
            PrimaryButton("注册", enabled = email.isNotBlank() && password.length >= 6 && !busy,
                onClick = {
                    busy = true; status = null
                    scope.launch {
                        when (val r = PetApp.api.signUp(email.trim(), password)) {
                            is AuthResult.Ok -> {
                                // When confirmation is needed no session is stored and the form
                                // stays with the confirm hint; otherwise the flow matches login
                                // minus the login event.
                                if (r.needsEmailConfirm) {
                                    needConfirm = true
                                    PetApp.bump()
                                } else {
                                    PetApp.repo.setCloudSession(r.email, r.token, r.uid)
                                    runCatching { PetApp.api.upsertPlayer(r.uid, r.token, PetApp.pet?.name ?: "") }
                                    PetApp.audio.playSfx("sfx_12_levelup")
                                    PetApp.bump()
                                }
                            }
                            is AuthResult.Err -> { status = r.message; PetApp.audio.playSfx("sfx_13_warn") }
                        }
                        busy = false
                    }
                },
                modifier = Modifier.weight(1f))
        }

    }
}

@Composable
private fun SessionCard(email: String, modifier: Modifier = Modifier) {
    // A missing uid becomes an empty string so the masking below still runs, showing just the
    // ellipsis.
    val uid = PetApp.repo.cloudUid() ?: ""
    val lastCloudSyncMs = PetApp.repo.lastCloudSyncMs()

    Column(modifier.fillMaxHeight().imePadding().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally) {
        Text(email, color = Color.White, fontSize = 17.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(4.dp))
        // Shows the first 8 and last 4 characters of the uid, so a 36-character uid hides its
        // middle 24. An id shorter than 12 characters overlaps, e.g. "abc" prints as abc…abc.
        Text("云账号 ID: ${uid.take(8)}…${uid.takeLast(4)}",
            color = Color.White.copy(alpha = 0.6f), fontSize = 12.sp)
        Spacer(Modifier.height(4.dp))
        // Any value above zero counts as a past sync and is printed in the device locale and time
        // zone as year-month-day hour:minute; zero or below shows the never-synced text.
        val syncText = if (lastCloudSyncMs > 0)
            "最近云同步: " + SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(lastCloudSyncMs))
        else "尚未同步过云存档"
        Text(syncText, color = Color.White.copy(alpha = 0.6f), fontSize = 12.sp)

        Spacer(Modifier.height(18.dp))
        Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
            TestConnectionRow()
            // Passes null for email, token and uid to the same setter that login uses to store
            // them.
            PrimaryButton("退出登录",
                onClick = {
                    PetApp.repo.setCloudSession(null, null, null)
                    PetApp.audio.playSfx("sfx_01_tap")
                    PetApp.bump()
                })
        }

        Spacer(Modifier.height(6.dp))
        Text("提示: 云存档在「设置 · 云存档」里同步", color = Color.White.copy(alpha = 0.55f), fontSize = 12.sp)
    }
}

@Composable
private fun TestConnectionRow() {
    val scope = rememberCoroutineScope()
    var result by remember { mutableStateOf<String?>(null) }
    var busy by remember { mutableStateOf(false) }

    Column(Modifier.width(220.dp), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Top) {
        PrimaryButton(if (busy) "检测中…" else "🔌 测试连接", enabled = !busy, onClick = {
            busy = true
            scope.launch {
                // testConnection returns a three-part value destructured as status code, message
                // and a healthy flag; only the flag decides success, so a healthy result still
                // shows its HTTP code.
                val (statusCode, message, healthy) = PetApp.api.testConnection()
                result = if (healthy) "✅ 连接正常 (HTTP $statusCode)" else "❌ $statusCode · $message"
                busy = false; PetApp.bump()
            }
        })
        result?.let {
            // The color is picked from the text's leading check mark, so the success and failure
            // strings above must keep their prefixes.
            Text(it, color = if (it.startsWith("✅")) Color(0xFF9AE6B4) else Color(0xFFFFB0B0),
                fontSize = 12.sp, modifier = Modifier.padding(top = 6.dp))
        }
    }
}
