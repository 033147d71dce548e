/*
 * An abstract base for form view models that adds nothing to BaseViewModel.
 */
package app.core.ui

import core.BaseViewModel

abstract class BaseFormViewModel : BaseViewModel()
