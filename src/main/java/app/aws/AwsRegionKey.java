/*
 * Exposes a single shared AttributeKey, built once at class load, for the region attribute.
 */
package app.aws;

import app.attributes.AttributeKey;

public abstract class AwsRegionKey {
    public static final AttributeKey awsRegionKey = new AttributeKey("aws.smithy.kotlin#AwsRegion");
}
