/*
 * Adds nothing to MenuDelegate; it only gives it a type here.
 */
package bottomnav;

import navigation.MenuDelegate;

public interface MenuViewCallback extends MenuDelegate {

}
