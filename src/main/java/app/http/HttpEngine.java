/*
 * Closeable engine contract that exposes its EngineConfig and runs each request through execute
 * with a continuation.
 */
package app.http;

import Ug.C_2;

import java.io.Closeable;

public interface HttpEngine extends Closeable, C_2 {
    EngineConfig getConfig();

    Object execute(c7.a_2 sessionAttributes, U6.h_2 request, rf.e_2 continuation);
}
