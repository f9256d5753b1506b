// Stand-in for R8's D0.g_2, a foundation value of two ends (a, b) and a flag c choosing the second; no built code
// creates one (only a branch of app.ui.editor.StateUpdater reads it).
package D0

class g_2(val a: Any, val b: Any, val c: Boolean)
