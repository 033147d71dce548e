/*
 * Lets this package use the app's navigator type under a local name.
 */
package navigation

typealias AppNavigator = app.navigation.AppNavigator
