/*
 * Shares one Matrix reference across threads. Swapping the reference is visible to all threads,
 * but editing the Matrix in place is not covered.
 */
package com.valrolin.common;

import android.graphics.Matrix;

public final class MatrixHolder
{
	public static volatile Matrix transform;
}
