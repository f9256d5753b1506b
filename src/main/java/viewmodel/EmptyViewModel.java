/*
 * A ViewModel with no state or behaviour beyond what ViewModel itself provides.
 */
package viewmodel;

import androidx.lifecycle.ViewModel;

public final class EmptyViewModel extends ViewModel {
}
