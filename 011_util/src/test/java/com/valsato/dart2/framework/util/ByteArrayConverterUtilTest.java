/*
 * Checks that bit fields written with longToByteArray read back the same way, covers hex and ASCII
 * conversions, and tests two ArrayUtil cases.
 */
package com.valsato.dart2.framework.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class ByteArrayConverterUtilTest {

    @Test
    void fieldsAreReadBackAsTheEncoderWritesThem() {
        // -3 in 12 bits, 4 bits above the end of two bytes, as the ODX encoder writes it.
        byte[] pdu = ByteArrayConverterUtil.longToByteArray((-3L & 0xFFF) << 4, 2);
        // -3 & 0xFFF is 0xFFD; shifted left by 4 it becomes 0xFFD0, whose two lowest bytes are FF
        // and D0.
        assertEquals("FFD0", ByteArrayConverterUtil.byteArrayToHexString(pdu));
        // After dropping the low 4 bits, 12 bits give 0xFFD; moving them to the top of the long
        // and shifting back arithmetically restores the sign, giving -3.
        assertEquals(-3, ByteArrayConverterUtil.byteArrayToInteger(pdu, 0, 4, 12));
        assertEquals(0xFFD, ByteArrayConverterUtil.byteArrayToUnsignedInteger(pdu, 0, 4, 12));
        // Only byte 1 is read: 0xD0 shifted right by 4 is 0xD, and masking to 4 bits leaves 0xD.
        assertEquals(0xD, ByteArrayConverterUtil.byteArrayToUnsignedInteger(new byte[] { 0x12, (byte) 0xD0 }, 1, 4, 4));
        assertArrayEquals(pdu, ByteArrayConverterUtil.hexStringToByteArray("ffd0"));
        assertEquals("", ByteArrayConverterUtil.byteArrayToHexString(null));
        assertEquals("000200", ByteArrayConverterUtil.longToHexString(512, 3));
        assertEquals("OK", ByteArrayConverterUtil.byteArrayToASCII(ByteArrayConverterUtil.partOfByteArray(new byte[] { 0, 'O', 'K', 0 }, 1, 2)));
        assertEquals("[a, b, c]", Arrays.toString(ArrayUtil.concatArrays(new String[] { "a" }, new String[] { "b", "c" })));
        // A null second array returns the first array unchanged, so its class stays String[].
        assertEquals(String[].class, ArrayUtil.concatArrays(new String[0], null).getClass());
    }
}
