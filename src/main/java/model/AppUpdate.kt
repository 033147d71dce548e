/*
 * A release from the backend; its versionCode is compared with the installed code.
 */
package model

data class AppUpdate(val versionCode: Int, val versionName: String, val url: String, val notes: String)
