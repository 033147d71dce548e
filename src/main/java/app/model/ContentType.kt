/*
 * ContentType and model.MyVideosPage are one type under two names.
 */
package app.model

typealias ContentType = model.MyVideosPage
