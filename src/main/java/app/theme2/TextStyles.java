/*
 * One shared SheetTextStyle wrapping a normal-weight, default-family ComposeTextStyle sized by
 * ApiRequestMapper.textSize(16). The other arguments are zeros, nulls and integer masks.
 */
package app.theme2;

import ui.sheet.SheetTextStyle;

import typography.ComposeTextStyle;


import app.api.ApiRequestMapper;

public abstract  class TextStyles {

    public static final SheetTextStyle defaultTextStyle = new SheetTextStyle(null, null, new ComposeTextStyle(0,
            ApiRequestMapper.textSize(16), TextWeight.Normal, FontFamilies.Default, 0, 0, 0,
            null, 16777177), 15871);
}
