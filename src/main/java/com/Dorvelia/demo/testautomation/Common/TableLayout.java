/*
 * Enumerates two layout constants, HORIZONTAL and VERTICAL, with no further state.
 */
package com.Dorvelia.demo.testautomation.Common;

public enum TableLayout {
	HORIZONTAL, VERTICAL;
	
}
