/*
 * Holds one shared a_2 key constant, created once at class load.
 */
package app.http;

import E6.a_2;

public abstract class TimeToFirstByteKeys {
    public static final a_2 timeToFirstByteKey = new a_2("aws.smithy.kotlin#TimeToFirstByte");
}
