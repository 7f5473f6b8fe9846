/*
 * Plugs the rich media ad format into the SDK's module system: it reports which format and
 * presenter types it serves, supplies an ad loader factory, and fills two DI registries. The
 * module-wide registry built by moduleDiRegistry wires the orientation listener, tracker and
 * notifier, the MRAID bridge and data provider, the ad component, and two sets of
 * visibility-tracker settings. The per-ad registry is delegated to RichMediaAdDiRegistrar, which
 * receives both DI names used for the named entries.
 */
package com.smaato.sdk.richmedia.framework;

import android.app.Application;

import androidx.annotation.NonNull;

import com.google.android.material.shape.q0;
import com.smaato.sdk.core.ad.AdConfig;
import com.smaato.sdk.core.ad.AdFormat;
import com.smaato.sdk.core.ad.AdLoader;
import com.smaato.sdk.core.ad.AdPresenter;
import com.smaato.sdk.core.ad.AdPresenterBuilder;
import com.smaato.sdk.core.ad.BannerAdPresenter;
import com.smaato.sdk.core.ad.InterstitialAdPresenter;
import com.smaato.sdk.core.appbgdetection.BackgroundChecker;
import com.smaato.sdk.core.appbgdetection.BackgroundDetector;
import com.smaato.sdk.core.datacollector.DataCollector;
import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.framework.ModuleInterface;
import com.smaato.sdk.core.framework.VisibilityTrackerConfig;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.network.Checks;
import com.smaato.sdk.core.util.Signal;
import com.smaato.sdk.core.util.Threads;
import com.smaato.sdk.core.util.Utils;
import com.smaato.sdk.core.util.notifier.ChangeNotifier;
import com.smaato.sdk.core.util.notifier.DelayedChangeNotifier;
import com.smaato.sdk.richmedia.ad.RichMediaAdComponent;
import com.smaato.sdk.richmedia.ad.RichMediaAdDiRegistrar;
import com.smaato.sdk.richmedia.ad.RichMediaAdLoader;
import com.smaato.sdk.richmedia.ad.tracker.CloseButtonVisibilityTrackerFactory;
import com.smaato.sdk.richmedia.mraid.MraidBridge;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidDataProvider;
import com.smaato.sdk.richmedia.util.OrientationNotifier;

public class RichMediaModule implements ModuleInterface {

    private static final String RICH_MEDIA_MODULE_DI_NAME = "RichMediaModuleInterface";

    /**
     * Prefixed with the module name so the close-button config and factory can sit beside the
     * module-named ones in the same registry without clashing.
     */
    private static final String CLOSE_BUTTON_VISIBILITY_TRACKER_DI_NAME = RICH_MEDIA_MODULE_DI_NAME + "CLOSE_BUTTON_VISIBILITY_TRACKER_DI_NAME";

    @Override
    public DiRegistry moduleDiRegistry() {

        // A fresh registry is built on every call, and nothing is kept on the module instance.
        final DiRegistry context = new DiRegistry();

        registerDependencies(context);

        return context;
    }

    @Override
    public DiRegistry moduleAdDiRegistry(final AdConfig adConfig) {
        Checks.checkNotNull(adConfig, null);
        Checks.checkNotNull(RICH_MEDIA_MODULE_DI_NAME, null);

        final DiRegistry context = new DiRegistry();
        // The registrar receives both names under which registerDependencies stores the named
        // tracker entries.
        RichMediaAdDiRegistrar.register(adConfig, RICH_MEDIA_MODULE_DI_NAME, CLOSE_BUTTON_VISIBILITY_TRACKER_DI_NAME, context);

        return context;
    }

    @Override
    public String version() {
        return "21.2.1";
    }

    @NonNull
    @Override
    public String moduleDiName() {
        return RICH_MEDIA_MODULE_DI_NAME;
    }

    @Override
    public boolean isFormatSupported(@NonNull AdFormat format, @NonNull Class<? extends AdPresenter> adType) {
        // The check runs in this direction, so adType matches when it is BannerAdPresenter,
        // InterstitialAdPresenter or a supertype of either. Any format other than RICH_MEDIA fails
        // regardless of type.
        return format == AdFormat.RICH_MEDIA &&
                (adType.isAssignableFrom(BannerAdPresenter.class) || adType.isAssignableFrom(InterstitialAdPresenter.class));
    }

    @Override
    public ClassFactory<AdLoader> adLoaderFactory() {
        // AdConfig is read from the container when the loader is made. The presenter-builder
        // lookup is a lambda, so it runs for each requested format rather than up front.
        return di -> new RichMediaAdLoader(di.get(null, AdConfig.class), adFormat -> (AdPresenterBuilder) q0.W(di, adFormat, AdPresenterBuilder.class));
    }

    private void registerDependencies(final DiRegistry context) {
        // Registered with no name, so consumers resolve it with a null name, as
        // OrientationTracker's factory does just below.
        context.registerFactory(null, OrientationChangeListener.class, diContainer -> {
            final Application application = diContainer.get(null, Application.class);
            final ChangeNotifier<Signal> notifier =
                    new DelayedChangeNotifier<>(
                            Signal.INSTANCE,
                            Threads.newUiHandler(),
                            500L);
            return new OrientationChangeListener(application, notifier);
        });
        context.registerFactory(null, OrientationTracker.class, diContainer -> new OrientationTracker(
                diContainer.get(null, Logger.class),
                diContainer.get(null, OrientationChangeListener.class)
        ));
        context.registerFactory(RICH_MEDIA_MODULE_DI_NAME, OrientationNotifier.class, diContainer -> new OrientationNotifier(
                diContainer.get(null, Logger.class)
        ));
        // The bridge pulls seven services, all under the null name, including the
        // OrientationTracker and MraidDataProvider that are registered in this method.
        context.registerFactory(RICH_MEDIA_MODULE_DI_NAME, MraidBridge.class, diContainer -> new MraidBridge(
                diContainer.get(null, Utils.class),
                diContainer.get(null, BackgroundChecker.class),
                diContainer.get(null, OrientationTracker.class),
                diContainer.get(null, BackgroundDetector.class),
                diContainer.get(null, Logger.class),
                diContainer.get(null, DataCollector.class),
                diContainer.get(null, MraidDataProvider.class)
        ));
        // Providers made here start in the LOADING state.
        context.registerFactory(null, MraidDataProvider.class, diContainer -> new MraidDataProvider(MraidDataProvider.State.LOADING));
        context.registerFactory(RICH_MEDIA_MODULE_DI_NAME, RichMediaAdComponent.class, diContainer -> new RichMediaAdComponent(
                diContainer.get(null, Logger.class)
        ));
        // The module-named tracker settings have a 0.01 minimum visible ratio and a duration of 0.
        context.registerFactory(RICH_MEDIA_MODULE_DI_NAME, VisibilityTrackerConfig.class, diContainer -> new VisibilityTrackerConfig(0.01, 0L, (byte) 0));
        context.registerFactory(RICH_MEDIA_MODULE_DI_NAME, CloseButtonVisibilityTrackerFactory.class, diContainer -> {
            // The config is looked up under the same module name, so this factory gets ratio 0.01
            // and duration 0. The close-button factory below differs only in that lookup name.
            final VisibilityTrackerConfig trackerConfig = diContainer.get(RICH_MEDIA_MODULE_DI_NAME, VisibilityTrackerConfig.class);

            return new CloseButtonVisibilityTrackerFactory(
                    diContainer.get(null, Logger.class),
                    trackerConfig.minVisibleRatio,
                    trackerConfig.minVisibleDurationMillis,
                    diContainer.get(null, BackgroundDetector.class)
            );
        });
        // The close-button settings keep the 0.01 ratio but require a duration of 2000, the value
        // CloseButtonVisibilityTrackerFactory stores as minVisibleDurationMillis.
        context.registerFactory(CLOSE_BUTTON_VISIBILITY_TRACKER_DI_NAME, VisibilityTrackerConfig.class, diContainer -> new VisibilityTrackerConfig(0.01, 2000L, (byte) 0));

        context.registerFactory(CLOSE_BUTTON_VISIBILITY_TRACKER_DI_NAME, CloseButtonVisibilityTrackerFactory.class, diContainer -> {
            final VisibilityTrackerConfig trackerConfig = diContainer.get(CLOSE_BUTTON_VISIBILITY_TRACKER_DI_NAME, VisibilityTrackerConfig.class);

            return new CloseButtonVisibilityTrackerFactory(
                    diContainer.get(null, Logger.class),
                    trackerConfig.minVisibleRatio,
                    trackerConfig.minVisibleDurationMillis,
                    diContainer.get(null, BackgroundDetector.class)
            );
        });
    }

    @NonNull
    @Override
    public String toString() {
        return "RichMediaModuleInterface{" + "supportedFormat: " + AdFormat.RICH_MEDIA + "}";
    }
}
