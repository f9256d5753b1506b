/*
 * Lists the two address families for reaching the metadata endpoint. At construction each constant
 * is paired with a fixed default endpoint, built by C6.a_2 from a base URL string. The getter
 * returns that stored value as it is.
 */
package app.config.endpoint;

import nf.C_2;

public enum MetadataEndpointMode {
    IPv4(new C6.a_2("http://169.254.169.254")),
    IPv6(new C6.a_2("http://[fd00:ec2::254]"));

    /**
     * Built once from values(), so the entries follow declaration order: IPv4 first, then IPv6.
     */
    private static final /* synthetic */ uf.a_2 $ENTRIES = C_2.v(values());
    public static final K5.c_2 Companion = new K5.c_2();
    private final C6.a_2 defaultEndpoint;

    private MetadataEndpointMode(C6.a_2 defaultEndpoint) {
        this.defaultEndpoint = defaultEndpoint;
    }

    public static uf.a_2 getEntries() {
        return $ENTRIES;
    }

    public final C6.a_2 getDefaultEndpoint$aws_config() {
        return this.defaultEndpoint;
    }
}
