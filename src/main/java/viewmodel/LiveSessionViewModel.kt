/*
 * An injectable view model with no state or methods of its own.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import javax.inject.Inject

class LiveSessionViewModel @Inject constructor() : ViewModel()
