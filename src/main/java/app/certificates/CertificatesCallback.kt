package app.certificates

import certificate.CertificateItem

/** A screen that starts the download of a certificate tapped in the list. */
interface CertificatesCallback {
    fun downloadCertificate(item: CertificateItem)
}
