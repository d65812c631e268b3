/*
 * Stand-in server for this machine: a plain replacement for the sign-in / cloud-save service
 * (auth sign-up, password sign-in, health, REST upserts checked against issued tokens) and for
 * the update sources (a release listing, version.json and an APK served with Range support).
 * It keeps everything in memory. Runs and tests point the app at it with the system properties
 * pet.server and pet.update.server.
 */
package stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.security.MessageDigest
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject

class StubServer(private val apk: ByteArray, private val versionCode: Int, private val version: String) {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val users = mutableMapOf<String, Pair<String, String>>()   // email -> (password, uid)
    private val tokens = mutableMapOf<String, String>()                 // token -> uid
    /** Rows written through the REST endpoints, per table. */
    val rows = mutableMapOf<String, MutableList<JSONObject>>()
    val url get() = "http://127.0.0.1:${server.address.port}"
    val apkSha256: String = MessageDigest.getInstance("SHA-256").digest(apk).joinToString("") { "%02x".format(it) }

    init {
        server.createContext("/") { ex -> try { handle(ex) } finally { ex.close() } }
        server.start()
    }

    fun stop() = server.stop(0)

    /** Ends every session, as when the service expires tokens. */
    fun expireSessions() = tokens.clear()

    private fun send(ex: HttpExchange, code: Int, body: ByteArray, type: String = "application/json") {
        ex.responseHeaders.add("Content-Type", type)
        ex.sendResponseHeaders(code, if (ex.requestMethod == "HEAD" || body.isEmpty()) -1 else body.size.toLong())
        if (ex.requestMethod != "HEAD" && body.isNotEmpty()) ex.responseBody.write(body)
    }

    private fun json(ex: HttpExchange, code: Int, o: Any) = send(ex, code, o.toString().toByteArray())

    private fun session(email: String, uid: String): JSONObject {
        val token = UUID.randomUUID().toString()
        tokens[token] = uid
        return JSONObject().put("access_token", token).put("user", JSONObject().put("id", uid).put("email", email))
    }

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path
        val body = ex.requestBody.readBytes().toString(Charsets.UTF_8)
        when {
            path == "/auth/v1/health" -> json(ex, 200, JSONObject().put("status", "ok"))
            path == "/auth/v1/signup" -> {
                val o = JSONObject(body); val email = o.getString("email")
                if (email in users) return json(ex, 400, JSONObject().put("msg", "User already registered"))
                val uid = UUID.randomUUID().toString()
                users[email] = o.getString("password") to uid
                json(ex, 200, session(email, uid))
            }
            path == "/auth/v1/token" -> {
                val o = JSONObject(body); val u = users[o.getString("email")]
                // The grant_type query is not read, so any grant is taken as a password sign-in;
                // Supabase's auth service answers a missing or unsupported grant with an error.
                if (u == null || u.first != o.getString("password")) json(ex, 400, JSONObject().put("msg", "Invalid login credentials"))
                else json(ex, 200, session(o.getString("email"), u.second))
            }
            path.startsWith("/rest/v1/") -> {
                val token = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
                if (token == null || token !in tokens) return json(ex, 401, JSONObject().put("message", "JWT expired"))
                rows.getOrPut(path.removePrefix("/rest/v1/")) { mutableListOf() }.add(JSONObject(body))
                send(ex, 201, ByteArray(0))
            }
            path.endsWith("/releases/latest") -> json(ex, 200, JSONObject().put("assets", JSONArray()
                .put(JSONObject().put("name", "version.json").put("browser_download_url", "$url/version.json"))
                .put(JSONObject().put("name", "xiaoyan-pet-v$version-release.apk").put("browser_download_url", "$url/download/app.apk"))))
            path.endsWith("version.json") -> json(ex, 200, JSONObject().put("version", version).put("versionCode", versionCode)
                .put("sha256", apkSha256).put("note", "stand-in release").put("url", "$url/download/app.apk"))
            path.endsWith(".apk") -> {
                // Only the start of Range is read: bytes=0-99 still gets 206 with every byte to
                // the end, where an HTTP server honouring the header sends 100 bytes, and a start
                // past the end makes copyOfRange throw instead of answering 416.
                val from = ex.requestHeaders.getFirst("Range")?.removePrefix("bytes=")?.substringBefore('-')?.toIntOrNull()
                if (from != null) {
                    ex.responseHeaders.add("Content-Range", "bytes $from-${apk.size - 1}/${apk.size}")
                    send(ex, 206, apk.copyOfRange(from, apk.size), "application/vnd.android.package-archive")
                } else send(ex, 200, apk, "application/vnd.android.package-archive")
            }
            else -> json(ex, 404, JSONObject().put("message", "not found"))
        }
    }
}
