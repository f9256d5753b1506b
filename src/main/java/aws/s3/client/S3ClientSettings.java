/*
 * Adds no members of its own and only extends ConfigMarker.
 */
package aws.s3.client;

import ui.ConfigMarker;

public interface S3ClientSettings extends ConfigMarker {
}
