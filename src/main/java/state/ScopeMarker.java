/*
 * A Scope with no members of its own, returned as ComposerContract's anchor.
 */
package state;

import core.Scope;

public interface ScopeMarker extends Scope {

}
