// Superseded by app/util3/AppUtilsExt.kt (String.openUrl / String.shareToWhatsApp); kept empty only
// because build-files.txt lists it — the lead may drop both this file and its line.
package app.util3
