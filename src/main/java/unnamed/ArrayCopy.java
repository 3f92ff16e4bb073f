/*
 * Static helpers that copy the half-open range from startIndex up to endIndex between int arrays
 * or Object arrays, using System.arraycopy.
 */
package unnamed;

public abstract class ArrayCopy extends ProtoBase {
    public static void copyIntArray(int destinationOffset, int startIndex, int endIndex, int[] source, int[] destination) {
        // Copies endIndex minus startIndex elements; an end below the start gives a negative
        // length, which System.arraycopy rejects with IndexOutOfBoundsException.
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex-startIndex);
    }

    // Bit 4 of the mask selects the default start index of 0
    public static void copyObjectArrayAt(int startIndex, int endIndex, int defaultsMask, Object[] source, Object[] destination) {
        // Always writes at destination offset 0; with mask 5, start 3 and end 8, the copy starts
        // at index 0 and copies 8 elements.
        copyObjectArray(0, (defaultsMask&4)!=0 ? 0 : startIndex, endIndex, source, destination);
    }

    public static void copyObjectArray(int destinationOffset, int startIndex, int endIndex, Object[] source, Object[] destination) {
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex-startIndex);
    }
}
