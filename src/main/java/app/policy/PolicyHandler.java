/*
 * Single-method contract: runWith takes a K6.j_2 context and a continuation and returns an Object.
 */
package app.policy;

import tf.c_2;

public interface PolicyHandler {
    Object runWith(K6.j_2 context, c_2 continuation);
}
