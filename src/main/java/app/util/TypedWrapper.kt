/*
 * Holds one delegate object per instance and picks its role through an integer kind, so a single
 * class serves as a keyset handle and key factory, a multi-value map, list-diff callbacks, a lock,
 * an insets listener, a future resolver, a request signer and a reflection visitor. Each
 * constructor fixes kind and stores the matching delegate. Most methods then cast delegate to the
 * type they need without checking kind, so calling a method on an instance built for another role
 * fails at that cast. Keysets travel as kind 2: readKeysetHandle and snapshot produce them,
 * getPrimitive validates and wraps them, and toString reports them. Key creation goes through
 * generateKey and serializeProto, and request signing goes through sign with a SignerConfig
 * delegate.
 */
package app.util

import android.os.Build
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk
import androidx.camera.core.internal.compat.quirk.LargeJpegImageQuirk
import androidx.concurrent.futures.CallbackToFutureAdapter
import annotations.Annotations
import arch.ValueFunction
import attributes.RequestAction
import attributeutil.AttributeUtil
import body.ChannelContent
import body.EmptyBody
import body.HeaderValues
import body.HttpBody
import body.SourceContent
import capture.CaptureException
import checks.Preconditions
import chunked.ChunkedChannel
import chunkedio.ChunkedSource
import client.ClientException
import clock.ClockAttributes
import com.garreno.app.R
import com.garreno.app.ui.stories.camera.StoriesCameraFragment
import com.google.crypto.tink.shaded.protobuf.G_2
import com.google.crypto.tink.shaded.protobuf.a_2
import com.google.crypto.tink.shaded.protobuf.g_2
import com.google.crypto.tink.shaded.protobuf.h_2
import com.google.crypto.tink.shaded.protobuf.j_2
import com.google.crypto.tink.shaded.protobuf.o_2
import content.ContextCompat
import credentials.Credentials
import crypto.Aead
import deferred.SignatureDeferred
import deferred.SignatureDeferredImpl
import descriptorimpl.ClassDescriptorImpl
import descriptorimpl.ConstructorImpl
import descriptorimpl.ModuleImpl
import descriptorimpl.PackageFragmentImpl
import descriptorimpl.PropertyDescriptorImpl
import descriptorimpl.PropertyGetterImpl
import descriptorimpl.PropertySetterImpl
import descriptorimpl.ReceiverParameterImpl
import descriptorimpl.TypeAliasImpl
import descriptorimpl.TypeParameterImpl
import descriptorimpl.ValueParameterImpl
import descriptors.CallableKind
import descriptors.CopyBuilder
import descriptors.DeclarationDescriptor
import descriptors.DescriptorVisitor
import descriptors.FunctionDescriptor
import descriptors.Modality
import descriptors.Visibility
import devices.DeviceQuirks
import flags.Feature
import flags.FeatureAttributes
import flags.FeatureSet
import flags.HeaderRule
import functions.SimpleFunctionDescriptor
import futures.AsyncFunction
import futures.FutureChain
import futures.Futures
import futures.ListFuture
import httpsigning.HttpSigner
import httpsigning.SignerConfig
import httpsigning.SigningRequest
import input.InputHelper
import insets.OnApplyWindowInsetsListener
import insets.WindowInsetsCompat
import keymanagement.KeyManager
import keymanagers.KeyTypeManager
import keyproto.EncryptedKeyset
import keyproto.KeyData
import keyproto.KeyMaterialType
import keyproto.KeyStatusType
import keyproto.KeyTemplate
import keyproto.Keyset
import keyproto.KeysetBuilder
import keyproto.KeysetKey
import keyproto.OutputPrefixType
import keysets.CryptoFormat
import keysets.KeysetUtil
import keysets.PrefixKey
import keysets.PrimitiveEntry
import keysets.PrimitiveWrapper
import keysets.Registry
import keysets.StableIdLookupImpl
import listenable.ListenableFuture
import names.Name
import org.slf4j.helpers.l
import primitives.PrimitiveSet
import quirks.Quirks
import recycler.Adapter
import recycler.DiffCalculation
import recycler.ItemCallback
import recycler.ListDiffer
import recycler.StableIdLookup
import recycler.StableIdStorage
import reflect.DeclarationContainer
import reflect.FunctionImpl
import reflect.MutableProperty0
import reflect.MutableProperty1
import reflect.MutableProperty2
import reflect.Property0
import reflect.Property1
import reflect.Property2
import reflection.ReflectionError
import signing.CalculateFromPayload
import signing.HashSpecification
import signing.RequestSigner
import signing.SignatureType
import signing.SignedBodyHeader
import signing.SigningAlgorithm
import signing.SigningAttributes
import signing.SigningConfig
import signing.SigningConfigBuilder
import signing.SigningResult
import signing.StreamingPayload
import signing.StreamingPayloadWithTrailers
import signing.StreamingUnsignedPayloadWithTrailers
import snackbar.Snackbar
import storage.SimpleLock
import text.TextHelper
import time.Instants
import time.Timestamp
import types.KotlinType
import urls.QueryKey
import java.io.CharConversionException
import java.io.FileNotFoundException
import java.io.IOException
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.security.SecureRandom
import java.util.ArrayList
import java.util.Collections
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.Lock
import kotlin.time.Duration

/**
 * Holds a single [delegate] whose role is chosen by [kind]; each member only
 * applies to the kinds that store a matching delegate.
 */
class TypedWrapper : OnApplyWindowInsetsListener, SimpleLock, StableIdStorage, KeyManager, CopyBuilder,
    CallbackToFutureAdapter.Resolver<Any?>, AsyncFunction, HttpSigner, DescriptorVisitor {
    companion object {
        const val ZERO: Int = 0

        /** Returns a random positive key id that is never 0. */
        @JvmStatic
        fun generateNonZeroId(): Int {
            // A new SecureRandom is made on each call, and four random bytes are put together
            // big-endian into one Int.
            val random = SecureRandom()
            val bytes = ByteArray(4)
            var id: Int
            do {
                random.nextBytes(bytes)
                // Masking the first byte with 0x7f clears the sign bit, so id falls in
                // 0..2147483647. For example, bytes FF 00 01 02 give 0x7F000102 = 2130706690. The
                // loop repeats only on 0, so the result is at least 1.
                id = (bytes[0].toInt() and 0x7f shl 24) or
                        ((bytes[1].toInt() and 0xff) shl 16) or
                        ((bytes[2].toInt() and 0xff) shl 8) or
                        (bytes[3].toInt() and 0xff)
            } while (id == 0)
            return id
        }

        /**
         * Reads an encrypted keyset, decrypts it with aead and returns it as a kind 2 handle. An
         * empty ciphertext and a decrypted keyset with no keys are both rejected with the same
         * "empty keyset" message.
         */
        @JvmStatic
        @Throws(G_2::class, CharConversionException::class, FileNotFoundException::class, GeneralSecurityException::class)
        fun readKeysetHandle(reader: InputHelper, aead: Aead): TypedWrapper {
            val encryptedKeyset = EncryptedKeyset.parseFrom(reader.readEncrypted(), o_2.a())
            if (encryptedKeyset.getEncryptedKeyset().size() == 0) {
                throw GeneralSecurityException("empty keyset")
            }
            val keyset: Keyset
            try {
                // Decryption passes an empty byte array as associated data, so the ciphertext must
                // have been made with empty associated data as well.
                keyset = Keyset.parseFrom(aead.decrypt(encryptedKeyset.getEncryptedKeyset().i(), ByteArray(0)), o_2.a())
                if (keyset.getKeyCount() <= 0) {
                    throw GeneralSecurityException("empty keyset")
                }
            } catch (e: G_2) {
                // A G_2 raised inside this block is reported as corrupted key material instead of
                // being passed on.
                throw GeneralSecurityException("invalid keyset, corrupted key material")
            }
            // Kind 2 marks the delegate as a Keyset, which getPrimitive and toString rely on.
            return TypedWrapper(keyset, 2)
        }
    }
    /**
     * Chooses which role the instance plays. It is set once by a constructor and stays fixed for
     * the instance's life.
     */
    @JvmField
    val kind: Int
    /**
     * The object that methods cast to their expected type. Its runtime type must match kind,
     * because only toString, attachCompleter and createStableIdLookup look at kind before casting.
     */
    @JvmField
    var delegate: Any?

    constructor(delegate: Any?, kind: Int) {
        // The caller must pair kind with a delegate of the right type, for example kind 2 with a
        // Keyset or kind 16 with a FutureChain.
        this.kind = kind
        this.delegate = delegate
    }

    /**
     * Kind 1 wraps a KeyTypeManager, which serializeProto reads.
     */
    constructor(manager: KeyTypeManager, primitiveClass: Class<*>) {
        this.kind = 1
        // Rejects a manager that has no factory for primitiveClass. Void is accepted even when it
        // has no factory.
        if (!(manager.primitiveFactories as Map<*, *>).keys.contains(primitiveClass) && Void::class.java != primitiveClass) {
            throw IllegalArgumentException("Given internalKeyMananger " + manager.toString() +
                    " does not support primitive class " + primitiveClass.name)
        }
        this.delegate = manager
    }

    /**
     * Builds the delegate from kind alone: 9, 22 and any unlisted kind get a StableIdLookupImpl,
     * 26 gets a device quirk lookup, 29 gets an empty MutableScatterMap for appendValue,
     * removeValue and removeScope, and 19 gets nothing.
     */
    constructor(i: Int) {
        this.kind = i
        when (this.kind) {
            19 -> this.delegate = null
            9 -> this.delegate = StableIdLookupImpl(2)
            // On API 28 (Build.VERSION_CODES.P) and above, StableIdLookupImpl gets a different
            // argument than on older releases.
            22 -> this.delegate = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                StableIdLookupImpl(13)
            } else {
                StableIdLookupImpl(14)
            }
            // This is null when the device has no LargeJpegImageQuirk, and findJpegEndOffset then
            // returns the full array length.
            26 -> this.delegate = DeviceQuirks.QUIRKS.get(LargeJpegImageQuirk::class.java) as LargeJpegImageQuirk?
            29 -> this.delegate = MutableScatterMap()
            else -> this.delegate = StableIdLookupImpl(1)
        }
    }

    /**
     * Kind 4: lock and unlock forward to this Lock.
     */
    constructor(lock: Lock) {
      this.kind = 4
      this.delegate = lock
    }

    /**
     * Kinds 23 and 24 keep a helper built around the given view, not the view itself.
     */
    constructor(text: EditText) {
        this.kind = 23
        this.delegate = InputHelper(text)
    }

    constructor(view: TextView) {
        this.kind = 24
        this.delegate = TextHelper(view)
    }

    /**
     * Kind 25: visitProperty and visitFunction build reflection objects against this container.
     */
    constructor(container: DeclarationContainer) {
        this.kind = 25
        this.delegate = container
    }

    constructor(quirks: Quirks) {
        this.kind = 27
        // Kind 27 stores the quirk, or null when quirks has none of that class.
        this.delegate = quirks.get(IncorrectJpegMetadataQuirk::class.java) as IncorrectJpegMetadataQuirk?
    }

    /** Adds [value] under [key], turning a single stored value into a set when a second one arrives. */
    fun appendValue(key: Any?, value: Any?) {
        // Each key holds either one value or a MutableScatterSet. For example, "a" is stored as
        // is; appending "b" turns the entry into a set {a, b}; appending "c" adds to that set;
        // appending the same "a" instance to a single-value entry leaves it unchanged.
        var value2 = value
        val map = this.delegate as MutableScatterMap
        val index = map.findInsertIndex(key)
        // findInsertIndex returns a negative number for an absent key, and its bitwise complement
        // is the free slot, so -6 means slot 5.
        val isNew = index < 0
        val existing: Any? = if (isNew) null else map.values[index]
        if (existing != null) {
            value2 = if (existing is MutableScatterSet) {
                existing.add(value2)
                existing
            } else if (existing !== value2) {
                val set = MutableScatterSet()
                set.add(existing)
                set.add(value2)
                set
            } else {
                existing
            }
        }
        // For an existing key the value slot is overwritten in place. For a new key both the key
        // and the value are written straight into the map's arrays at the freed slot.
        if (isNew) {
            val slot = index.inv()
            map.keys[slot] = key
            map.values[slot] = value2
        } else {
            map.values[index] = value2
        }
    }

    /**
     * Compares the item contents at the two positions of the held DiffCalculation through the
     * differ's ItemCallback.areContentsTheSame. Two nulls count as equal, while exactly one null
     * throws AssertionError.
     */
    fun keysEqual(
        oldPosition: Int, newPosition: Int,
    ): Boolean {
        val calculation = delegate as DiffCalculation
        val oldItem: Any? = calculation.oldList[oldPosition]
        val newItem: Any? = calculation.newList[newPosition]
        return if ((oldItem != null) && (newItem != null))
        {
            ((calculation.differ as ListDiffer).config.diffCallback as ItemCallback).areContentsTheSame(oldItem, newItem)
        }
        else
        {
            if ((oldItem != null) || (newItem != null))
            {
                throw AssertionError()
            }
            true
        }
    }

    /**
     * Handles nulls like keysEqual but asks areItemsTheSame. A single null returns false here
     * instead of throwing.
     */
    fun keysEquivalent(oldPosition: Int, newPosition: Int): Boolean {
        val calculation = delegate as DiffCalculation
        val oldItem: Any? = calculation.oldList[oldPosition]
        val newItem: Any? = calculation.newList[newPosition]
        return if ((oldItem != null) && (newItem != null))
        {
            ((calculation.differ as ListDiffer).config.diffCallback as ItemCallback).areItemsTheSame(oldItem, newItem)
        }
        else
        {
            (oldItem == null) && (newItem == null)
        }
    }

    /**
     * Only asserts that both positions hold non-null items, throwing AssertionError otherwise. It
     * returns no result.
     */
    fun checkKeysPresent(oldPosition: Int, newPosition: Int) {
        val calculation = delegate as DiffCalculation
        val oldItem: Any? = calculation.oldList[oldPosition]
        val newItem: Any? = calculation.newList[newPosition]
        if ((oldItem == null) || (newItem == null)) {
            throw AssertionError()
        }
        @Suppress("UNUSED_VARIABLE")
        val diffCallback = (calculation.differ as ListDiffer).config.diffCallback
    }

    /**
     * Uses the same monitor as containsKeyId and generateKey, so it cannot run while a key is
     * being generated. It rejects a keyset with zero keys and returns the rest as a kind 2 handle.
     */
    @Synchronized
    fun snapshot(): TypedWrapper {
        val keyset = (delegate as KeysetBuilder).a() as Keyset
        if (keyset.getKeyCount() <= 0) {
            throw GeneralSecurityException("empty keyset")
        }
        return TypedWrapper(keyset, 2)
    }

    /** Validates the held keyset and wraps all its enabled keys into a primitive of the requested class. */
    @Suppress("UNCHECKED_CAST")
    fun <P> getPrimitive(primitiveClass: Class<P>): P {
        // The wrapper registered for primitiveClass names the input class that each key's
        // primitive must be created as. A missing wrapper is an error.
        val wrapper = Registry.primitiveWrapperMap.get(primitiveClass) as PrimitiveWrapper?
        val inputClass: Class<*>? = wrapper?.getInputPrimitiveClass()
        if (inputClass == null) {
            throw GeneralSecurityException("No wrapper found for " + primitiveClass.name)
        }
        val keyset = delegate as Keyset
        val primaryKeyId = keyset.getPrimaryKeyId()
        var allPublic = true
        var enabledCount = 0
        var hasPrimary = false
        // The first pass checks only ENABLED keys. Keys with any other status are skipped here and
        // never become primitives.
        for (key in keyset.getKeyList() as List<KeysetKey>) {
            if (key.getStatus() != KeyStatusType.ENABLED) {
                continue
            }
            if (!key.hasKeyData()) {
                throw GeneralSecurityException(String.format("key %d has no key data", key.getKeyId()))
            }
            if (key.getOutputPrefixType() == OutputPrefixType.UNKNOWN_PREFIX) {
                throw GeneralSecurityException(String.format("key %d has unknown prefix", key.getKeyId()))
            }
            if (key.getStatus() == KeyStatusType.UNKNOWN_STATUS) {
                throw GeneralSecurityException(String.format("key %d has unknown status", key.getKeyId()))
            }
            // The primary id may match at most one enabled key; a second match throws.
            if (key.getKeyId() == primaryKeyId) {
                if (hasPrimary) {
                    throw GeneralSecurityException("keyset contains multiple primary keys")
                }
                hasPrimary = true
            }
            // allPublic stays true only if every enabled key is ASYMMETRIC_PUBLIC, and only such
            // keysets may lack a primary.
            if (key.getKeyData().getKeyMaterialType() != KeyMaterialType.ASYMMETRIC_PUBLIC) {
                allPublic = false
            }
            enabledCount++
        }
        if (enabledCount == 0) {
            throw GeneralSecurityException("keyset must contain at least one ENABLED key")
        }
        // For example, two enabled public keys whose ids differ from the primary id pass. One
        // enabled non-public key whose id differs from the primary id throws.
        if (!hasPrimary && !allPublic) {
            throw GeneralSecurityException("keyset doesn't contain a valid primary key")
        }
        val primitiveSet = PrimitiveSet(inputClass)
        // The second pass creates a primitive for each enabled key through Registry and files it
        // in primitiveSet under its output prefix.
        for (key in keyset.getKeyList() as List<KeysetKey>) {
            val status = key.getStatus()
            val enabled = KeyStatusType.ENABLED
            if (status == enabled) {
                val primitive = Registry.getPrimitive(key.getKeyData().getTypeUrl(), key.getKeyData().getValue(), inputClass)
                if (key.getStatus() != enabled) {
                    throw GeneralSecurityException("only ENABLED key is allowed")
                }
                // LEGACY and CRUNCHY keys get byte 0 followed by the big-endian key id, and TINK
                // keys get byte 1 followed by the id. For example, a TINK key with id 258 yields
                // 01 00 00 01 02. RAW keys all share CryptoFormat.RAW_PREFIX.
                val identifier: ByteArray = when (key.getOutputPrefixType()) {
                    OutputPrefixType.LEGACY, OutputPrefixType.CRUNCHY ->
                        ByteBuffer.allocate(5).put(0.toByte()).putInt(key.getKeyId()).array()
                    OutputPrefixType.TINK ->
                        ByteBuffer.allocate(5).put(1.toByte()).putInt(key.getKeyId()).array()
                    OutputPrefixType.RAW -> CryptoFormat.RAW_PREFIX
                    else -> throw GeneralSecurityException("unknown output prefix type")
                }
                val entry = PrimitiveEntry(primitive, identifier, key.getStatus(), key.getOutputPrefixType())
                val list = ArrayList<Any?>()
                list.add(entry)
                val prefix = PrefixKey(entry.getIdentifier())
                val entries = primitiveSet.entries as ConcurrentHashMap<Any, Any>
                // put replaces any list already stored for this prefix. When one existed, the old
                // entries plus the new one are stored instead, so keys with equal prefixes all
                // stay reachable in key-list order.
                val previous = entries.put(prefix, Collections.unmodifiableList(list)) as List<*>?
                if (previous != null) {
                    val merged = ArrayList<Any?>()
                    merged.addAll(previous)
                    merged.add(entry)
                    entries.put(prefix, Collections.unmodifiableList(merged))
                }
                // The primary key's entry becomes primitiveSet.primary. It must be enabled and
                // already filed under its prefix, and the steps above ensure both.
                if (key.getKeyId() == keyset.getPrimaryKeyId()) {
                    if (entry.status != enabled) {
                        throw IllegalArgumentException("the primary entry has to be ENABLED")
                    }
                    if (primitiveSet.getEntries(entry.getIdentifier()).isEmpty()) {
                        throw IllegalArgumentException("the primary entry cannot be set to an entry which is not held by this primitive set")
                    }
                    primitiveSet.primary = entry
                }
            }
        }
        // The wrapper is looked up again and must take exactly the set's primitive class before it
        // wraps the whole set into one P.
        val setWrapper = Registry.primitiveWrapperMap.get(primitiveClass) as PrimitiveWrapper?
        val setClass = primitiveSet.primitiveClass as Class<*>
        if (setWrapper == null) {
            throw GeneralSecurityException("No wrapper found for " + setClass.name)
        }
        if (setWrapper.getInputPrimitiveClass() != setClass) {
            throw GeneralSecurityException("Wrong input primitive class, expected " + setWrapper.getInputPrimitiveClass() + ", got " + setClass)
        }
        return setWrapper.wrap(primitiveSet) as P
    }

    /** Returns where the JPEG data ends (after the EOI marker), or the full length when it cannot be found. */
    fun findJpegEndOffset(bytes: ByteArray): Int {
        // Trimming runs only when the quirk is present and one of three things holds: the device
        // brand and model match, the e() check of LargeJpegImageQuirk passes, or the array is over
        // 10,000,000 bytes. Otherwise the full size is returned.
        if ((delegate as LargeJpegImageQuirk?) != null && ("Samsung".equals(
                Build.BRAND,
                ignoreCase = true
            ) && Build.MODEL.uppercase(
                Locale.US
            ) in LargeJpegImageQuirk.a || LargeJpegImageQuirk.e() || bytes.size > 10 * 1e6)
        ) {
            val streamLength: Int = bytes.size
            var segmentMarkerIndex = -1
            // Scanning starts at offset 2, just after the two-byte start-of-image marker. It walks
            // marker segments while each starts with 0xFF and at least four bytes remain.
            var scanDataOffset = 2
            while (scanDataOffset + 4 <= streamLength && bytes[scanDataOffset] == 0xFF.toByte()) {
                // The two bytes after a marker give a big-endian length that counts themselves, so
                // the next marker is at offset + length + 2. For example, FF E0 00 10 at offset 2
                // moves the scan to 20.
                val segmentLength =
                    (bytes[scanDataOffset + 2].toInt() and 0xFF).shl(8) or (bytes[scanDataOffset + 3].toInt() and 0xFF)
                // After the start-of-scan marker (FF DA) the data has no length field. Bytes are
                // searched one at a time for the end-of-image marker FF D9, and the offset just
                // past it is returned.
                if (bytes[scanDataOffset] == 0xFF.toByte() && bytes[scanDataOffset + 1] == 0xDA.toByte()) {
                    var eoiIndex = scanDataOffset + 2
                    while (eoiIndex + 2 <= streamLength) {
                        if (bytes[eoiIndex] == 0xFF.toByte() && bytes[eoiIndex + 1] == 0xD9.toByte()) {
                            segmentMarkerIndex = eoiIndex + 2
                            break
                        }
                        eoiIndex += 1
                    }
                    // Only the first start-of-scan segment is searched. If no FF D9 follows it, or
                    // no start-of-scan is found, the full length is returned.
                    break
                }
                scanDataOffset += segmentLength + 2
            }
            return if (segmentMarkerIndex != -1) segmentMarkerIndex else streamLength
        }
        return bytes.size
    }

    @Synchronized
    fun containsKeyId(keyId: Int): Boolean {
        // Linear scan over the current key list. It returns true on the first key whose id equals
        // keyId.
        val list = Collections.unmodifiableList(((this.delegate as KeysetBuilder).b as Keyset).getKeyList())
        val iterator: Iterator<*> = list.iterator()
        while (iterator.hasNext()) {
            if ((iterator.next() as KeysetKey).getKeyId() == keyId) {
                return true
            }
        }
        return false
    }

    /** Creates a new enabled key from [template] with an id not yet used in the held keyset. */
    @Throws(GeneralSecurityException::class)
    fun generateKey(template: KeyTemplate): KeysetKey {
        synchronized(this) {
            // Key material comes from Registry for the key type that the template names.
            val keyData = Registry.newKeyData(template)
            val keyId = synchronized(this) {
                // Redraws until the id is unused in the held keyset. The lock stops concurrent
                // generateKey calls from checking ids at the same time, but the new key is only
                // returned here, not added to the keyset.
                var id = generateNonZeroId()
                while (containsKeyId(id)) {
                    id = generateNonZeroId()
                }
                id
            }
            val prefixType = template.getOutputPrefixType()
            // A template with UNKNOWN_PREFIX falls back to TINK, so getPrimitive later gives the
            // key a five-byte prefix that starts with byte 1.
            val outputPrefixType = if (prefixType == OutputPrefixType.UNKNOWN_PREFIX) OutputPrefixType.TINK else prefixType
            val builder = KeysetKey.newBuilder()
            builder.c()
            KeysetKey.setKeyData(builder.b as KeysetKey, keyData)
            builder.c()
            KeysetKey.setKeyId(builder.b as KeysetKey, keyId)
            // The returned key is always ENABLED.
            val enabled = KeyStatusType.ENABLED
            builder.c()
            KeysetKey.setStatus(builder.b as KeysetKey, enabled)
            builder.c()
            KeysetKey.setOutputPrefixType(builder.b as KeysetKey, outputPrefixType)
            return builder.a() as KeysetKey
        }
    }

    /** Creates a key from the serialized key format and packs it as key data. */
    @Throws(GeneralSecurityException::class)
    fun serializeProto(serializedFormat: h_2): KeyData {
        // Kind 1 only. The manager's factory parses the format, validates it and turns it into a
        // key. The result becomes KeyData with the manager's type URL and key material type.
        val manager = delegate as KeyTypeManager
        try {
            val factory = manager.keyFactory()
            val format = factory.parseKeyFormat(serializedFormat)
            factory.validateKeyFormat(format)
            val key = factory.createKey(format) as a_2
            val builder = KeyData.newBuilder()
            val typeUrl = manager.getKeyType()
            builder.c()
            KeyData.setTypeUrl(builder.b as KeyData, typeUrl)
            val value: g_2
            try {
                val size = key.a()
                val bytes = ByteArray(size)
                val output = j_2(bytes, size)
                key.d(output)
                if (output.c - output.d != 0) {
                    throw IllegalStateException("Did not write as much data as expected.")
                }
                value = g_2(bytes)
            } catch (e: IOException) {
                throw RuntimeException(key.b("ByteString"), e)
            }
            builder.c()
            KeyData.setValue(builder.b as KeyData, value)
            val materialType = manager.keyMaterialType()
            builder.c()
            KeyData.setKeyMaterialType(builder.b as KeyData, materialType)
            return builder.a() as KeyData
        } catch (e: G_2) {
            throw GeneralSecurityException("Unexpected proto", e)
        }
    }

    fun showSnackbar(error: CaptureException) {
        // Does nothing when the fragment has no binding. The message shown is a fixed string
        // resource and does not use error.
        val fragment = delegate as StoriesCameraFragment
        val binding = fragment.binding
        if (binding != null) {
            val view = binding.previewView
            val message = fragment.getString(R.string.error_json_parsing)
            val snackbar = Snackbar.make(view, message, 0)
            val backgroundColor = ContextCompat.getColor(view.context, R.color.black_tran)
            snackbar.view.setBackgroundColor(backgroundColor)
            val actionColor = ContextCompat.getColor(view.context, R.color.sunset_accent)
            snackbar.setActionTextColor(actionColor)
            snackbar.show()
        }
    }

    /**
     * Forwards range insert and remove notifications to the held Adapter.
     */
    fun notifyItemsInserted(positionStart: Int, itemCount: Int) {
        (this.delegate as Adapter).notifyItemRangeInserted(
            positionStart,
            itemCount
        )
    }

    fun notifyItemsRemoved(positionStart: Int, itemCount: Int) {
        (this.delegate as Adapter).notifyItemRangeRemoved(
            positionStart,
            itemCount
        )
    }

    /**
     * Returns true only when value was actually removed. In a set entry the key is dropped once
     * the set becomes empty. A single-value entry is removed when it equals value, which uses ==,
     * so equality rather than the identity check in appendValue.
     */
    fun removeValue(key: Any?, value: Any?): Boolean {
        val map = this.delegate as MutableScatterMap
        val existing = map.get(key)
        if (existing == null) return false
        return if (existing is MutableScatterSet) {
            val removed = existing.remove(value)
            if (removed && existing.isEmpty()) {
                map.remove(key)
            }
            removed
        } else if (existing == value) {
            map.remove(key)
            true
        } else {
            false
        }
    }

    /** Removes [scope] from every stored value, dropping entries that end up empty. */
    fun removeScope(scope: Any?) {
        // Walks the map's metadata longs, each covering 8 slots. lastIndex, metadata.size - 2, is
        // the index of the last group that is read.
        val map = this.delegate as MutableScatterMap
        val metadata = map.metadata
        val lastIndex = metadata.size - 2
        if (lastIndex >= 0) {
            var group = 0
            while (true) {
                var slots = metadata[group]
                // A group whose slots are all empty or deleted is skipped.
                if ((slots.inv() shl 7 and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                    // Groups before the last scan 8 slots, and the last group (group == lastIndex)
                    // yields 7. For example, a metadata size of 3 gives lastIndex 1, so group 0
                    // scans 8 slots, group 1 scans 7, and then the loop returns.
                    val slotCount = 8 - ((group - lastIndex).inv() ushr 31)
                    for (slot in 0 until slotCount) {
                        // A slot byte with its high bit clear marks a filled slot whose value is
                        // checked. slots then shifts right by 8 to bring the next slot's byte
                        // down.
                        if ((slots and 0xffL) < 128L) {
                            val index = (group shl 3) + slot
                            val value = map.values[index]
                            // A set entry loses scope and is removed once it is empty. A
                            // single-value entry is removed only if it is the same instance as
                            // scope.
                            val emptied = if (value is MutableScatterSet) {
                                value.remove(scope)
                                value.isEmpty()
                            } else {
                                value === scope
                            }
                            if (emptied) {
                                map.removeValueAt(index)
                            }
                        }
                        slots = slots shr 8
                    }
                    if (slotCount != 8) {
                        return
                    }
                }
                if (group == lastIndex) {
                    return
                }
                group++
            }
        }
    }

    /**
     * Kind 4 only: the delegate must be a Lock.
     */
    override fun lock() {
        (this.delegate as Lock).lock()
    }

    override fun unlock() {
        (this.delegate as Lock).unlock()
    }

    /**
     * Kind 2 prints KeysetUtil.getKeysetInfo for the held keyset. Other kinds use the default
     * Any.toString.
     */
    override fun toString(): String {
        var result: String
        when (this.kind) {
            2 -> {
                result = KeysetUtil.getKeysetInfo(this.delegate as Keyset).toString()
            }

            else ->result  = super.toString()
        }
        return result
    }

    /**
     * The delegate is a SheetDialog. The previous EdgeToEdgeCallback is removed from behavior.W
     * before a new one is made from the bottom sheet and these insets, so repeated passes leave
     * one callback registered rather than one per pass. Insets are returned unchanged.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val dialog = this.delegate as SheetDialog
        val previous = dialog.edgeToEdgeCallback
        if (previous != null) {
            dialog.behavior.W.remove(previous)
        }
        val created = EdgeToEdgeCallback(dialog.bottomSheet, insets)
        dialog.edgeToEdgeCallback = created
        created.setWindow(dialog.window)
        val behavior = dialog.behavior
        val current = dialog.edgeToEdgeCallback
        val callbacks = behavior.W
        if (!callbacks.contains(current)) {
            callbacks.add(current)
        }
        return insets
    }

    /**
     * Each CopyBuilder setter ignores its argument and returns this, so build yields the held
     * SimpleFunctionDescriptor unchanged whatever was requested.
     */
    override fun keepSignature(): CopyBuilder {
        return this
    }

    override fun keepSource(): CopyBuilder {
        return this
    }

    override fun setVisibility(visibility: Visibility): CopyBuilder {
        return this
    }

    override fun setOwner(owner: DeclarationDescriptor): CopyBuilder {
        return this
    }

    override fun dropOriginal(): CopyBuilder {
        return this
    }

    override fun setKind(kind: CallableKind): CopyBuilder {
        return this
    }

    override fun setName(name: Name): CopyBuilder {
        return this
    }

    override fun setValueParameters(parameters: List<*>): CopyBuilder {
        return this
    }

    override fun hideForClash(): CopyBuilder {
        return this
    }

    override fun setReceiverParameter(receiverParameter: ReceiverParameterImpl): CopyBuilder {
        return this
    }

    override fun setReturnType(type: KotlinType): CopyBuilder {
        return this
    }

    override fun hideForResolution(): CopyBuilder {
        return this
    }

    override fun substituteTypesOnly(): CopyBuilder {
        return this
    }

    override fun copyOverrides(): CopyBuilder {
        return this
    }

    override fun setAdditionalAnnotations(additionalAnnotations: Annotations): CopyBuilder {
        return this
    }

    override fun setModality(modality: Modality): CopyBuilder {
        return this
    }

    /**
     * Needs a SimpleFunctionDescriptor delegate; any other type fails at the cast.
     */
    override fun build(): FunctionDescriptor {
        return delegate as SimpleFunctionDescriptor
    }

    /**
     * Runs the ValueFunction on the calling thread and passes its result to
     * Futures.immediateFuture. An exception from apply is thrown from this call rather than
     * carried in the future.
     */
    override fun apply(input: Any?): ListenableFuture {
        return Futures.immediateFuture((delegate as ValueFunction).apply(input))
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        // Kind 16 stores the completer in a FutureChain, and any other kind stores it in a
        // ListFuture. checkState fails if a completer is already set, so each can be resolved only
        // once. The returned string serves as the adapter's debug tag.
        when (kind) {
            16 -> {
                val chain = delegate as FutureChain
                Preconditions.checkState(chain.completer == null, "The result can only set once!")
                chain.completer = completer
                return "FutureChain[" + chain + "]"
            }
            else -> {
                val future = delegate as ListFuture
                Preconditions.checkState(future.completer == null, "The result can only set once!")
                future.completer = completer
                return "ListFuture[" + this + "]"
            }
        }
    }

    /**
     * Returns the StableIdLookupImpl that the Int constructor set up.
     */
    override fun createStableIdLookup(): StableIdLookup {
        when (kind) {
            8 -> return delegate as StableIdLookupImpl
            else -> return delegate as StableIdLookupImpl
        }
    }

    /** Builds the signing configuration for the request, signs it and switches the body to aws-chunked when needed. */
    override suspend fun sign(signingRequest: SigningRequest) {
        // Only Credentials identities are accepted. Anything else throws IllegalArgumentException
        // before any header is touched.
        val identity = signingRequest.identity
        if (identity !is Credentials) {
            throw IllegalArgumentException("invalid Identity type " + identity::class + "; expected " + Credentials::class)
        }
        val request = signingRequest.httpRequest
        val body = request.body
        val attributes = signingRequest.signingAttributes
        // Request attributes take priority over the SignerConfig delegate. Service, signed body
        // header and the URI flags fall back to config only when absent, omitSessionToken defaults
        // to false, and the hash specification is computed below.
        var hashSpecification = attributes.getOrNull(SigningAttributes.HASH_SPECIFICATION) as HashSpecification?
        var signedBodyHeader = attributes.getOrNull(SigningAttributes.SIGNED_BODY_HEADER) as SignedBodyHeader?
        var region = AttributeUtil.require(attributes, SigningAttributes.REGION) as String
        val regionSet = attributes.getOrNull(SigningAttributes.REGION_SET) as Set<*>?
        val configuredRegionSet = attributes.getOrNull(SigningAttributes.CONFIGURED_REGION_SET) as Set<*>?
        val useDoubleUriEncode = attributes.getOrNull(SigningAttributes.USE_DOUBLE_URI_ENCODE) as Boolean?
        val normalizeUriPath = attributes.getOrNull(SigningAttributes.NORMALIZE_URI_PATH) as Boolean?
        var service = attributes.getOrNull(SigningAttributes.SIGNING_SERVICE) as String?
        val omitSessionToken = attributes.getOrNull(SigningAttributes.OMIT_SESSION_TOKEN) as Boolean?
        val enableAwsChunked = (attributes.getOrNull(SigningAttributes.ENABLE_AWS_CHUNKED) as Boolean?) ?: false
        val builder = SigningConfigBuilder()
        val config = delegate as SignerConfig
        // If the service is missing from both the attributes and config, IllegalStateException is
        // thrown.
        if (service == null) {
            service = config.service as String?
            if (service == null) {
                throw IllegalStateException("Required value was null.")
            }
        }
        builder.service = service
        builder.credentials = identity
        val algorithm = config.algorithm as SigningAlgorithm
        builder.algorithm = algorithm
        // For SIGV4_ASYMMETRIC the region becomes a comma-joined set, using the configured set
        // first and then the region set. For example, a set holding us-east-1 and eu-west-1 gives
        // "us-east-1,eu-west-1" in iteration order. Other algorithms keep the REGION attribute.
        if (algorithm == SigningAlgorithm.SIGV4_ASYMMETRIC && configuredRegionSet != null && !configuredRegionSet.isEmpty()) {
            region = configuredRegionSet.joinToString(",")
        } else if (builder.algorithm == SigningAlgorithm.SIGV4_ASYMMETRIC) {
            if (regionSet != null && !regionSet.isEmpty()) {
                region = regionSet.joinToString(",")
            }
        }
        builder.region = region
        var signingDate = attributes.getOrNull(SigningAttributes.SIGNING_DATE) as Timestamp?
        if (signingDate == null) {
            val now = Instants.now()
            val clockSkew = attributes.getOrNull(ClockAttributes.CLOCK_SKEW) as Duration?
            signingDate = now.plus(clockSkew ?: Duration.ZERO)
        }
        builder.signingDate = signingDate
        val signatureType = config.signatureType as SignatureType
        builder.signatureType = signatureType
        builder.omitSessionToken = omitSessionToken ?: false
        builder.normalizeUriPath = normalizeUriPath ?: config.normalizeUriPath
        builder.useDoubleUriEncode = useDoubleUriEncode ?: config.useDoubleUriEncode
        builder.expiresAfter = null
        val headerRule = config.headerRule as HeaderRule
        builder.headerRule = headerRule
        if (signedBodyHeader == null) {
            signedBodyHeader = config.signedBodyHeader as SignedBodyHeader
        }
        builder.signedBodyHeader = signedBodyHeader
        val featureSet = attributes.getOrNull(FeatureAttributes.FEATURES) as FeatureSet?
        builder.featureEnabled = featureSet != null && featureSet.isEnabled(Feature.SIGNING_FEATURE)
        val headers = request.headers
        // Replayable bodies up to 1 MiB are hashed in full; larger ones are streamed when chunking is enabled.
        if (hashSpecification == null) {
            // An empty body, or a replayable 500,000-byte body, gets CalculateFromPayload. A
            // one-shot or 2,000,000-byte body with chunking enabled gets StreamingPayload, or
            // StreamingPayloadWithTrailers when an x-amz-trailer header exists. The same body
            // without chunking, or a body of unknown length, gets CalculateFromPayload.
            if (body is EmptyBody) {
                hashSpecification = CalculateFromPayload
            } else if ((body is SourceContent || body is ChannelContent) && body.contentLength != null) {
                if (!body.isOneShot && body.contentLength!! <= 1048576L) {
                    hashSpecification = CalculateFromPayload
                } else if (enableAwsChunked) {
                    hashSpecification = if (headers.contains("x-amz-trailer")) StreamingPayloadWithTrailers else StreamingPayload
                } else {
                    hashSpecification = CalculateFromPayload
                }
            } else {
                hashSpecification = CalculateFromPayload
            }
        }
        builder.hashSpecification = hashSpecification
        val signingConfig = SigningConfig(builder)
        val specification = signingConfig.hashSpecification
        // The streaming check reads the built config, so a HASH_SPECIFICATION attribute of
        // StreamingUnsignedPayloadWithTrailers also takes this path. These header changes come
        // before request.build() below, so the signer sees them.
        if (specification is StreamingPayload || specification is StreamingPayloadWithTrailers ||
            specification is StreamingUnsignedPayloadWithTrailers
        ) {
            headers.addValue("aws-chunked", "Content-Encoding")
            headers.set("Transfer-Encoding", "chunked")
            // X-Amz-Decoded-Content-Length takes the Content-Length header, or else
            // body.contentLength, and with neither a ClientException is thrown. Content-Length is
            // then removed because the body goes out chunked.
            var decodedLength = headers.get("Content-Length") as String?
            if (decodedLength == null) {
                val lengthText = request.body.contentLength?.toString()
                if (lengthText == null) {
                    throw ClientException("Expected \"Content-Length\" header or `body.contentLength` to be set for aws-chunked")
                }
                decodedLength = lengthText
            }
            headers.set("X-Amz-Decoded-Content-Length", decodedLength)
            (headers.values as MutableMap<Any?, Any?>).remove("Content-Length")
        }
        // A null signer in config throws IllegalStateException.
        val signer = config.signer as RequestSigner?
        if (signer == null) {
            throw IllegalStateException("Required value was null.")
        }
        // The signer works on a built copy of the request. Its output headers are copied back onto
        // the mutable request through RequestAction. Only query parameters whose key the request
        // lacks are added, so existing parameters keep their values.
        val result = signer.sign(request.build(), signingConfig) as SigningResult
        val output = result.output as RealHttpRequest
        // When a SIGNATURE_CHANNEL is given, it is completed with the request signature.
        val signatureChannel = attributes.getOrNull(SigningAttributes.SIGNATURE_CHANNEL) as SignatureDeferred?
        val signature = result.signature
        if (signatureChannel != null) {
            (signatureChannel as SignatureDeferredImpl).complete(signature)
        }
        output.getHeaders().forEach(RequestAction(request, 2))
        for (entry in (output.url.parameters.values as Map<*, *>).entries) {
            val key = entry.key as QueryKey
            val value = entry.value as List<*>
            if (!request.url.parameters.containsKey(key)) {
                request.url.parameters.addAll(key, value as Collection<*>)
            }
        }
        // For streaming specifications the body is replaced by one built around ChunkedChannel or
        // ChunkedSource. These receive the signer, the config, the request signature and the
        // trailing headers as copied at this point. Any other body type throws ClientException.
        val appliedSpecification = signingConfig.hashSpecification
        if (appliedSpecification is StreamingPayload || appliedSpecification is StreamingPayloadWithTrailers ||
            appliedSpecification is StreamingUnsignedPayloadWithTrailers
        ) {
            val chunkSigner = (this.delegate as SignerConfig).signer as RequestSigner?
            if (chunkSigner == null) {
                throw IllegalStateException("Required value was null.")
            }
            val trailingHeaders = HeaderValues(request.trailingHeaders.values as Map<*, *>)
            val currentBody = request.body
            val newBody: HttpBody
            if (currentBody is ChannelContent) {
                val channel = l.O(currentBody)
                if (channel == null) {
                    throw IllegalStateException("Required value was null.")
                }
                newBody = l.L(ChunkedChannel(channel, chunkSigner, signingConfig, signature, trailingHeaders), -1L)
            } else {
                if (currentBody !is SourceContent) {
                    throw ClientException("HttpBody type is not supported")
                }
                val source = currentBody.readFrom()
                newBody = l.M(ChunkedSource(source, chunkSigner, signingConfig, signature, trailingHeaders), -1L)
            }
            request.body = newBody
        }
    }

    /**
     * Classes, package views, receivers, modules, package fragments, type parameters, value
     * parameters and type aliases all yield null.
     */
    override fun visitClass(descriptor: ClassDescriptorImpl, data: Any?): Any? {
        return null
    }

    override fun visitPackageView(descriptor: PackageViewDescriptor, data: Any?): Any? {
        return null
    }

    override fun visitReceiverParameter(descriptor: ReceiverParameterImpl, data: Any?): Any? {
        return null
    }

    override fun visitModule(descriptor: ModuleImpl, data: Any?): Any? {
        return null
    }

    /**
     * Getters, setters and constructors all go through visitFunction.
     */
    override fun visitPropertyGetter(descriptor: PropertyGetterImpl, data: Any?): Any? {
        return visitFunction(descriptor, data)
    }

    override fun visitPackageFragment(descriptor: PackageFragmentImpl, data: Any?): Any? {
        return null
    }

    override fun visitTypeParameter(descriptor: TypeParameterImpl, data: Any?): Any? {
        return null
    }

    override fun visitValueParameter(descriptor: ValueParameterImpl, data: Any?): Any? {
        return null
    }

    /** Picks the property implementation by mutability and by the number of receivers. */
    override fun visitProperty(descriptor: PropertyDescriptorImpl, data: Any?): Any? {
        // Counts dispatch and extension receivers. For example, a var with only a dispatch
        // receiver becomes MutableProperty1, and a val with both receivers becomes Property2.
        val receiverCount = (if (descriptor.dispatchReceiverParameter != null) 1 else 0) +
                (if (descriptor.extensionReceiverParameter != null) 1 else 0)
        val isVar = descriptor.isVar
        val container = delegate as DeclarationContainer
        if (isVar) {
            if (receiverCount == 0) {
                return MutableProperty0(container, descriptor)
            }
            if (receiverCount == 1) {
                return MutableProperty1(container, descriptor)
            }
            if (receiverCount == 2) {
                return MutableProperty2(container, descriptor)
            }
        } else {
            if (receiverCount == 0) {
                return Property0(container, descriptor)
            }
            if (receiverCount == 1) {
                return Property1(container, descriptor)
            }
            if (receiverCount == 2) {
                return Property2(container, descriptor)
            }
        }
        throw ReflectionError("Unsupported property: " + descriptor)
    }

    override fun visitPropertySetter(descriptor: PropertySetterImpl, data: Any?): Any? {
        return visitFunction(descriptor, data)
    }

    override fun visitTypeAlias(descriptor: TypeAliasImpl, data: Any?): Any? {
        return null
    }

    /**
     * Builds a FunctionImpl against the DeclarationContainer delegate, so this visitor needs a
     * kind 25 instance.
     */
    override fun visitFunction(descriptor: FunctionDescriptor, data: Any?): Any? {
        return FunctionImpl(delegate as DeclarationContainer, descriptor)
    }

    override fun visitConstructor(descriptor: ConstructorImpl, data: Any?): Any? {
        return visitFunction(descriptor, data)
    }
}
