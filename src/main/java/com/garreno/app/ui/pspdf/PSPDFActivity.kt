/*
 * Declares an activity that takes all its behaviour from MainActivity2.
 */
package com.garreno.app.ui.pspdf

import app.ui3.MainActivity2

class PSPDFActivity: MainActivity2()
