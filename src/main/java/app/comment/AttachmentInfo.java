/*
 * Mutable holder for an attachment's MIME type, metadata, title and URL.
 */
package app.comment;

import model.Metadata;

public final class AttachmentInfo {
    public String mimeType;
    public Metadata meta;
    public String title;
    public String url;
}
