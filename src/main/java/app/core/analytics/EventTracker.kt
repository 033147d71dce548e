package app.core.analytics

// Held by the view models; no event is tracked yet.
class EventTracker
