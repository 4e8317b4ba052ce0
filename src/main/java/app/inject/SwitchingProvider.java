/*
 * Resolves one value from a ServiceComponent, chosen by a fixed integer id given at construction.
 * Each get call reads the matching provider field afresh and rejects a null result through
 * Checks.checkNotNull, with the same message in every branch, before returning it. Ids 0 to 14 map
 * to named providers; any other id falls through to repositoryProvider.
 */
package app.inject;

import android.app.Application;

import checks.Checks;

import javax.inject.Provider;

import java.util.concurrent.Executor;

public final class SwitchingProvider implements Provider {

    public final ServiceComponent component;

    /**
     * Mapping: 0 context, 1 prefs, 2 settings, 3 core as Application, 4 main executor, 5 user, 6
     * api, 7 dispatcher, 8 clock, 9 scheduler, 10 io executor, 11 event, 12 logger, 13 session, 14
     * cache, anything else repository.
     */
    public final int providerId;

    /**
     * The id is final, so one instance always serves the same provider.
     */
    public SwitchingProvider(ServiceComponent component, int providerId) {
        this.providerId = providerId;
        this.component = component;
    }

    @Override
    public final Object get() {
        // Nothing is stored here; whether repeated calls return the same object depends on the
        // selected provider.
        switch (providerId) {

            case 0: {
                Object value = component.contextProvider.get();
                Checks.checkNotNull("Cannot return null from a non-@Nullable component method", value);
                return value;
            }

            case 1: {
                Object value = component.prefsProvider.get();
                Checks.checkNotNull("Cannot return null from a non-@Nullable component method", value);
                return value;
            }

            case 2: {
                Object value = component.settingsProvider.get();
                Checks.checkNotNull("Cannot return null from a non-@Nullable component method", value);
                return value;
            }

            case 3: {
                // The cast runs before the null check. A non-Application value throws
                // ClassCastException, while null passes the cast and is then rejected by
                // checkNotNull.
                Application application = (Application) component.coreProvider.get();
                Checks.checkNotNull("Cannot return null from a non-@Nullable component method", application);
                return application;
            }

            case 4: {
                // Same cast-then-check order as case 3, with Executor.
                Executor executor = (Executor) component.mainExecutorProvider.get();
                Checks.checkNotNull("Cannot return null from a non-@Nullable component method", executor);
                return executor;
            }

            case 5: {
                Object value = component.userProvider.get();
                Checks.checkNotNull("Cannot return null from a non-@Nullable component method", value);
                return value;
            }

            case 6: {
                Object value = component.apiProvider.get();
                Checks.checkNotNull("Cannot return null from a non-@Nullable component method", value);
                return value;
            }

            case 7: {
                Object value = component.dispatcherProvider.get();
                Checks.checkNotNull("Cannot return null from a non-@Nullable component method", value);
                return value;
            }

            case 8: {
                Object value = component.clockProvider.get();
                Checks.checkNotNull("Cannot return null from a non-@Nullable component method", value);
                return value;
            }

            case 9: {
                Object value = component.schedulerProvider.get();
                Checks.checkNotNull("Cannot return null from a non-@Nullable component method", value);
                return value;
            }

            case 10: {
                Executor executor = (Executor) component.ioExecutorProvider.get();
                Checks.checkNotNull("Cannot return null from a non-@Nullable component method", executor);
                return executor;
            }

            case 11: {
                Object value = component.eventProvider.get();
                Checks.checkNotNull("Cannot return null from a non-@Nullable component method", value);
                return value;
            }

            case 12: {
                Object value = component.loggerProvider.get();
                Checks.checkNotNull("Cannot return null from a non-@Nullable component method", value);
                return value;
            }

            case 13: {
                Object value = component.sessionProvider.get();
                Checks.checkNotNull("Cannot return null from a non-@Nullable component method", value);
                return value;
            }

            case 14: {
                Object value = component.cacheProvider.get();
                Checks.checkNotNull("Cannot return null from a non-@Nullable component method", value);
                return value;
            }

            // Catches every id outside 0 to 14, so 15 or -1 both return repositoryProvider's value
            // rather than failing.
            default: {
                Object value = component.repositoryProvider.get();
                Checks.checkNotNull("Cannot return null from a non-@Nullable component method", value);
                return value;
            }
        }
    }
}
