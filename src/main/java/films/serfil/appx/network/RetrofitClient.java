/*
 * Hands out the one shared Retrofit that every api interface is created from, building it lazily
 * from the stored server URL. Each call rechecks that URL, so callers should fetch the instance
 * anew rather than keep one across a domain change.
 */
package films.serfil.appx.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import films.serfil.appx.utils.MyAppClass;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit used by every api interface. The base URL is the SERVER_URL stored in the
 * "status_app" preferences, read on every call, so a domain chosen later is picked up; the
 * instance is rebuilt only when that URL has changed. SERVER_URL is expected to end with "/".
 */
public final class RetrofitClient {

    private static Retrofit retrofit;

    private RetrofitClient() {
    }

    public static Retrofit getRetrofitInstance() {
        String baseUrl = MyAppClass.context.getSharedPreferences("status_app", Context.MODE_PRIVATE).getString("SERVER_URL", "");
        // Rebuilds only when nothing is built yet or the stored URL differs from the built one, so
        // repeated calls with one domain reuse a single instance and its converter.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    // Callbacks run on the main thread, as Retrofit's Android platform runs them.
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }
}
