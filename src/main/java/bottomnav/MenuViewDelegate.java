/*
 * Adds nothing to MenuPresenter; it only gives it a type here.
 */
package bottomnav;

import navigation.MenuPresenter;

public interface MenuViewDelegate extends MenuPresenter {

}
