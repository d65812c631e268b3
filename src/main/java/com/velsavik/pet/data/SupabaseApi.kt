/*
 * HTTP client for the sign-in and cloud-save service (auth + REST tables players, events, saves).
 * The base address comes from the system property "pet.server" when set, so runs and tests talk
 * to the stand-in server in stubs/ on this machine.
 */
package com.velsavik.pet.data

import java.net.HttpURLConnection
import java.net.URL

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.json.JSONObject

/**
 * The base is read once when the object is built: the system property wins, else DEFAULT_BASE.
 */
class SupabaseApi(private val base: String = System.getProperty("pet.server") ?: DEFAULT_BASE) {
    /** Thrown when the service rejects the stored token. */
    class SessionExpired : Exception("session expired")

    /**
     * Returns the status code and the body text. The error stream is read for codes of 400 and
     * above, and an unreadable or missing body becomes an empty string. An IOException from
     * connecting or from responseCode propagates, and disconnect runs either way.
     */
    private fun call(method: String, path: String, body: String?, token: String?): Pair<Int, String> {
        val c = URL(base + path).openConnection() as HttpURLConnection
        c.connectTimeout = 8000; c.readTimeout = 8000; c.requestMethod = method
        c.setRequestProperty("apikey", ANON_KEY)
        c.setRequestProperty("Content-Type", "application/json")
        /**
         * This PostgREST header makes a POST merge into an existing row with the same key rather
         * than fail. It is sent on every request, including the auth ones.
         */
        c.setRequestProperty("Prefer", "resolution=merge-duplicates")
        if (token != null) c.setRequestProperty("Authorization", "Bearer $token")
        try {
            // doOutput has to be set before the output stream is opened. The body is written
            // before responseCode is read, because reading the code sends the request.
            if (body != null) { c.doOutput = true; c.outputStream.use { it.write(body.toByteArray()) } }
            val code = c.responseCode
            val text = runCatching { (if (code < 400) c.inputStream else c.errorStream)?.bufferedReader()?.use { it.readText() } }
                .getOrNull() ?: ""
            return code to text
        } finally { c.disconnect() }
    }

    /**
     * Any exception, network or JSON, becomes an Err with one fixed message.
     */
    private suspend fun auth(path: String, email: String, password: String): AuthResult = withContext(Dispatchers.IO) {
        try {
            val (code, text) = call("POST", path, JSONObject().put("email", email).put("password", password).toString(), null)
            // A blank body parses as an empty object, so error lookup still works.
            val o = if (text.isBlank()) JSONObject() else JSONObject(text)
            // The error text prefers msg, then error_description, then "HTTP <code>"; a 422 with
            // no body gives "HTTP 422".
            if (code !in 200..299) return@withContext AuthResult.Err(o.optString("msg", o.optString("error_description", "HTTP $code")))
            // The user fields are read from a nested "user" object when present, else from the top
            // level.
            val user = o.optJSONObject("user") ?: o
            val token = o.optString("access_token", "")
            // The last flag is true when no access token came back; the typed email is used if the
            // response has none.
            AuthResult.Ok(user.optString("email", email), token, user.optString("id", ""), token.isEmpty())
        } catch (e: Exception) { AuthResult.Err("网络不可用（可开启 VPN 后重试）") }
    }

    suspend fun signIn(email: String, password: String) = auth("/auth/v1/token?grant_type=password", email, password)

    suspend fun signUp(email: String, password: String) = auth("/auth/v1/signup", email, password)

    private suspend fun upsert(table: String, token: String, row: JSONObject): Boolean = withContext(Dispatchers.IO) {
        val code = call("POST", "/rest/v1/$table", row.toString(), token).first
        // A 401 becomes SessionExpired so callers can tell a rejected token apart from a false
        // result.
        if (code == 401) throw SessionExpired()
        code in 200..299
    }

    /**
     * Like logEvent, this does not catch IOException, which reaches the caller.
     */
    suspend fun upsertPlayer(uid: String, token: String, name: String) =
        upsert("players", token, JSONObject().put("id", uid).put("name", name))

    suspend fun logEvent(uid: String, token: String, kind: String, payload: JSONObject) =
        upsert("events", token, JSONObject().put("uid", uid).put("kind", kind).put("payload", payload))

    /** Uploads the save text; false on a network or server failure, SessionExpired on 401. */
    suspend fun upsertSave(uid: String, token: String, json: String): Boolean = try {
        // Only IOException is turned into false. SessionExpired is not an IOException, so it still
        // propagates.
        upsert("saves", token, JSONObject().put("uid", uid).put("data", json))
    } catch (e: java.io.IOException) { false }

    /** (HTTP code or 0, message, healthy) from the service's health endpoint. */
    suspend fun testConnection(): Triple<Int, String, Boolean> = withContext(Dispatchers.IO) {
        try {
            val (code, text) = call("GET", "/auth/v1/health", null, null)
            // The body is cut to 80 characters, and only an exact 200 counts as healthy.
            Triple(code, text.take(80), code == 200)
        } catch (e: Exception) { Triple(0, e.message ?: e.javaClass.simpleName, false) }
    }

    companion object {
        const val DEFAULT_BASE = "https://pet-cloud.example"
        const val ANON_KEY = "public-anon"
    }
}
