/*
 * Wraps an object of type i behind the AdAdapter.Interstitial contract. The constructor sets it up
 * from the adapter's unit id and listener. After that, load, show and isReady act on it.
 */
package com.valrolin.ad;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.d;
import com.google.android.gms.ads.i;
import com.google.android.gms.common.util.e;
import com.google.android.gms.internal.ads.x22;

/**
 * Wrapper class that communicates with an AdMob Interstitial ad
 */
@SuppressWarnings("deprecation")
public final class AdController implements AdManager.AdAdapter.Interstitial
{
	public final i interstitial;

	public AdController(AdManager.AdMobAdapter adapter, Context context)
	{
		this.interstitial = new i(context);
		this.interstitial.c(adapter.getUnitId());
		this.interstitial.b(adapter.getAdListener());
	}

	@Override
	public void load()
	{
		// A builder with nothing set gives a request with default values. Each call to load sends
		// a new one.
		d.a builder = new d.a();
		interstitial.a(new d(builder, null));
	}

	@Override
	public void show()
	{
		interstitial.e();
	}

	/**
	 * isReady has three outcomes. A null field a throws NullPointerException, and a null e_3 gives
	 * false. A RemoteException is logged with the main-thread message and also gives false.
	 */
	@Override
	public boolean isReady()
	{
		x22 delegate = interstitial.a;
		if (delegate == null)
		{
			throw new NullPointerException();
		}
		boolean ready = false;
		try
		{
			if (delegate.e_3 != null)
			{
				ready = delegate.e_3.r0();
			}
		}
		catch (RemoteException ex)
		{
			e.J2("#008 Must be called on the main UI thread.", ex);
		}
		return ready;
	}
}
