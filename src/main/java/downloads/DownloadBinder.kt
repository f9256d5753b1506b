package downloads

import android.os.Binder

/** Binder handed to components that bind to the download service; it carries no calls. */
class DownloadBinder : Binder()
