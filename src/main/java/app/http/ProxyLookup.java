/*
 * Resolves proxy settings lazily as a no-argument function chosen by kind. Kinds 0 and 1 ask
 * ba.g_2.i for an HttpProxy of type k_2.d or k_2.c, and return ba.g_2.h's result when that lookup
 * gives null. Any other kind treats source as v_2 and returns the bypass hosts. These are gathered
 * from the http.nonProxyHosts or http.noProxyHosts system property and from the values env.a
 * returns for no_proxy and NO_PROXY. Each lookup happens anew on every invoke, so property or
 * environment changes show up on the next call.
 */
package app.http;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import Bf.a_2;

import a7.k_2;

import nf.G_2;
import nf.o_2;
import nf.p_2;
import nf.q_2;
import nf.u_2;
import nf.y_2;

import v7.m_2;
import v7.v_2;

public final class ProxyLookup implements a_2 {
    public final int kind;
    public final m_2 source;

    public ProxyLookup(m_2 source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        m_2 source = this.source;
        switch (this.kind) {
            case 0: {
                k_2 type = k_2.d;
                // Kind 0 uses k_2.d; the fallback call receives the same source and type.
                HttpProxy httpProxy = ba.g_2.i(source, type);
                if (httpProxy == null) {
                    return ba.g_2.h(source, type);
                }
                return httpProxy;
            }
            case 1: {
                // Same lookup as kind 0, but with k_2.c.
                k_2 type = k_2.c;
                HttpProxy httpProxy = ba.g_2.i(source, type);
                if (httpProxy == null) {
                    return ba.g_2.h(source, type);
                }
                return httpProxy;
            }
            default: {
                // Hosts that bypass the proxy, from the system properties and the no_proxy environment variables
                v_2 env = (v_2) source;
                // http.noProxyHosts is consulted only when http.nonProxyHosts is absent; an empty
                // string still counts as present.
                String property = System.getProperty("http.nonProxyHosts");
                if (property == null) {
                    property = System.getProperty("http.noProxyHosts");
                }
                // Stays y_2.a when neither property is set.
                Set nonProxyHosts = y_2.a;
                if (property != null) {
                    // The property text goes through Rg.n_2.D0 with the char '|'. Every piece then
                    // passes through Rg.n_2.P0, Rg.n_2.Q0 with '.', and ba.g_2.v, each pass
                    // collecting into a new list before the next begins.
                    Iterable parts = Rg.n_2.D0(property, new char[]{'|'}, 0, 6);
                    ArrayList trimmed = new ArrayList(q_2.W(parts, 10));
                    Iterator partIterator = parts.iterator();
                    while (partIterator.hasNext()) {
                        trimmed.add(Rg.n_2.P0((String) partIterator.next()).toString());
                    }
                    ArrayList stripped = new ArrayList(q_2.W(trimmed, 10));
                    Iterator trimmedIterator = trimmed.iterator();
                    while (trimmedIterator.hasNext()) {
                        stripped.add(Rg.n_2.Q0((String) trimmedIterator.next(), '.'));
                    }
                    ArrayList hosts = new ArrayList(q_2.W(stripped, 10));
                    Iterator strippedIterator = stripped.iterator();
                    while (strippedIterator.hasNext()) {
                        hosts.add(ba.g_2.v((String) strippedIterator.next()));
                    }
                    nonProxyHosts = o_2.Y0(hosts);
                }
                // Both spellings are read and each non-null value is kept, so no_proxy and
                // NO_PROXY can both contribute.
                Iterable<String> variableNames = p_2.R(new String[]{"no_proxy", "NO_PROXY"});
                ArrayList envValues = new ArrayList();
                for (String name : variableNames) {
                    String value = env.a(name);
                    if (value != null) {
                        envValues.add(value);
                    }
                }
                ArrayList envParts = new ArrayList();
                Iterator valueIterator = envValues.iterator();
                while (valueIterator.hasNext()) {
                    String str = (String) valueIterator.next();
                    // Environment values are handed to Rg.n_2.D0 with ',' and ' ' where the
                    // property uses '|'. The three passes that follow mirror the property's, so
                    // both sources give entries processed the same way.
                    u_2.Z(envParts, Rg.n_2.D0(str, new char[]{',', ' '}, 0, 6));
                }
                ArrayList envTrimmed = new ArrayList(q_2.W(envParts, 10));
                Iterator envPartIterator = envParts.iterator();
                while (envPartIterator.hasNext()) {
                    envTrimmed.add(Rg.n_2.P0((String) envPartIterator.next()).toString());
                }
                ArrayList envStripped = new ArrayList(q_2.W(envTrimmed, 10));
                Iterator envTrimmedIterator = envTrimmed.iterator();
                while (envTrimmedIterator.hasNext()) {
                    envStripped.add(Rg.n_2.Q0((String) envTrimmedIterator.next(), '.'));
                }
                ArrayList envHosts = new ArrayList(q_2.W(envStripped, 10));
                Iterator envStrippedIterator = envStripped.iterator();
                while (envStrippedIterator.hasNext()) {
                    envHosts.add(ba.g_2.v((String) envStrippedIterator.next()));
                }
                // G_2.E receives the property-derived set first and the environment-derived set
                // second.
                return G_2.E(nonProxyHosts, o_2.Y0(envHosts));
            }
        }
    }
}
