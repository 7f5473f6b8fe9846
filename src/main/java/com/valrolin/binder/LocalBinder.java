/*
 * Lets a client in the same process reach the bound service object itself through the binder it
 * receives.
 */
package com.valrolin.binder;

import android.app.Service;
import android.os.Binder;

/**
 * Binder that only carries a reference to the given service.
 */
public final class LocalBinder extends Binder
{
	public final Service service;

	public LocalBinder(Service service)
	{
		this.service = service;
	}
}
