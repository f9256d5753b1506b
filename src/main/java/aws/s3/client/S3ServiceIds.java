/*
 * Holds two constant ShapeId values, each built from a fixed namespaced identifier string.
 */
package aws.s3.client;

import values.ShapeId;

public abstract class S3ServiceIds {
    public static final ShapeId bucket = new ShapeId("aws.sdk.kotlin#S3Bucket");
    public static final ShapeId expressClient = new ShapeId("aws.sdk.kotlin#S3ExpressClient");
}
