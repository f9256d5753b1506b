/*
 * Single-method interface that maps an o_2 url to the ProxyConfig to use.
 */
package app.http;

import b7.o_2;

public interface EngineProvider {
    ProxyConfig createEngine(o_2 url);
}
