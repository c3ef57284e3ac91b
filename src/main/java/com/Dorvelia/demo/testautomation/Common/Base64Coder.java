package com.Dorvelia.demo.testautomation.Common;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Base64 for the Basic authorization headers of the SauceLabs REST calls.
 */
public final class Base64Coder {

	public static String encodeString(String s) {
		return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
	}
}
