/*
 * Drives the account, cloud-save and update flows of MainActivity against a local StubServer
 * through the Ui helper, and checks both what the screen shows and what the server recorded.
 * Before each test, PetApp is reset and its addresses point at the shared server, which offers
 * version code 5 and version 1.4.0. After each test, the activity is closed and the server
 * stopped. Some tests build their own server, or call SaveRepository, SupabaseApi and Updater
 * directly instead of tapping.
 */
package com.velsavik.pet

import android.app.NotificationManager
import com.velsavik.pet.data.AuthResult
import com.velsavik.pet.data.PetState
import com.velsavik.pet.data.SaveRepository
import com.velsavik.pet.data.SupabaseApi
import com.velsavik.pet.data.Updater
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.StubServer

/** Account, cloud save and update flows against the stand-in server from stubs/. */
@RunWith(RobolectricTestRunner::class)
class CloudTest {
    /**
     * Version code 5 is above the 4 passed to checkUpdate below, so this server offers an update;
     * its bytes are not this app, so a download from it is rejected.
     */
    private val server = StubServer(ByteArray(150_000) { it.toByte() }, 5, "1.4.0")

    @Before fun fresh() { Ui.serve(server); Ui.resetApp() }

    @After fun close() { Ui.close(); server.stop() }

    @Test
    fun accountSignsUpTestsTheConnectionSignsOutAndSignsIn() {
        val a = Ui.launch().get()
        Ui.click(a, "云端")
        Ui.type(a, 0, "mo@pet.test"); Ui.type(a, 1, "secre")
        // Ui.click throws IllegalStateException when the button is missing or disabled, so sign-up
        // cannot be tapped with a five-letter password; seven letters below allow it.
        assertThrows(IllegalStateException::class.java) { Ui.click(a, "注册") }
        Ui.type(a, 1, "secret1")
        Ui.click(a, "注册")
        // Sign-up finishes on another thread, so await pumps the looper until the signed-in email
        // shows.
        Ui.await { Ui.texts(a).contains("mo@pet.test") }
        assertNotNull(PetApp.repo.cloudUid())
        Ui.click(a, "🔌 测试连接")
        // The stub answers the health path with 200, which the screen reports.
        Ui.await { Ui.texts(a).contains("✅ 连接正常 (HTTP 200)") }
        Ui.click(a, "退出登录")
        assertNull(PetApp.repo.cloudUid())
        Ui.type(a, 0, "mo@pet.test"); Ui.type(a, 1, "wrong12")
        Ui.click(a, "登录")
        // The stub answers a wrong password with 400 and this message, which the screen shows as
        // is; no uid is stored.
        Ui.await { Ui.texts(a).contains("Invalid login credentials") }
        assertNull(PetApp.repo.cloudUid())
        Ui.type(a, 1, "secret1")
        Ui.click(a, "登录")
        Ui.await { server.rows["events"] != null }
        // single() proves that, of every call so far, only this sign-in wrote to the events table.
        assertEquals("login", server.rows["events"]!!.single().getString("kind"))
    }

    @Test
    fun settingsUploadsTheSaveUntilTheSessionExpires() {
        val ctx = RuntimeEnvironment.getApplication()
        val repo = SaveRepository(ctx)
        repo.saveState(PetState("小桃", "", lastOpenMs = System.currentTimeMillis()))
        // The account is made straight through SupabaseApi and stored as the session, so the
        // screen opens already signed in.
        val ok = runBlocking { SupabaseApi(server.url).signUp("mo@pet.test", "secret1") } as AuthResult.Ok
        repo.setCloudSession(ok.email, ok.token, ok.uid)
        val a = Ui.launch().get()
        Ui.click(a, "设置")
        Ui.click(a, "立即同步")
        Ui.await { Ui.texts(a).any { it.startsWith("已同步到云 ✓") } }
        // The saves row holds the state as a JSON string under data, parsed here to read the name.
        assertEquals("小桃", org.json.JSONObject(server.rows["saves"]!!.single().getString("data")).getString("name"))
        // With the tokens cleared, the next upload gets 401; the app then drops the session and
        // asks for a new sign-in.
        server.expireSessions()
        Ui.click(a, "立即同步")
        Ui.await { PetApp.repo.cloudUid() == null }
        assertTrue(Ui.texts(a).contains("登录已过期，请重新登录"))
    }

    @Test
    fun updateCheckTellsUpToDateFromUnreachableAndSignInWithoutNetworkSaysSo() {
        val repo = SaveRepository(RuntimeEnvironment.getApplication())
        val same = StubServer(ByteArray(1), 4, "1.3.0")
        Ui.serve(same)
        // The first element null means no update; true comes back while the host answers with the
        // same code 4, and false once it is stopped.
        assertEquals(null to true, runBlocking { Updater.checkUpdate(repo, 4) })
        same.stop()
        assertEquals(null to false, runBlocking { Updater.checkUpdate(repo, 4) })
        // Signing in to the stopped server's address gives the no-network message rather than an
        // exception.
        assertEquals(AuthResult.Err("网络不可用（可开启 VPN 后重试）"), runBlocking { SupabaseApi(same.url).signIn("mo@pet.test", "secret1") })
    }

    @Test
    fun updateIsFoundAtStartAndADownloadThatIsNotThisAppIsRejected() {
        val a = Ui.launch().get()
        Ui.await { PetApp.updateInfo.value != null }
        assertTrue(Ui.texts(a).any { it.startsWith("发现新版本 v1.4.0") })
        // The check at launch also posts notification 1001.
        assertNotNull(shadowOf(a.getSystemService(NotificationManager::class.java)).getNotification(1001))
        Ui.click(a, "立即下载")
        Ui.await { !PetApp.downloading.value }
        assertTrue(Ui.texts(a).contains("下载失败或校验不一致，包已删除，请重试"))
        // The whole file was read: the banner's fraction stands at 1 (it shows 100%).
        assertEquals(1f, PetApp.downloadProgress.floatValue, 0f)
        // The rejected package is deleted, leaving the updates folder empty.
        assertTrue(File(a.filesDir, "updates").list()!!.isEmpty())
        // The update host is gone: a download that can't connect fails as the rejected one did.
        System.setProperty("pet.update.server", StubServer(ByteArray(1), 5, "1.4.0").also { it.stop() }.url)
        // Clearing the message first makes the check below see the new failure, not the old one.
        PetApp.updateMsg.value = null
        Ui.click(a, "立即下载")
        Ui.await { !PetApp.downloading.value }
        assertTrue(Ui.texts(a).contains("下载失败或校验不一致，包已删除，请重试"))
        Ui.click(a, "✕")
        // The close button drops the banner by clearing updateInfo.
        assertNull(PetApp.updateInfo.value)
    }
}
