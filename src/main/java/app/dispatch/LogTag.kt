/*
 * Holds a string, bus, and an int type fixed at construction, and uses them across several
 * unrelated roles: a PlayCore log tag, a join separator, a text filter target, a request header
 * value, a command name in failure logs, and a parsed codec string. The type decides how the tag
 * constructor builds bus, how toString renders, and which formatter and level some log methods
 * use. Every log method checks Log.isLoggable first and then builds "bus : message" through a
 * companion formatter.
 */
package app.dispatch

import android.os.RemoteException
import android.text.TextUtils
import android.util.Log

import app.attributes.AttributeAccess
import app.client.Interceptor
import app.client.Operation
import app.client.Phase
import app.client.RequestContext
import app.client.RequestSerializer
import app.concurrent.ResultCallback
import app.core.EmptyInput
import app.emoji.EmojiCallback
import app.emoji.EmojiMetadata
import app.execution.ExecutionContext
import app.execution.Order
import app.http.RequestHeaders
import app.http.body.EmptyBody
import app.http.body.HttpBody
import app.http.request.HttpRequestBuilder
import app.keys.OperationKeys
import app.media.session.CommandResult
import app.media.util.ByteReader
import app.media.util.MediaLog
import app.text.Utf8

import java.io.IOException
import java.util.IllegalFormatException
import java.util.Locale
import java.util.Objects

class LogTag : EmojiCallback, ResultCallback, Interceptor, RequestSerializer {
    /**
     * May be null: string concatenation then writes "null", appendJoined appends "null" as the
     * separator, and serialize omits the Authorization header.
     */
    @JvmField
    var bus: String? = null

    /**
     * Of the numbers the code compares against, only 3, 5, 9, 15 and 18 change behaviour; 16 takes
     * the same path as the default.
     */
    @JvmField
    val type: Int

    override fun asSelf(): Any {
        return this
    }

    override fun onSuccess(o: Any?) {
        val result = o as CommandResult?
    }

    /**
     * Compares the slice from start to end of sequence with bus. On a match it keeps the low two
     * bits of metadata.state, clears the rest, sets the 4 bit and returns false, so a state of 13
     * becomes 5; otherwise it returns true and leaves metadata alone.
     */
    override fun filter(sequence: CharSequence, start: Int, end: Int, metadata: EmojiMetadata): Boolean {
        if (TextUtils.equals(sequence.subSequence(start, end), bus)) {
            metadata.state = (metadata.state and 3) or 4
            return false
        }
        return true
    }

    constructor(kind: Int) {
        this.type = kind
    }

    constructor(logTag: String?, kind: Int, flag: Boolean) {
        this.type = kind
        this.bus = logTag
    }

    /**
     * Kind 18 stores the tag as given, and every other kind prefixes the process UID and PID, so
     * uid 10123, pid 4567 and tag "Net" give "UID: [10123]  PID: [4567] Net".
     */
    constructor(logTag: String, kind: Int) {
        this.type = kind
        this.bus = when (kind) {
            15, 16 -> "UID: [" + android.os.Process.myUid() + "]  PID: [" + android.os.Process.myPid() + "] " + logTag

            18 -> logTag

            else -> "UID: [" + android.os.Process.myUid() + "]  PID: [" + android.os.Process.myPid() + "] " + logTag
        }
    }

    override fun onFailure(e1: Throwable) {
        MediaLog.error("MediaNtfMng", "custom command " + bus + " produced an error: " + e1.message, e1)
    }

    /**
     * Type 5 gives "<abc>" for bus "abc", type 3 gives bus itself, or "null", and other types use
     * Any.toString.
     */
    override fun toString(): String {
        return when (type) {
            5 -> "<" + this.bus + '>'
            3 -> this.bus.toString()
            else -> super.toString()
        }
    }

    /**
     * o must be a RequestContext whose request is an HttpRequestBuilder. The target header joins
     * bus and the operation name, so "Svc" and "List" give "Svc.List". It returns the same context
     * it was given.
     */
    override fun intercept(o: Any?, context: ExecutionContext): Any? {
        val request = o as RequestContext

        val operation = AttributeAccess.get(request.attributes, OperationKeys.operationName) as String?

        val builder = request.request as HttpRequestBuilder

        builder.headers.append("X-Amz-Target", this.bus + "." + operation)
        builder.headers.setContentTypeIfAbsent("application/x-amz-json-1.1")

        // an empty body is replaced by an empty JSON object
        if (builder.body is EmptyBody) {
            val bytes = Utf8.encode("{}")
            builder.body = HttpBody.fromBytes(bytes)
        }

        return request
    }

    /**
     * The input must cast to EmptyInput but adds nothing to the request.
     */
    override fun serialize(o: Any?): HttpRequestBuilder {
        val input = o as EmptyInput

        val builder = HttpRequestBuilder()

        RequestHeaders.header(builder, "Accept", "application/json")
        RequestHeaders.header(builder, "Accept-Encoding", "identity")

        val value = this.bus

        if (value != null) {
            RequestHeaders.header(builder, "Authorization", value)
        }

        return builder
    }

    fun enqueueAfter(op: Operation) {
        val phase = op.context.phase as Phase

        val order = Order.After

        phase.register(Phase(this, 2), order)
    }

    /**
     * Type 9 logs at info through formatMessageWithTag, type 15 at warn through
     * formatTaggedMessage, and other types at info through formatMessage.
     */
    fun logAtLevel(s1: String?, vararg args: Any?) {
        when (this.type) {
            9 -> {
                if (Log.isLoggable("PlayCore", 4)) {
                    Log.i("PlayCore", formatMessageWithTag(this.bus, s1, *args))
                }
            }

            15 -> {
                if (Log.isLoggable("PlayCore", 5)) {
                    Log.w("PlayCore", formatTaggedMessage(this.bus, s1, *args))
                }
            }

            else -> {
                if (Log.isLoggable("PlayCore", 4)) {
                    Log.i("PlayCore", formatMessage(this.bus, s1, *args))
                }
            }
        }
    }

    /**
     * logError, logWarning and logException ignore type and always use formatMessage.
     */
    fun logError(s1: String?, vararg args: Any?) {
        if (Log.isLoggable("PlayCore", 6)) {
            Log.e("PlayCore", formatMessage(this.bus, s1, *args))
        }
    }

    fun logDebug(s1: String?, vararg args: Any?) {
        when (this.type) {
            9 -> {
                if (Log.isLoggable("PlayCore", 3)) {
                    Log.d("PlayCore", formatMessageWithTag(this.bus, s1, *args))
                }
            }

            else -> {
                if (Log.isLoggable("PlayCore", 3)) {
                    Log.d("PlayCore", formatMessage(this.bus, s1, *args))
                }
            }
        }
    }

    fun logInfo(s1: String?, vararg args: Any?) {
        if (Log.isLoggable("PlayCore", 4)) {
            Log.i("PlayCore", formatTaggedMessage(this.bus, s1, *args))
        }
    }

    fun logWarning(s1: String?, vararg args: Any?) {
        if (Log.isLoggable("PlayCore", 5)) {
            Log.w("PlayCore", formatMessage(this.bus, s1, *args))
        }
    }

    fun logException(e1: Exception, s1: String?, vararg args: Any?) {
        if (Log.isLoggable("PlayCore", 6)) {
            Log.e("PlayCore", formatMessage(this.bus, s1, *args), e1)
        }
    }

    fun logRemoteError(e1: RemoteException, s1: String?, vararg args: Any?) {
        if (Log.isLoggable("PlayCore", 6)) {
            Log.e("PlayCore", formatMessageWithTag(this.bus, s1, *args), e1)
        }
    }

    /**
     * Puts bus between neighbouring elements, so "a", 1, "b" with bus ", " give "a, 1, b", and an
     * empty iterator appends nothing. A null element throws NullPointerException after the earlier
     * elements are already appended.
     */
    fun appendJoined(builder: StringBuilder, iterator: Iterator<*>) {
        try {
            if (iterator.hasNext()) {
                val first: Any = Objects.requireNonNull(iterator.next())
                builder.append(if (first is CharSequence) first else first.toString())

                while (iterator.hasNext()) {
                    builder.append(bus)
                    val next: Any = Objects.requireNonNull(iterator.next())
                    builder.append(if (next is CharSequence) next else next.toString())
                }
            }
        } catch (e1: IOException) {
            throw AssertionError(e1)
        }
    }

    companion object {
        /**
         * Skips two bytes. The profile is the top seven bits of the next byte, and the level joins
         * that byte's low bit, as bit 5, with the top five bits of the byte after. So 0x10 then
         * 0x30 give profile 8, level 6 and "dvhe.08.06". Profiles 4, 5, 7 and 8 map to dvhe, 9 to
         * dvav and 10 to dav1, any other profile returns null, and values under 10 are
         * zero-padded.
         */
        @JvmStatic
        fun parseDolbyVisionCodec(
            reader: ByteReader,
        ): LogTag? {
            reader.skipBytes(2)

            val first = reader.readUnsignedByte()

            val profile = first shr 1

            val level = ((reader.readUnsignedByte() shr 3) and 0x1f) or ((first and 1) shl 5)

            val codec = when (profile) {
                4, 5, 7, 8 -> "dvhe"
                9 -> "dvav"
                10 -> "dav1"
                else -> return null
            }

            val builder = StringBuilder(codec)

            builder.append(if (profile < 10) ".0" else ".")
            builder.append(profile)

            builder.append(if (level < 10) ".0" else ".")
            builder.append(level)

            return LogTag(builder.toString(), 1, false)
        }

        /**
         * Formats with Locale.US only when arguments are given, so a lone "%" without arguments
         * passes through. On a pattern mismatch it logs the error and appends the arguments
         * instead: "Count %d" with "x" becomes "Count %d [x]".
         */
        @JvmStatic
        fun formatTaggedMessage(tag: String?, s1: String?, vararg args: Any?): String {
            var message = s1

            if (args.size > 0) {
                try {
                    message = java.lang.String.format(Locale.US, message, *args)
                } catch (e1: IllegalFormatException) {
                    Log.e("PlayCore", "Unable to format " + message, e1)
                    message = message + " [" + TextUtils.join(", ", args) + "]"
                }
            }

            return tag + " : " + message
        }

        @JvmStatic
        fun formatMessageWithTag(tag: String?, s1: String?, vararg args: Any?): String {
            var message = s1

            if (args.size > 0) {
                try {
                    message = java.lang.String.format(Locale.US, message, *args)
                } catch (e1: IllegalFormatException) {
                    Log.e("PlayCore", "Unable to format " + message, e1)
                    message = message + " [" + TextUtils.join(", ", args) + "]"
                }
            }

            return tag + " : " + message
        }

        @JvmStatic
        fun formatMessage(tag: String?, s1: String?, vararg args: Any?): String {
            var message = s1

            if (args.size > 0) {
                try {
                    message = java.lang.String.format(Locale.US, message, *args)
                } catch (e1: IllegalFormatException) {
                    Log.e("PlayCore", "Unable to format " + message, e1)
                    message = message + " [" + TextUtils.join(", ", args) + "]"
                }
            }

            return tag + " : " + message
        }
    }
}
