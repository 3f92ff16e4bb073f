/*
 * Decodes a tagged binary format read through a ValueReader: readValue takes a type byte the
 * caller has already read and decodes doubles, booleans, strings, dates, maps and lists, recursing
 * for nested values. Strings carry an unsigned 16-bit length, and counted maps and lists a 32-bit
 * count. Entries whose value decodes to null, from an unknown tag, are left out of their map or
 * list.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public final class SerialValueDecoder extends SerializedBase {
    public long[] longArrayA;
    public long timestamp;
    public long[] longArrayZ;

    /**
     * The String comes from the bytes right after the length, decoded with the platform default
     * charset; for example, length 3 read so that position is then 10 gives bytes 10 to 12.
     */
    public static String readString(ValueReader oi) {
        int length = oi.readUnsignedShort();
        int start = oi.position;
        oi.skipBytes(length);
        return new String(oi.data, start, length);
    }

    /**
     * Bounds the preallocated size by the bytes left and by zero, so a huge or negative count from
     * the data cannot force a large or invalid allocation; for example, count 1000000 with 50
     * bytes left gives 50, and -5 gives 0.
     */
    private static int initialCapacity(int count, ValueReader oi) {
        return Math.max(0, Math.min(count, oi.data.length - oi.position));
    }

    public static HashMap readMap(ValueReader oi) {
        int h = oi.readInt();
        HashMap hashMap = new HashMap(initialCapacity(h, oi));
        for (int i = 0; i < h; i++) {
            String readString = readString(oi);
            Serializable readValue = readValue(oi.readUnsignedByte(), oi);
            if (readValue != null) {
                hashMap.put(readString, readValue);
            }
        }
        return hashMap;
    }

    public static Serializable readValue(int i, ValueReader oi) {
        // Type 3 has no count: each entry is a key and then a type byte, repeated until the type
        // byte is 9; the key read just before that 9 is discarded.
        if (i == 3) {
            HashMap hashMap = new HashMap();
            while (true) {
                String readString = readString(oi);
                int type = oi.readUnsignedByte();
                if (type == 9) {
                    return hashMap;
                }
                Serializable readValue = readValue(type, oi);
                if (readValue != null) {
                    hashMap.put(readString, readValue);
                }
            }
        } else if (i != 8) {
            int i2 = 0;
            if (i != 10) {
                if (i == 11) {
                    // Type 11 stores the milliseconds as a double, truncated toward zero into a
                    // long and followed by two bytes that are skipped.
                    Date date = new Date((long) Double.longBitsToDouble(oi.readLong()));
                    oi.skipBytes(2);
                    return date;
                } else if (i == 0) {
                    return Double.valueOf(Double.longBitsToDouble(oi.readLong()));
                } else {
                    if (i == 1) {
                        if (oi.readUnsignedByte() == 1) {
                            i2 = 1;
                        }
                        return i2 != 0 ? Boolean.TRUE : Boolean.FALSE;
                    } else if (i != 2) {
                        // Unknown tags return null and read nothing past the tag.
                        return null;
                    } else {
                        return readString(oi);
                    }
                }
            } else {
                int h = oi.readInt();
                ArrayList arrayList = new ArrayList(initialCapacity(h, oi));
                while (i2 < h) {
                    Serializable readValue2 = readValue(oi.readUnsignedByte(), oi);
                    if (readValue2 != null) {
                        arrayList.add(readValue2);
                    }
                    i2++;
                }
                return arrayList;
            }
        } else {
            return readMap(oi);
        }
    }

    public SerialValueDecoder(int i, Object obj) {
        super(i, obj);
    }
}
