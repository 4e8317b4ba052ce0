/*
 * Builds the provider graph for this component in its constructor. Each module is turned into
 * factories, each factory is wrapped by CachingProvider.of, and later factories take earlier
 * providers as inputs. The public fields are read by SwitchingProvider, which maps ids to them.
 * Statement order therefore follows dependencies: a provider must be assigned before any factory
 * that receives it. Locals such as responseProvider and containerProvider each feed one consumer
 * and are not kept as fields.
 */
package app.inject;

import buffers.BufferAllocator;

import common.CacheModule;

import config.ConfigModule;

import core.CombinedFactory;
import core.DialogDismissListener;
import core.DisplayCutoutHelper;

import di.CachingProvider;
import di.ModuleProvider;

import dispatch.DispatcherModule;

import events.EventModule;

import factories.CacheFactory;
import factories.ContainerFactory;
import factories.ContextFactory;
import factories.DispatchFactory;
import factories.EventFactory;

import javax.inject.Provider;

import network.NetworkModule;

import response.ResponseCallback;

import results.ResultIntent;

import singletons.StatelessFactory;

import ui.UiModule;

public final class ServiceComponent {

    public final Provider coreProvider;

    public final Provider settingsProvider;

    public final Provider prefsProvider;

    /**
     * Not wrapped by CachingProvider.of, unlike every other field; this one instance is shared by
     * userProvider and cacheProvider.
     */
    public final ContainerFactory analyticsModule;

    public final Provider apiProvider;

    public final Provider cacheProvider;

    public final Provider eventProvider;

    public final Provider dispatcherProvider;

    public final Provider loggerProvider;

    public final Provider sessionProvider;

    public final Provider userProvider;

    public final Provider schedulerProvider;

    public final Provider clockProvider;

    public final Provider repositoryProvider;

    public final Provider contextProvider;

    public final Provider ioExecutorProvider;

    public final Provider mainExecutorProvider;

    public final Provider storageProvider;

    public final Provider networkProvider;

    public ServiceComponent(
            ResponseCallback responseModule,
            BufferAllocator containerModule,
            NetworkModule networkModule,
            UiModule configUiModule,
            EventModule eventModule,
            BufferAllocator prefsModule,
            CacheModule cacheModule,
            UiModule analyticsUiModule,
            ConfigModule configModule,
            ResultIntent contextModule,
            DispatcherModule dispatcherModule
    ) {
        // Built first, because sessionProvider, settingsProvider, the three CacheFactory sources
        // and userProvider all take it.
        this.coreProvider =
                CachingProvider.of(new ModuleProvider(2, networkModule));

        this.sessionProvider =
                CachingProvider.of(new DialogDismissListener(coreProvider, 2));

        Provider responseProvider = CachingProvider.of(new ModuleProvider(3, responseModule));
        this.clockProvider =
                CachingProvider.of(new DialogDismissListener(responseModule, responseProvider, 7));

        this.storageProvider =
                CachingProvider.of(new ContainerFactory(1, containerModule));

        this.networkProvider =
                CachingProvider.of(new ContainerFactory(0, containerModule));

        // Storage, network and this container provider all come from the same containerModule with
        // selectors 1, 0 and 2, and are combined for repositoryProvider.
        Provider containerProvider = CachingProvider.of(new ContainerFactory(2, containerModule));
        this.repositoryProvider =
                CachingProvider.of(
                        new DisplayCutoutHelper(
                                storageProvider,
                                networkProvider,
                                containerProvider,
                                1));

        this.settingsProvider =
                CachingProvider.of(new DialogDismissListener(configUiModule, coreProvider, 6));

        this.eventProvider =
                CachingProvider.of(new EventFactory(eventModule, 0));

        this.loggerProvider =
                CachingProvider.of(new EventFactory(eventModule, 1));

        // Must precede prefsProvider, which takes it as input.
        this.contextProvider =
                CachingProvider.of(new ContextFactory(contextModule, 0));

        this.prefsProvider =
                CachingProvider.of(new DialogDismissListener(prefsModule, contextProvider, 4));

        CachingProvider.of(new DialogDismissListener(prefsModule, prefsProvider, 3));

        this.dispatcherProvider =
                CachingProvider.of(new ContextFactory(contextModule, 1));

        // The three CacheFactory instances share cacheModule and coreProvider and differ only by
        // selector 0, 1 or 2. They feed userProvider, schedulerProvider and cacheProvider in turn.
        Provider userSource = CachingProvider.of(new CacheFactory(cacheModule, coreProvider, 0));

        // Assigned before userProvider and cacheProvider, which both receive this same instance.
        this.analyticsModule = new ContainerFactory(3, analyticsUiModule);

        this.userProvider =
                CachingProvider.of(new DisplayCutoutHelper(userSource, coreProvider, analyticsModule, 0));

        Provider schedulerSource = CachingProvider.of(new CacheFactory(cacheModule, coreProvider, 1));
        this.schedulerProvider =
                CachingProvider.of(new DialogDismissListener(schedulerSource, 1));

        CachingProvider.of(StatelessFactory.INSTANCE);

        Provider cacheSource = CachingProvider.of(new CacheFactory(cacheModule, coreProvider, 2));
        this.cacheProvider =
                CachingProvider.of(new CombinedFactory(cacheSource, analyticsModule));

        // Selector 0 of dispatcherModule, combined with networkModule for apiProvider. Selectors 2
        // and 1 below give the io and main executors, which SwitchingProvider casts to Executor.
        Provider apiSource = CachingProvider.of(new DispatchFactory(dispatcherModule, 0));
        this.apiProvider =
                CachingProvider.of(new DialogDismissListener(networkModule, apiSource, 5));

        this.ioExecutorProvider =
                CachingProvider.of(new DispatchFactory(dispatcherModule, 2));

        this.mainExecutorProvider =
                CachingProvider.of(new DispatchFactory(dispatcherModule, 1));
    }
}
