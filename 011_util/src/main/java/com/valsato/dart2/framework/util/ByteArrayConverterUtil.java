package com.valsato.dart2.framework.util;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Conversions between byte arrays, numbers and text, as PDUs need them. Multi-byte numbers are
 * big-endian.
 */
public final class ByteArrayConverterUtil {

	private ByteArrayConverterUtil() {
	}

	/**
	 * @return upper-case hex digits without separators, "" for null
	 */
	public static String byteArrayToHexString(byte[] bytes) {
		if (bytes == null) {
			return "";
		}
		final StringBuilder builder = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			builder.append(String.format("%02X", b & 0xFF));
		}
		return builder.toString();
	}

	/**
	 * Inverse of {@link #byteArrayToHexString(byte[])}: two hex digits per byte, either case.
	 */
	public static byte[] hexStringToByteArray(String hex) {
		final byte[] bytes = new byte[hex.length() / 2];
		for (int n = 0; n < bytes.length; n++) {
			bytes[n] = (byte) Integer.parseInt(hex.substring(n * 2, n * 2 + 2), 16);
		}
		return bytes;
	}

	/**
	 * @return a copy of length bytes of src from start on
	 */
	public static byte[] partOfByteArray(byte[] src, int start, int length) {
		return Arrays.copyOfRange(src, start, start + length);
	}

	public static String byteArrayToASCII(byte[] bytes) {
		return new String(bytes, StandardCharsets.US_ASCII);
	}

	/**
	 * Reads a signed field of bitLength bits that lies bitPos bits above the end of the big-endian
	 * bytes from bytePos on; the highest bit of the field is its sign.
	 */
	public static int byteArrayToInteger(byte[] pdu, int bytePos, int bitPos, int bitLength) {
		final long value = byteArrayToUnsignedInteger(pdu, bytePos, bitPos, bitLength);
		final int unused = Long.SIZE - bitLength;
		return (int) ((value << unused) >> unused);
	}

	/**
	 * Reads an unsigned field of bitLength bits that lies bitPos bits above the end of the
	 * big-endian bytes from bytePos on, as {@link #longToByteArray(long, int)} writes value &lt;&lt;
	 * bitPos.
	 */
	public static long byteArrayToUnsignedInteger(byte[] pdu, int bytePos, int bitPos, int bitLength) {
		final int byteCount = (bitPos + bitLength + 7) / 8;
		long value = 0;
		for (int n = bytePos; n < bytePos + byteCount; n++) {
			value = (value << 8) | (pdu[n] & 0xFF);
		}
		value >>>= bitPos;
		return bitLength < Long.SIZE ? value & ((1L << bitLength) - 1) : value;
	}

	/**
	 * @return the lowest length bytes of value, big-endian
	 */
	public static byte[] longToByteArray(long value, int length) {
		final byte[] bytes = new byte[length];
		for (int n = 0; n < length && n < Long.BYTES; n++) {
			bytes[length - 1 - n] = (byte) (value >>> (8 * n));
		}
		return bytes;
	}

	/**
	 * @return value as upper-case hex, zero-padded to two digits per byte
	 */
	public static String longToHexString(long value, int bytes) {
		return String.format("%0" + (bytes * 2) + "X", value);
	}
}
