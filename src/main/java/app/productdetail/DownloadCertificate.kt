package app.productdetail

/**
 * A downloaded product certificate: the local file's [path] (null when the download failed) and
 * whether it was already opened, so a redelivered value does not open the file again.
 */
class DownloadCertificate(val path: String?) {
    var opened: Boolean = false
}
