package films.serfil.appx.utils;

import android.app.Application;
import android.content.Context;

import com.orhanobut.hawk.Hawk;

/**
 * The Application. Its static fields hand the application object and its context to code that
 * has no context of its own; they are set in onCreate, before any activity runs.
 */
public class MyAppClass extends Application {

    public static MyAppClass instance;

    public static Context appContext;

    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        context = getApplicationContext();
        Hawk.init(this).build();
    }
}
