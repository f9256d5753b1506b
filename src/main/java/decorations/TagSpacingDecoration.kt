package decorations

import app.ui.widgets.EdgeItemDecoration

/** Spacing of the home tag chips: [edgeDp] at both ends of the row, [spacingDp] between chips. */
typealias TagSpacingDecoration = EdgeItemDecoration
