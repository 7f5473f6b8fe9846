/*
 * Shares one static string, which stays null until some code assigns it.
 */
package com.valrolin.common;

public final class StringHolder
{
	@SuppressWarnings("WeakerAccess")
    public static String value;
}
