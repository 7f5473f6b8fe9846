package com.valrolin.binder;

import android.app.Service;
import android.os.Binder;

/**
 * Binder that only carries a reference to the given service.
 */
public final class ServiceBinder2 extends Binder
{
	public final Service service;

	public ServiceBinder2(Service service)
	{
		this.service = service;
	}
}
