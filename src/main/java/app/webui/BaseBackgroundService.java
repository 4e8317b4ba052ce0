/*
 * Base for intent services, passing null as the worker thread name.
 */
package app.webui;

import android.app.IntentService;

public abstract class BaseBackgroundService extends IntentService {

    protected BaseBackgroundService() {
        super(null);
    }

}
