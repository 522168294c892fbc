package com.quasaro.util.crypt;

import java.util.Arrays;

/**
 * Base64 utilities.
 * 
 */
public final class Base64 {
	/**
	 * Base 64 characters base.
	 */
	private static final char[] alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();
	/**
	 * Decode table for base64.
	 */
	private static final int[] decodeTable = new int[256];

	/*
	 * Build the decode table.
	 */ 
	static {
		// Every char outside the alphabet stays -1, marking it invalid.
		Arrays.fill(decodeTable, -1);
		for (int i = 0, iS = alphabet.length; i < iS; i++)
			decodeTable[alphabet[i]] = i;
		// Padding decodes as zero bits.
		decodeTable['='] = 0;
	}
	
	private static final byte[] asciiDecodeTable;

	static {
		byte[] alphabet = { 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J',
				'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V',
				'W', 'X', 'Y', 'Z', 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h',
				'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't',
				'u', 'v', 'w', 'x', 'y', 'z', '0', '1', '2', '3', '4', '5',
				'6', '7', '8', '9', '+', '/' };

		// Covers ASCII only; -1 marks every char outside the alphabet, '=' included.
		asciiDecodeTable = new byte[128];
		for (int i = 0; i < 128; i++) {
			asciiDecodeTable[i] = -1;
		}
		for (int i = 'A'; i <= 'Z'; i++)
			asciiDecodeTable[i] = (byte) (i - 'A');
		for (int i = 'a'; i <= 'z'; i++)
			asciiDecodeTable[i] = (byte) (i - 'a' + 26);
		for (int i = '0'; i <= '9'; i++)
			asciiDecodeTable[i] = (byte) (i - '0' + 52);

		asciiDecodeTable['+'] = 62;
		asciiDecodeTable['/'] = 63;
	}


	/**
	 * Encode to char.
	 * @param src source array to encode
	 * @param lineSep use line separator or not
	 * @return {@code char[]} of the src byte array encoded
	 */
	private static char[] encodeToChars(byte[] src, boolean lineSep) {
		int srcLen = src != null ? src.length : 0;
		if (srcLen == 0)
			return new char[0];
		int s = 0;
		int d = 0;
		// Bytes in whole 3-byte groups, e.g. 10 bytes give 9; the remainder is encoded after the
		// loop.
		int sLen = srcLen / 3 * 3;
		// Four chars per started group: 10 bytes give 4 groups, 16 chars.
		int cCnt = ((srcLen - 1) / 3 + 1) << 2;
		// A CRLF follows each full 76-char line but not the last one: 152 chars add 2, 76 chars
		// add none.
		int dLen = cCnt + (lineSep ? ((cCnt - 1) / 76 << 1) : 0);
		char[] dst = new char[dLen];
		int cc = 0;
		while (s < sLen) {
			int b0 = (src[s++] & 0xff) << 16;
			b0 |= (src[s++] & 0xff) << 8;
			b0 |= (src[s++] & 0xff);
			dst[d++] = alphabet[(b0 >>> 18) & 0x3f];
			dst[d++] = alphabet[(b0 >>> 12) & 0x3f];
			dst[d++] = alphabet[(b0 >>> 6) & 0x3f];
			dst[d++] = alphabet[(b0) & 0x3f];
			// 19 groups make 76 chars; the d check keeps a CRLF off the end, and the tail still
			// fits after one.
			if (lineSep && (++cc == 19) && (d < dLen - 2)) {
				dst[d++] = '\r';
				dst[d++] = '\n';
				cc = 0;
			} // if
		} // while
		sLen = srcLen - sLen;
		if (sLen > 0) {
			// One or two leftover bytes are packed into 18 bits, written into the
			// last four slots and padded with '='.
			int b0 = (src[s] & 0xff) << 10;
			if (sLen == 2)
				b0 |= (src[srcLen - 1] & 0xff) << 2;
			// b0 is below 2^18, so no mask is needed.
			dst[dLen - 4] = alphabet[b0 >> 12];
			dst[dLen - 3] = alphabet[(b0 >>> 6) & 0x3f];
			dst[dLen - 2] = sLen == 2 ? alphabet[(b0) & 0x3f] : '=';
			dst[dLen - 1] = '=';
		} // if
		return dst;
	} // encodeToChars.


	/**
	 * Encode the specified source to a {@code Base64} {@code String}. 
	 * 
	 * @param data source array to encode
	 * @param b line separator
	 * @return {@code String} as {@code Base64} {@code String} of the {@code data} encoded 
	 */
	public static final String encodeToString(byte[] data, boolean b) {
		return new String(encodeToChars(data, b));
	} // encodeToString.
 

	/**
	 * Decode the specified {@code String} and return an array of bytes.
	 * 
	 * @param data {@code String} to decode
	 * @return decoded {@code String} as byte[]
	 */
	public static final byte[] decode(String data) {
		
		// Keeps only '=' and alphabet chars, so line breaks and spaces are skipped.
		StringBuffer buffer = new StringBuffer();
		
		int length = data.length();
		for (int i = 0; i < length; i ++){
			byte b = (byte) data.charAt(i);
			boolean valid = b == '='
					|| (b >=0 &&
							b < 128  && asciiDecodeTable[b] != -1)
			;
			if (valid)
				buffer.append(data.charAt(i));
		}
		
		data = buffer.toString();
		
		byte[] bytes;
		
		// The filtered text must be whole 4-char quads; an empty result throws
		// StringIndexOutOfBoundsException. 'QQ==' gives 1 byte, 'QUI=' gives 2, 8 unpadded chars
		// give 6.
		if (data.charAt(data.length() - 2) == '='){		// 2 pad chars
			bytes = new byte[((data.length() / 4) - 1) * 3 + 1];
		} else {	
			if (data.charAt(data.length() - 1) == '='){ // 1 pad char
				bytes = new byte[((data.length() / 4) - 1) * 3 + 2];
			} else { // no pad char
				bytes = new byte[(data.length() / 4) * 3];
			}
		}
		
		// Stops before the last quad, which the padding branches below decode; for 8 chars only i
		// = 0 runs here.
		for(int i = 0, j = 0; i < data.length() - 4; i+=4, j+=3){
			byte d1 = asciiDecodeTable[data.charAt(i)];
			byte d2 = asciiDecodeTable[data.charAt(i + 1)];
			byte d3 = asciiDecodeTable[data.charAt(i + 2)];
			byte d4 = asciiDecodeTable[data.charAt(i + 3)];
			
			// The byte cast drops the bits that d1 << 2 and the like push above bit 7.
			bytes[j] = (byte) ((d1 << 2) | (d2 >> 4)); 
			bytes[j + 1] = (byte) ((d2 << 4) | (d3 >> 2));
			bytes[j + 2] = (byte) ((d3 << 6) | d4);
		}
		
		// '=' maps to -1, so pad positions are never looked up.
		if (data.charAt(data.length() - 2) == '='){		// 2 pad chars
			byte d1 = asciiDecodeTable[data.charAt(data.length() - 4)];
			byte d2 = asciiDecodeTable[data.charAt(data.length() - 3)];
			
			bytes[bytes.length - 1] = (byte) ((d1 << 2) | (d2 >> 4));
			
		} else {	
			if (data.charAt(data.length() - 1) == '='){ // 1 pad char
				byte d1 = asciiDecodeTable[data.charAt(data.length() - 4)];
				byte d2 = asciiDecodeTable[data.charAt(data.length() - 3)];
				byte d3 = asciiDecodeTable[data.charAt(data.length() - 2)];
				
				bytes[bytes.length - 2] = (byte) ((d1 << 2) | (d2 >> 4));
				bytes[bytes.length - 1] = (byte) ((d2 << 4) | (d3 >> 2));
				
			} else { // no pad char
				byte d1 = asciiDecodeTable[data.charAt(data.length() - 4)];
				byte d2 = asciiDecodeTable[data.charAt(data.length() - 3)];
				byte d3 = asciiDecodeTable[data.charAt(data.length() - 2)];
				byte d4 = asciiDecodeTable[data.charAt(data.length() - 1)];
				
				bytes[bytes.length  - 3] = (byte) ((d1 << 2) | (d2 >> 4));
				bytes[bytes.length - 2] = (byte) ((d2 << 4) | (d3 >> 2));
				bytes[bytes.length - 1] = (byte) ((d3 << 6) | d4);
			}
		}
		
		
		
		return bytes;
	}

	
} // class Base64.
