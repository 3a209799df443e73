/*
 * Stand-in for Firebase Authentication's sign-in result (not served here): what a successful
 * sign-in task holds.
 */
package com.google.firebase.auth;

public class AuthResult {

    AuthResult() {
    }
}
