/*
 * Domain classes with no members, which Koin builds as singletons or, for SignUpUseCase, once per
 * request.
 */
package app.domain

// Held by the view models; no member of them is called yet.
class SignUpUseCase

class ListRepository

class GroupRepository

class DetailRepository

class MediaRepository
