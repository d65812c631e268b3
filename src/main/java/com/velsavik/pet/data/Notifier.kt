/*
 * Posts local notifications for level-ups, season changes and new versions, and tapping any of
 * them opens MainActivity. Each public method first checks enabled, which needs both the saved
 * in-app switch and the system permission. It then calls init so both channels exist before the
 * notification is built. Each kind has a fixed id, so a newer notification of the same kind
 * replaces the older one on screen. Posting failures are swallowed.
 */
package com.velsavik.pet.data

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.velsavik.pet.MainActivity
import com.velsavik.pet.R

object Notifier {
    const val CH_CARE = "care_reminder"
    const val CH_UPDATE = "sys_update"

    private const val NOTIF_UPDATE = 1001
    private const val NOTIF_LEVELUP = 1002 // 升级通知（等级提升时）
    private const val NOTIF_ACT = 1003     // 跨幕通知（季节/幕切换时）

    /**
     * Returns false when the saved switch is off, and also when the system check throws.
     */
    private fun enabled(context: Context): Boolean {
        // 读取存档开关
        if (!SaveRepository(context).notificationsOn()) return false
        // 系统通知权限开启时才算真正开启
        return runCatching { NotificationManagerCompat.from(context).areNotificationsEnabled() }
            .getOrDefault(false)
    }

    fun leveledUp(ctx: Context, newLevel: Int) {
        // Level-ups go to the care channel, not the update channel.
        if (!enabled(ctx)) return
        init(ctx)
        val pi = openAppIntent(ctx)
        val notif = NotificationCompat.Builder(ctx, CH_CARE)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle("小桃长大了")
            .setContentText("小桃升到了 Lv.$newLevel")
            .setAutoCancel(true)
            .setContentIntent(pi)
            .build()
        runCatching { NotificationManagerCompat.from(ctx).notify(NOTIF_LEVELUP, notif) }
    }

    fun actCrossed(ctx: Context, totalDays: Int, nextAct: Int) {
        if (!enabled(ctx)) return
        init(ctx)
        // Maps act 2, 3 and 4 to summer, autumn and winter, and anything else to spring, the same
        // mapping as bgmResFor.
        val name = when (nextAct) { 2 -> "夏"; 3 -> "秋"; 4 -> "冬"; else -> "春" }
        val pi = openAppIntent(ctx)
        // The "Lv." label here shows totalDays, not a level.
        val notif = NotificationCompat.Builder(ctx, CH_CARE)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle("进入新的季节")
            .setContentText("小桃跨入了 $name（Lv.$totalDays），有一场新的小屋在等她。")
            .setAutoCancel(true)
            .setContentIntent(pi)
            .build()
        runCatching { NotificationManagerCompat.from(ctx).notify(NOTIF_ACT, notif) }
    }

    fun versionFound(ctx: Context, version: String, note: String) {
        if (!enabled(ctx)) return
        init(ctx)
        // A blank note falls back to the default text that tells the user to tap and download in
        // the app.
        val notif = NotificationCompat.Builder(ctx, CH_UPDATE)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle("小桃养成记 · 发现新版本 v$version")
            .setContentText(if (note.isBlank()) "点击回到 APP 内直接下载" else note)
            .setAutoCancel(true)
            .setContentIntent(openAppIntent(ctx))
            .build()
        runCatching { NotificationManagerCompat.from(ctx).notify(NOTIF_UPDATE, notif) }
    }

    private fun openAppIntent(ctx: Context): PendingIntent {
        val i = Intent(ctx, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // All three kinds use request code 0 and the same Intent, so they share one PendingIntent
        // that FLAG_UPDATE_CURRENT keeps up to date.
        return PendingIntent.getActivity(
            ctx, 0, i, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * Called before every post; creating a channel whose id already exists does not make a
     * duplicate.
     */
    fun init(ctx: Context) {
        val nm = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // 关怀提醒（默认）
        val care = NotificationChannel(CH_CARE, "关怀提醒", NotificationManager.IMPORTANCE_DEFAULT).apply {
            description = "离开过久或拍到大脸提醒"
        }
        // 版本更新（默认）
        val upd = NotificationChannel(CH_UPDATE, "版本更新", NotificationManager.IMPORTANCE_DEFAULT).apply {
            description = "检测到新版本时提醒"
        }
        nm.createNotificationChannel(care)
        nm.createNotificationChannel(upd)
    }
}
