/*
 * Declares an empty public class with no members.
 */
package com.smaato.sdk.video.vast.build;

public class i {
}
