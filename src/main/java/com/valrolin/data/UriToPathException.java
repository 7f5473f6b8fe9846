package com.valrolin.data;

/**
 * An exception that is thrown when a uri is not resolved to a local file path.
 */
public final class UriToPathException extends RuntimeException
{
	/**
	 * Keeps the cause, so getCause() reports what failed while resolving.
	 */
	public UriToPathException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
