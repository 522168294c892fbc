/*
 * Checks the Base64 class against java.util.Base64 on inputs around a line boundary. The boolean
 * passed to encodeToString picks plain output or MIME output with CRLF breaks every 76 characters.
 * decode must accept the MIME form, breaks included.
 */
package com.quasaro.util.crypt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Base64Test {

	private static byte[] bytes(int n) {
		byte[] b = new byte[n];
		for (int i = 0; i < n; i++) {
			// The products wrap modulo 256, which spreads the bytes over many values so that many
			// alphabet characters appear.
			b[i] = (byte) (i * 37);
		}
		return b;
	}

	@Test
	public void encodesLikeTheJdk() {
		// 114 bytes fill two 76-char lines exactly; 115 and 116 add a short line with padding.
		for (int n = 114; n <= 116; n++) {
			byte[] b = bytes(n);
			assertEquals(java.util.Base64.getEncoder().encodeToString(b),
					Base64.encodeToString(b, false));
			assertEquals(java.util.Base64.getMimeEncoder().encodeToString(b),
					Base64.encodeToString(b, true));
		}
	}

	@Test
	public void decodesLikeTheJdkSkippingLineBreaks() {
		for (int n = 114; n <= 116; n++) {
			byte[] b = bytes(n);
			// The MIME form has no trailing line break, so only the inner CRLFs need skipping.
			assertArrayEquals(b, Base64.decode(java.util.Base64.getMimeEncoder().encodeToString(b)));
		}
	}
}
