/*
 * Filter flags for a video request; VideoQuery() asks for neither filter.
 */
package videoapi

data class VideoQuery(val watched: Boolean = false, val favorited: Boolean = false)
