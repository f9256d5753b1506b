/*
 * Holds a single policy obtained from f_2.a at construction; DEFAULT is created once when the
 * class loads.
 */
package app.http;

import B6.c_2;

import G6.b_2;
import G6.f_2;

import a7.l;

import v7.n_2;

public final class ClientSettings {
    public static final ClientSettings DEFAULT;
    public final l policy;

    static {
        DEFAULT = new ClientSettings(new EngineFactory());
    }

    public ClientSettings(EngineFactory factory) {
        b_2 protocol = c_2.a;
        this.policy = (l) f_2.a(protocol, n_2.b);
    }
}
