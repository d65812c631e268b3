/*
 * Shows the prologue lines one at a time in the upper half of the screen while the lower half
 * collects a name and a promise. A launched effect raises a counter every 1.6 seconds until every
 * prologue beat is visible, and the list renders only the first counter-many beats. Both text
 * fields cut their input to a length cap. The start button is enabled only for a non-blank name
 * and passes the trimmed name and promise to PetApp.startGame.
 */
package com.velsavik.pet.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.velsavik.pet.PetApp
import com.velsavik.pet.game.StoryData

@Composable
fun OnboardingScreen() {
    // 序幕 + 起名 + 许约
    var name by remember { mutableStateOf("") }
    // The promise may stay empty, and its placeholder tells the user that an empty promise stands
    // for a ready-made one.
    var promise by remember { mutableStateOf("") }
    // 序幕每 1.6 秒多显示一段
    var shownBeats by remember { mutableIntStateOf(0) }
    // Keyed on Unit, so the loop starts once while this screen stays composed and stops when the
    // counter equals the beat count; for example, 4 beats are all shown after 6.4 seconds.
    LaunchedEffect(Unit) { while (shownBeats < StoryData.PROLOGUE_BEFORE.size) { kotlinx.coroutines.delay(1600); shownBeats++ } }
    Column(Modifier.fillMaxSize().padding(20.dp)) {
        // Each half has weight 0.5, so the prologue column and the input column split the height
        // equally.
        Column(Modifier.weight(.5f).fillMaxWidth(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
            Text("序幕 · 春夜雨", color = Color(0xFFFFB7D5), fontSize = 15.sp)
            Spacer(Modifier.height(10.dp))
            StoryData.PROLOGUE_BEFORE.take(shownBeats).forEach { b ->
                Text(b.text, color = Color.White.copy(alpha = .88f), fontSize = 14.sp,
                    lineHeight = 22.sp)
                Spacer(Modifier.height(8.dp))
            }
        }
        // imePadding keeps the fields above the on-screen keyboard when it opens.
        Column(Modifier.weight(.5f).fillMaxWidth().imePadding(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
            Text("给她起个名字", color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.Bold)
            Spacer(Modifier.height(8.dp))
            // take(12) runs on every edit, so longer pasted text is cut to twelve characters
            // rather than refused.
            OutlinedTextField(name, { name = it.take(12) }, singleLine = true,
                placeholder = { Text("随便一个，或者只是叫叫") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                colors = fieldColors(),
                modifier = Modifier.fillMaxWidth())
            Spacer(Modifier.height(14.dp))
            Text("你想许一个什么约？", color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.Bold)
            Spacer(Modifier.height(4.dp))
            Text("她会一直记着。", color = Color.White.copy(alpha = .6f), fontSize = 12.sp)
            Spacer(Modifier.height(8.dp))
            // The same cutting applies here with a cap of thirty characters.
            OutlinedTextField(promise, { promise = it.take(30) }, singleLine = true,
                placeholder = { Text("留空 = 那个铺好的小约定") },
                colors = fieldColors(),
                modifier = Modifier.fillMaxWidth())
            Spacer(Modifier.height(20.dp))
            // 名字非空才能开始
            PrimaryButton("开始相伴", name.isNotBlank(), onClick = { PetApp.startGame(name.trim(), promise.trim()) })
        }
    }
}
