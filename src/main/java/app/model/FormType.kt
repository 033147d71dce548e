/*
 * Form kinds; Referral is currently the only value.
 */
package app.model

enum class FormType { Referral }
