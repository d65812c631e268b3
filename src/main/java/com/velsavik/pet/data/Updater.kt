/*
 * Finds a newer build across three update sources, downloads its APK with resume support, checks
 * it and hands it to the system installer. checkUpdate walks sourceOrder, and fetchSource sends
 * each source to fetchGitee or fetchJson, both built on httpGet. The first source that answers is
 * saved with repo.setLastGoodSource, so it is tried first next time. download fills tmp.apk under
 * filesDir/updates, checks the hash and the signature, and only then renames it to the final file.
 * canInstall and openInstallPermission let a caller check or ask for the install permission before
 * requestInstall.
 */
package com.velsavik.pet.data

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings

import androidx.core.content.FileProvider

import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.json.JSONException
import org.json.JSONObject

/** Multi-source updater over Gitee Releases and static version.json mirrors. */
object Updater {
    /**
     * code is compared with the running version code. An empty sha256 skips the hash check. apkUrl
     * is empty when a Gitee release has no .apk asset.
     */
    data class UpdateInfo(val version: String, val code: Int, val sha256: String,
                           val force: Boolean, val note: String, val source: String, val apkUrl: String)

    const val GITEE_REPO = "sampleuser/sample-pet"
    const val GITEE_LATEST_API = "https://gitee.com/api/v5/repos/$GITEE_REPO/releases/latest"
    const val EUCC_VERSION_JSON = "https://pet.updates.example/version.json"
    const val PAGES_VERSION_JSON = "https://pet-site.example/version.json"
    const val SRC_GITEE = "gitee"
    const val SRC_EUCC = "eu.cc"
    const val SRC_PAGES = "pages.dev"

    data class Resp(val code: Int, val text: String)
    /** The system property "pet.update.server" replaces each source's host, e.g. with the stand-in in stubs/. */
    private fun local(url: String) = System.getProperty("pet.update.server")?.let { url.replace(Regex("^https?://[^/]+"), it) } ?: url
    /**
     * Any exception, whether network or JSON, becomes null, so checkUpdate moves on to the next
     * source. Unknown source names also give null.
     */
    private fun fetchSource(s: String): UpdateInfo? = try {
        when (s) {
            SRC_GITEE -> fetchGitee()
            SRC_EUCC -> fetchJson(EUCC_VERSION_JSON, null)
            SRC_PAGES -> fetchJson(PAGES_VERSION_JSON, "https://pet-site.example")
            else -> null
        }
    } catch (e: Exception) { null }

    @Throws(IOException::class, JSONException::class)
    private fun fetchGitee(): UpdateInfo? {
        val r = httpGet(GITEE_LATEST_API, null, null)
        if (r.code != 200) return null
        val rel = JSONObject(r.text)
        // A release without an assets array yields no update info.
        val assets = rel.optJSONArray("assets") ?: return null
        var meta: String? = null; var apk: String? = null; var apkName = ""
        for (i in 0 until assets.length()) {
            val asset = assets.getJSONObject(i)
            val name = asset.optString("name", "")
            // The first non-null of the three link keys is taken. A value that is not a String
            // casts to null and the asset is skipped.
            val url = firstNonNull(asset.opt("browser_download_url"), asset.opt("url"), asset.opt("download_url"))
                as? String
            if (url.isNullOrBlank()) continue
            when {
                // When several assets match, the last one of each kind wins.
                name.endsWith("version.json") -> meta = url
                name.endsWith(".apk") -> { apk = url
                    // For example, "xiaoyan-pet-v1.2.0-release.apk" becomes "1.2.0". This is used
                    // only as the version fallback when version.json lacks "version".
                    apkName = name.removePrefix("xiaoyan-pet-v").removeSuffix("-release.apk") }
            }
        }
        // Metadata comes only from the version.json asset. Without it the release gives nothing,
        // even when an APK exists.
        val turl = meta ?: return null
        val tr = httpGet(turl, null, null)
        if (tr.code != 200) return null
        val o = JSONObject(tr.text)
        return UpdateInfo(
            version = o.optString("version", apkName),
            code = o.optInt("versionCode", 0),
            sha256 = o.optString("sha256", ""),
            force = o.optBoolean("force_update", false),
            note = o.optString("note", ""),
            source = SRC_GITEE,
            apkUrl = apk ?: "")
    }

    @Throws(IOException::class, JSONException::class)
    private fun fetchJson(url: String, base: String?): UpdateInfo? {
        val r = httpGet(url, null, null)
        if (r.code != 200) return null
        val o = JSONObject(r.text)
        val raw = o.optString("url", "")
        val resolved = if (base != null && raw.isNotBlank()) {
            val cut = raw.lastIndexOf("/download")
            val rel = if (cut != -1) raw.substring(cut + "/download".length) else raw
            base + rel
        } else raw
        return UpdateInfo(
            version = o.optString("version", ""),
            code = o.optInt("versionCode", 0),
            sha256 = o.optString("sha256", ""),
            force = o.optBoolean("force_update", false),
            note = o.optString("note", ""),
            source = if (base != null) SRC_PAGES else SRC_EUCC,
            apkUrl = resolved)
    }

    /**
     * Only 2xx bodies are read. A failed body read gives empty text, and any other status gives
     * empty text too. Exceptions from responseCode propagate to fetchSource. The connection is
     * disconnected in every case.
     */
    private fun httpGet(url: String, headerName: String?, headerValue: String?): Resp {
        val c = URL(local(url)).openConnection() as HttpURLConnection
        c.connectTimeout = 8000; c.readTimeout = 8000
        c.setRequestProperty("User-Agent", "Mozilla/5.0 (xiaoyan-pet updater)")
        if (headerName != null && headerValue != null) c.setRequestProperty(headerName, headerValue)
        try {
            val code = c.responseCode
            return if (code in 200..299) {
                val text = runCatching {
                    BufferedReader(InputStreamReader(c.inputStream, Charsets.UTF_8)).use { it.readText() }
                }.getOrDefault("")
                Resp(code, text)
            } else Resp(code, "")
        } finally { c.disconnect() }
    }

    private fun firstNonNull(first: Any?, second: Any?, third: Any?): Any? = first ?: second ?: third

    /**
     * Progress callbacks are posted through this handler so onProgress runs on the main thread,
     * not the IO thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    fun sourceOrder(repo: SaveRepository): List<String> {
        val fixed = listOf(SRC_GITEE, SRC_EUCC, SRC_PAGES)
        val last = repo.lastGoodSource()
        // For example, if last is "eu.cc", the order is [eu.cc, gitee, pages.dev]. A missing or
        // unknown value keeps the fixed order.
        return if (last in fixed) (listOf(last) + fixed.filterNot { it == last }) else fixed
    }

    /** Times a request to the given source; Long.MAX_VALUE when it fails. */
    suspend fun probeSource(s: String): Long = withContext(Dispatchers.IO) {
        // probeSource sends a HEAD request with 3 s timeouts. Any HTTP status counts as reachable
        // and returns the elapsed milliseconds. Only exceptions give Long.MAX_VALUE.
        val start = System.currentTimeMillis()
        try {
            val url = when (s) {
                SRC_GITEE -> GITEE_LATEST_API
                SRC_EUCC -> EUCC_VERSION_JSON
                SRC_PAGES -> PAGES_VERSION_JSON
                else -> return@withContext Long.MAX_VALUE
            }
            val c = URL(local(url)).openConnection() as HttpURLConnection
            c.connectTimeout = 3000; c.readTimeout = 3000; c.requestMethod = "HEAD"
            try { c.responseCode; System.currentTimeMillis() - start } finally { c.disconnect() }
        } catch (_: Exception) { Long.MAX_VALUE }
    }

    suspend fun checkUpdate(repo: SaveRepository, currentCode: Int): Pair<UpdateInfo?, Boolean> =
        withContext(Dispatchers.IO) {
            // The first source that yields info decides the result, and later sources are not
            // tried. The result is (info, true) when newer, (null, true) when up to date, and
            // (null, false) when every source failed.
            for (s in sourceOrder(repo)) {
                val r = fetchSource(s) ?: continue
                repo.setLastGoodSource(s)
                return@withContext if (r.code > currentCode) r to true else null to true
            }
            null to false
        }

    private fun openConn(url: String, offset: Long): HttpURLConnection {
        val c = URL(local(url)).openConnection() as HttpURLConnection
        c.connectTimeout = 15000; c.readTimeout = 30000
        c.instanceFollowRedirects = true
        // The Range header is sent only when resuming, so a fresh download asks for the whole
        // file.
        if (offset > 0) c.setRequestProperty("Range", "bytes=$offset-")
        c.setRequestProperty("User-Agent", "xiaoyan-pet/1.3")
        c.connect()
        return c
    }

    suspend fun download(ctx: Context, u: UpdateInfo, onProgress: (Int) -> Unit): File? =
        withContext(Dispatchers.IO) {
            val outDir = File(ctx.filesDir, "updates").apply { mkdirs() }
            val out = File(outDir, "xiaoyan-pet-update.apk")
            val tmp = File(outDir, "tmp.apk")
            // A leftover tmp.apk from an interrupted run sets the resume offset.
            val resumeFrom = if (tmp.exists()) tmp.length() else 0L
            var total = -1L
            var readSoFar = resumeFrom

            // An empty link or an unreachable host fails here, and gives null as every other failure does.
            var conn = runCatching { openConn(u.apkUrl, resumeFrom) }.getOrElse { return@withContext null }
            try {
                var rc = conn.responseCode
                // Server ignored the Range request: start over from scratch
                conn = if (resumeFrom > 0L && rc != 206) {
                    tmp.delete(); readSoFar = 0L
                    runCatching { conn.disconnect() }
                    openConn(u.apkUrl, 0L)
                } else conn
                rc = conn.responseCode
                if (rc !in 200..299) error("http $rc")
                val clen = conn.contentLengthLong
                // For example, resuming at 1000 with a 206 Content-Length of 9000 gives total
                // 10000. At 5500 bytes read, progress is 55. An unknown length gives -1, and no
                // progress is reported.
                total = if (clen >= 0L) readSoFar + clen else -1L
                // Append mode follows resumeFrom. After a restart tmp was deleted, so the stream
                // creates a new file.
                val fos = java.io.FileOutputStream(tmp, resumeFrom > 0L)
                fos.use { conn.inputStream.use { input ->
                    val buf = ByteArray(64 * 1024); var n: Int
                    while (input.read(buf).also { n = it } != -1) {
                        fos.write(buf, 0, n)
                        readSoFar += n
                        if (total > 0) {
                            val percent = ((readSoFar.toFloat() / total) * 100f).toInt()
                            // A callback is posted for every 64 KB chunk, so the same percent can
                            // arrive several times.
                            mainHandler.post { onProgress(percent) }
                        }
                    }
                } }
                // A hash mismatch deletes both tmp and any older final file, so a rejected
                // download cannot be resumed or installed.
                if (u.sha256.isNotEmpty() && !sha256Ok(tmp, u.sha256)) {
                    tmp.delete(); out.delete(); return@withContext null
                }
                // The APK must have this app's package name and exactly the same signature set as
                // the installed app.
                if (!signedLikeSelf(ctx, tmp)) {
                    tmp.delete(); out.delete(); return@withContext null
                }
                // If rename fails, for example because out already exists and cannot be replaced,
                // the code copies over it and then deletes tmp.
                if (!tmp.renameTo(out)) {
                    tmp.copyTo(out, overwrite = true); tmp.delete()
                }
                out
            } catch (t: Throwable) {
                return@withContext null
            } finally {
                runCatching { conn.disconnect() }
            }
        }

    @Suppress("DEPRECATION")
    private fun signedLikeSelf(ctx: Context, apk: File): Boolean = runCatching {
        val pm = ctx.packageManager
        val archive = pm.getPackageArchiveInfo(apk.path, PackageManager.GET_SIGNATURES)
            ?: return@runCatching false
        if (archive.packageName != ctx.packageName) return@runCatching false
        val installed = pm.getPackageInfo(ctx.packageName, PackageManager.GET_SIGNATURES)
        val a = archive.signatures
        val b = installed.signatures
        if (a == null || b == null || a.isEmpty() || b.isEmpty()) return@runCatching false
        a.toSet() == b.toSet()
    }.getOrDefault(false)

    private fun sha256Ok(f: File, expected: String): Boolean {
        val token = sha256Of(f)
        // The hex comparison ignores case. A file that cannot be hashed fails the check.
        return token?.equals(expected, true) ?: false
    }

    /**
     * From API 26 the unknown-sources permission is granted per app. On older versions this always
     * reports true.
     */
    fun canInstall(ctx: Context): Boolean =
        if (Build.VERSION.SDK_INT >= 26) ctx.packageManager.canRequestPackageInstalls() else true

    fun openInstallPermission(ctx: Context) {
        val intent = if (Build.VERSION.SDK_INT >= 26)
            Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES).setData(Uri.parse("package:${ctx.packageName}"))
        else Intent(Settings.ACTION_SECURITY_SETTINGS)
        // A missing settings activity is ignored silently.
        runCatching { ctx.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
    }

    fun requestInstall(ctx: Context, apkFile: File): Boolean {
        // The authority must match a FileProvider declared as "<package>.fileprovider" that covers
        // filesDir/updates. Otherwise getUriForFile throws before the try.
        val uri = FileProvider.getUriForFile(
            ctx, "${ctx.packageName}.fileprovider", apkFile)
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            .addCategory(Intent.CATEGORY_DEFAULT)
        return try {
            // The chooser is titled with the file name. The call returns false only if starting
            // the activity throws.
            ctx.startActivity(Intent.createChooser(intent, "安装 ${apkFile.name}")); true
        } catch (e: Exception) { false }
    }

    /** SHA-256 of a file, or null on failure. */
    fun sha256Of(file: File): String? = runCatching {
        // The whole file is read into memory. The result is 64 lowercase hex characters, and any
        // read error gives null.
        val bytes = MessageDigest.getInstance("SHA-256").digest(file.readBytes())
        bytes.joinToString("") { "%02x".format(it) }
    }.getOrNull()
}
