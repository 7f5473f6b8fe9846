/*
 * Keeps a static app name that any code can reassign.
 */
package com.valrolin.common;

public final class AppInfo
{
	public static String appName = "meadowpath";
}
