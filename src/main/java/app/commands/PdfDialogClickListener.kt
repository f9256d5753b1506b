/*
 * Handles a click on the PDF reader's dialog button without reading dialog or which. Id 0 only
 * pops the reader. Any other id clears the session through MainActivity, dispatches unauthorized =
 * true under request_key_pdf_reader, then pops.
 */
package app.commands

import android.content.DialogInterface
import bundles.BundleBuilder
import com.garreno.app.ui.MainActivity
import com.garreno.app.ui.lesson.pdf_reader.PDFReaderFragment
import results.FragmentResultDispatcher

class PdfDialogClickListener(val applier:PDFReaderFragment, val id:Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (id) {
            0 ->  applier.navController().popBackStack()
            else -> {
                (applier.requireActivity() as MainActivity).clearSession()

                val result = BundleBuilder.of(Pair("unauthorized", true))

                FragmentResultDispatcher.dispatch(result,applier,"request_key_pdf_reader")
                applier.navController().popBackStack()
            }
        }
    }
}
