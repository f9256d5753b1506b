/*
 * Implements rf.i_2 and exposes one shared m_2 instance, FACTORY, built once.
 */
package app.http;

import B3.m_2;

public final class EngineFactory implements rf.i_2 {
    public static final m_2 FACTORY = new m_2(14);
}
