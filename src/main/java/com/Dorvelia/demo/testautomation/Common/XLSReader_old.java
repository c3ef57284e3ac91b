/*
 * Declares an empty public class with no fields or methods.
 */
package com.Dorvelia.demo.testautomation.Common;

public class XLSReader_old {
}
