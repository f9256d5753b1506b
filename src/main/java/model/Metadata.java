package model;

/**
 * Metadata of a comment's attachment (app.comment.AttachmentInfo.meta; written from that one user, which reads no member of it).
 */
public class Metadata {
}
