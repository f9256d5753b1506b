/*
 * Protocol versions, each paired with the identifier string that getProtocolId returns; for
 * example, HTTP2 gives "h2" and HTTP1_1 gives "http/1.1". entries is built once from values() at
 * class load.
 */
package app.http;

import nf.C_2;

public enum ProtocolVersion {
    HTTP1_1("http/1.1"),
    HTTP2("h2"),
    H2_PRIOR_KNOWLEDGE("h2_prior_knowledge"),
    HTTP3("h3");

    private static final uf.a_2 entries;
    private final String protocolId;

    static {
        ProtocolVersion[] valuesArray = values();
        entries = C_2.v(valuesArray);
    }

    ProtocolVersion(String protocolId) {
        this.protocolId = protocolId;
    }

    public static uf.a_2 getEntries() {
        return entries;
    }

    public final String getProtocolId() {
        return this.protocolId;
    }
}
