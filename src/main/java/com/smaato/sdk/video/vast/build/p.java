/*
 * Declares an empty public class with no members at all.
 */
package com.smaato.sdk.video.vast.build;

public class p {
}
