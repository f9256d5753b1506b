/*
 * One shared SheetPadding, built from two 4.0f radii and one zero radius.
 */
package app.theme2;

import ui.sheet.SheetPadding;

import geometry.CornerRadiusFactory;

public abstract  class DefaultSpacing {

    public static final SheetPadding spacing = new SheetPadding(CornerRadiusFactory.of( 4.0f ), CornerRadiusFactory.of( 4.0f ), CornerRadiusFactory.of( 0 ));
}
