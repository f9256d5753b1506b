/*
 * Joins ViewState and ComposerContract into one type without adding members.
 */
package state;

import core.ViewState;

public interface ViewStateContract extends ViewState, ComposerContract {

}
