/*
 * Flags selecting which short videos a paging source requests; both default to false.
 */
package shortvideoapi

data class ShortVideoQuery(val watched: Boolean = false, val favorited: Boolean = false)
