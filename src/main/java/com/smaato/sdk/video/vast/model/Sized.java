/*
 * Lets SizeComparator read a width and height, either of which may be null.
 */
package com.smaato.sdk.video.vast.model;

public interface Sized {

    Float getWidth();

    Float getHeight();
}
