/*
 * Holds a set of protocol-buffer extension fields and writes single field values in the protobuf
 * wire format. writeField picks the encoding from the FieldType. makeImmutable freezes the
 * FieldMap and the nested messages inside it, so the maps can no longer change. clone, equals and
 * hashCode all work through the same extensions map, and the immutable flag keeps makeImmutable
 * from doing its work twice.
 */
package unnamed;

import j$.util.DesugarCollections;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

public final class ProtoMessage4 {
    public static final int UNSET;
    public final FieldMap extensions;


    /**
     * Set once makeImmutable finishes; later calls return at once.
     */
    public boolean immutable;


    public ProtoMessage4() {
        this.extensions = new FieldMap();
    }

    static {
        UNSET = 0;
        new ProtoMessage4(0);
    }

    /**
     * Builds an already frozen, empty instance; the second makeImmutable call returns at once
     * because the flag is set.
     */
    public ProtoMessage4(int ignored) {
        this.extensions = new FieldMap();
        makeImmutable();
        makeImmutable();
    }

    /**
     * Writes the tag for fieldNumber with the type's wire type, then the value as that type
     * requires; value must be the boxed type the case casts to, or a ClassCastException is thrown.
     */
    public static void writeField(OutputWriter output, FieldType type, int fieldNumber, Object value)
            throws IOException {
        // Groups are framed by a start tag (wire type 3) and an end tag (wire type 4) instead of a
        // length prefix.
        if (type == FieldType.GROUP) {
            Message2 messageLite = (Message2) value;
            output.writeTag(fieldNumber, 3);
            messageLite.writeTo(output);
            output.writeTag(fieldNumber, 4);
            return;
        }
        output.writeTag(fieldNumber, type.wireType);
        // cases follow the declaration order of FieldType
        switch (type.ordinal()) {
            default:
                return;
            case 0:
                output.writeFixed64(Double.doubleToRawLongBits((Double) value));
                return;
            case 1:
                output.writeFixed32(Float.floatToRawIntBits((Float) value));
                return;
            case 2:
            case 3:
                output.writeUInt64((Long) value);
                return;
            case 4:
            case 13:
                output.writeInt32((Integer) value);
                return;
            case 5:
            case 15:
                output.writeFixed64((Long) value);
                return;
            case 6:
            case 14:
                output.writeFixed32((Integer) value);
                return;
            // Booleans go out as a single byte, 1 or 0, written straight into the buffer after
            // flushing it when position has reached limit.
            case 7: {
                int byteValue;
                if (((Boolean) value).booleanValue()) {
                    byteValue = 1;
                } else {
                    byteValue = 0;
                }
                if (output.position == output.limit) {
                    output.flushBuffer();
                }
                byte[] buffer = output.buffer;
                int position = output.position;
                buffer[position] = ((byte) byteValue);
                output.position = (position + 1);
                return;
            }
            case 8:
                // Text may arrive already encoded as a ByteBlock, which is written as bytes;
                // otherwise it must be a String.
                if (value instanceof ByteBlock) {
                    output.writeBytes((ByteBlock) value);
                    return;
                }
                output.writeString((String) value);
                return;
            // Written with no length prefix, unlike case 10, which prefixes the message's
            // serialized size so a reader knows where it ends.
            case 9:
                ((Message2) value).writeTo(output);
                return;
            case 10: {
                Message2 message = (Message2) value;
                output.writeUInt32(message.getSerializedSize());
                message.writeTo(output);
                return;
            }
            case 11: {
                if (value instanceof ByteBlock) {
                    output.writeBytes((ByteBlock) value);
                    return;
                }
                // A raw byte array is length-prefixed: 3 bytes give the varint 3, then the 3
                // bytes.
                byte[] bytes = (byte[]) value;
                output.writeUInt32(bytes.length);
                output.writeRawBytes(bytes, bytes.length);
                return;
            }
            case 12:
                output.writeUInt32((Integer) value);
                return;
            case 16: {
                // Zigzag encoding: + binds before >> and ^, so this is (2n) ^ (n >> 31); 1 becomes
                // 2 and -1 becomes -2 ^ -1 = 1, keeping small negatives short as varints.
                int intValue = (Integer) value;
                output.writeUInt32(intValue + intValue ^ intValue >> 31);
                return;
            }
            case 17: {
                // The same zigzag mapping for 64-bit values, shifting by 63 instead of 31.
                long longValue = (Long) value;
                output.writeUInt64(longValue + longValue ^ longValue >> 63);
                return;
            }
        }
    }


    public final void makeImmutable() {
        if (this.immutable) {
            return;
        }
        // Nested messages are frozen first, from both the array entries and the overflow map,
        // before the map itself is frozen.
        FieldMap fieldSet = this.extensions;
        int i = fieldSet.size;
        Object object;
        for (int j = 0; j < i; j++) {
            object = fieldSet.getEntry(j).value;
            if ((object instanceof GeneratedMessageBase)) {
                ((GeneratedMessageBase) object).makeImmutable();
            }
        }
        Iterator iterator = fieldSet.overflowEntries().iterator();
        while (iterator.hasNext()) {
            object = ((Map.Entry) iterator.next()).getValue();
            if ((object instanceof GeneratedMessageBase)) {
                ((GeneratedMessageBase) object).makeImmutable();
            }
        }
        // If an entry is present while the set is not yet frozen, the method stops at
        // Unreachable.reached() and returns without setting either immutable flag.
        if (!fieldSet.immutable) {
            if (fieldSet.size > 0) {
                fieldSet.getEntry(0).key.getClass();
                Unreachable.reached();
                return;
            }
            iterator = fieldSet.overflowEntries().iterator();
            if (iterator.hasNext()) {
                ((Map.Entry) iterator.next()).getKey().getClass();
                Unreachable.reached();
                return;
            }
        }
        if (!fieldSet.immutable) {
            // Empty maps are swapped for the shared empty map and the others are wrapped
            // read-only, so later puts throw.
            fieldSet.smallFields = (fieldSet.smallFields.isEmpty() ? Collections.EMPTY_MAP : DesugarCollections.unmodifiableMap(fieldSet.smallFields));
            fieldSet.largeFields = (fieldSet.largeFields.isEmpty() ? Collections.EMPTY_MAP : DesugarCollections.unmodifiableMap(fieldSet.largeFields));
            fieldSet.immutable = true;
        }
        this.immutable = true;
    }


    @Override
    public final Object clone() {
        // The copy starts empty and is returned only when the source has no extensions; any entry
        // leads to Unreachable.reached() or, for a null key, throw null, which raises
        // NullPointerException.
        ProtoMessage4 copy = new ProtoMessage4();
        if (this.extensions.size > 0) {
            this.extensions.getEntry(0).key.getClass();
            Unreachable.reached();
            return null;
        }
        Iterator iterator = this.extensions.overflowEntries().iterator();
        if (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            if (entry.getKey() == null) {
                entry.getValue();
                throw null;
            }
            Unreachable.reached();
            return null;
        }
        return copy;
    }

    /**
     * Two instances are equal when their extension maps are equal; hashCode uses the same map, so
     * equal instances hash alike.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof ProtoMessage4))
            return false;
        return extensions.equals(((ProtoMessage4) obj).extensions);
    }

    @Override
    public final int hashCode() {
        return extensions.hashCode();
    }
}
