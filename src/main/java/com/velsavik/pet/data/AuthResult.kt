/*
 * Outcome of a sign-in attempt: account details and token, or an error message.
 */
package com.velsavik.pet.data

sealed class AuthResult {
    data class Ok(val email: String, val token: String, val uid: String, val needsEmailConfirm: Boolean) : AuthResult()
    data class Err(val message: String) : AuthResult()
}
