/*
 * Provides one interceptor class with two shared instances whose behaviour is chosen by mode, and
 * only modifyBeforeDeserialization acts on that mode. In mode 0 it builds a new response from the
 * incoming one, copies the Expires value to ExpiresString, and drops Expires when it fails to
 * parse. Any other mode leaves failed or bodiless responses alone. For the rest, it reads the body
 * and, when the first element found is named Error, replaces the status code. Every read hook is
 * empty, and the other modify hooks each return a field of their cast context.
 */
package app.s3

import A6.e_2
import A6.f_2
import A6.g_2
import A6.h_2
import J6.G_2
import J6.k_2
import J6.p_2
import R6.l
import R6.m_2
import R6.n_2
import R6.q_2
import Rg.u_2
import java.util.LinkedList
import kotlin.coroutines.coroutineContext
import app.util3.AppUtils

class ResponseInterceptor(val mode: Int) : A6.a_2 {
    companion object {
        /**
         * PRIMARY has mode 0 and takes the header path. SECONDARY, like any mode other than 0,
         * takes the body path.
         */
        val PRIMARY = ResponseInterceptor(0)
        val SECONDARY = ResponseInterceptor(1)
    }

    override suspend fun modifyBeforeDeserialization(
        context: f_2
    ): V6.a_2 {
        when (mode) {
            0 -> {
                // The cast throws ClassCastException if the context is not a q_2, and the same
                // holds in the body path.
                val residual = (context as q_2).c
                val sourceHeaders = J6.g_2(1)
                val targetHeaders = V6.b_2(G_2.f, sourceHeaders, J6.q_2.a)

                targetHeaders.a = residual.a
                sourceHeaders.G0(residual.b)
                targetHeaders.c = residual.c

                val hasExpires = sourceHeaders.I0("Expires")
                // A cast does not copy, so removing from values changes the map held by
                // sourceHeaders itself.
                val values = sourceHeaders.b as MutableMap<String, List<String>>
                if (hasExpires) {
                    // Keep the raw value; the Expires header itself is dropped when it can't be parsed
                    val string = sourceHeaders.N0("Expires")!!
                    // This is stored before the parse check, so ExpiresString is kept whether or
                    // not Expires survives.
                    sourceHeaders.U0("ExpiresString", string)
                    try {
                        // The result is ignored. The call only acts as a check, and any exception
                        // it throws sends control to the removal below.
                        u7.c_2.d(sourceHeaders.N0("Expires")!!)
                    } catch (e: Exception) {
                        // qualifiedName is non-null for this named top-level class, so the throw
                        // is not reached here.
                        val loggerName = ResponseInterceptor::class.qualifiedName
                            ?: throw IllegalArgumentException("logger<T> cannot be used on an anonymous object")
                        org.slf4j.helpers.l.C(coroutineContext, loggerName).a(null) {
                            "Failed to parse Expires header of $targetHeaders"
                        }
                        values.remove("Expires")
                    }
                }
                // If the map ends empty, for instance when Expires was its only entry and failed
                // to parse, k_2.c is passed instead of sourceHeaders.b1().
                return a.a_2.c(targetHeaders.a, if (values.isEmpty()) k_2.c else sourceHeaders.b1(), targetHeaders.c)
            }
            else -> {
                val response = (context as q_2).c
                // Unsuccessful statuses and missing bodies return the original response unchanged,
                // with no parsing.
                if (!AppUtils.isSuccess(response.a)) {
                    return response
                }
                val contentBytes = org.slf4j.helpers.l.E(response.c)
                if (contentBytes == null) {
                    return response
                } else {
                    val parsedBody = B3.a_2(u_2.O(contentBytes))
                    val info = ig.g_2(parsedBody)
                    val queue = LinkedList<j7.m_2>()
                    // Find the first begin element of the body, if any
                    val failureProperties = runCatching {
                        var pending: j7.m_2? = null
                        while (true) {
                            // found is checked at the top of the next pass. If the first element
                            // read is a j7.h_2, pass two sees found true, reads nothing more and
                            // breaks. Otherwise it reads the next element, and the loop ends when
                            // X0 returns null.
                            val found = pending is j7.h_2
                            if (!found) {
                                pending = if (queue.isEmpty()) null else queue.removeFirst()
                                if (pending == null) {
                                    pending = info.X0()
                                }
                            }
                            if (pending == null || found) break
                        }
                        // The cast gives null when the loop stopped because the elements ran out.
                        pending as j7.h_2?
                    }.getOrNull()

                    // A body whose first element is <Error> replaces the status
                    val isErrorDocument = failureProperties?.b?.a == "Error"
                    // For example, a successful response whose body starts with <Error> takes
                    // status G_2.W, while any other body keeps response.a.
                    val statusCode = if (isErrorDocument) G_2.W else response.a
                    return a.a_2.p(response, statusCode, p_2.a(contentBytes), 2)
                }
            }
        }
    }

    override fun readAfterAttempt(context: h_2) { }
    override fun readAfterDeserialization(context: h_2) { }
    override fun readAfterExecution(context: h_2) { }
    override fun readAfterSerialization(context: e_2) { }
    override fun readAfterSigning(context: e_2) { }
    override fun readAfterTransmit(context: f_2) { }
    override fun readBeforeAttempt(context: e_2) { }
    override fun readBeforeDeserialization(context: f_2) { }
    override fun readBeforeExecution(context: g_2) { }
    override fun readBeforeSerialization(context: g_2) { }
    override fun readBeforeSigning(context: e_2) { }
    override fun readBeforeTransmit(context: e_2) { }

    /**
     * Each casts its context to a concrete type and returns one of its fields. A context of
     * another type throws ClassCastException.
     */
    override suspend fun modifyBeforeRetryLoop(context: e_2) = (context as R6.p_2).b
    override suspend fun modifyBeforeSerialization(context: g_2) = (context as n_2).a
    override suspend fun modifyBeforeSigning(context: e_2) = (context as R6.p_2).b
    override suspend fun modifyBeforeTransmit(context: e_2) = (context as R6.p_2).b
    override suspend fun modifyBeforeAttemptCompletion(context: h_2) = (context as l).b
    override suspend fun modifyBeforeCompletion(context: h_2) = (context as m_2).b

    private fun prepareHeaderRequest(context: h_2) {
    }

    private fun finishHeaderRequest(context: h_2) {
    }

    private fun applyHeaderRetry(context: h_2) {
    }

    private fun clearHeaderRetry(context: h_2) {
    }

    private fun recordHeaderAttempt(context: h_2) {
    }

    private fun flushHeaderAttempt(context: h_2) {
    }

    private fun prepareEvent(context: e_2) {
    }
    private fun finishEvent(context: e_2) {
    }
    private fun applyEventTimeout(context: e_2) {
    }
    private fun clearEventTimeout(context: e_2) {
    }
    private fun recordFailure(context: f_2) {
    }
    private fun clearFailure(context: f_2) {
    }


    private fun prepareEventSigning(context: e_2) {
    }

    private fun finishEventSigning(context: e_2) {
    }


    private fun recordSigningFailure(context: f_2) {
    }

    private fun clearSigningFailure(context: f_2) {
    }


    private fun prepareTransmit(context: g_2) {
    }

    private fun finishTransmit(context: g_2) {
    }

    private fun applyTransmitLimit(context: g_2) {
    }

    private fun clearTransmitLimit(context: g_2) {
    }

    private fun prepareOutput(context: e_2) {
    }

    private fun finishOutput(context: e_2) {
    }

    private fun applyOutputLimit(context: e_2) {
    }

    private fun clearOutputLimit(context: e_2) {
    }

}
