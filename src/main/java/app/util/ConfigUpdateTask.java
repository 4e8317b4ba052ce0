/*
 * Serves as one holder whose generic fields take different meanings depending on the integer kind
 * chosen by each constructor. Kind 7 reads a streamed config-update connection, cuts
 * brace-delimited JSON messages out of it, and either schedules delayed retries or reports errors
 * to a shared listener set. Kind 1 is the Retrofit callback for a password-change request and
 * drives toasts, the dialog, its fields and the submit button. Kind 8 formats barcode-result
 * fields in toString, kind 0 prepares a tooltip view with window parameters, and kinds 2 and 6
 * store their arguments. Each method casts fields to the types its matching constructor stored, so
 * calling it on another kind fails at the cast or on a null field.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.google.android.material.textfield.TextInputEditText;

import app.configupdate.ConfigErrorHandler;
import app.configupdate.ConfigSettings;
import app.configupdate.RetryTask;
import app.configupdate.UpdateListener;
import app.core.ActionButton;
import app.core.ConfigExtra;
import app.core.ConfigSource;
import app.core.ConfigValue;
import app.core.ResponseHolder;
import app.factory.LazyFactory;
import app.flags.ConfigFlag;
import app.input.TextInputHolder;
import app.listeners.PasswordChangeClickListener;
import app.observers.ViewObserver;
import app.remoteconfig.ConfigError;
import app.remoteconfig.ConfigException;
import app.result.ResultIntent;
import app.text.StringUtils;
import app.values.ValueHolder;
import app.versioning.TaggedDelegate;
import films.serfil.appx.ProfileActivity;
import films.serfil.appx.R;
import films.serfil.appx.network.model.ResponseStatus;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.util.LinkedHashSet;
import java.util.Random;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Multi-purpose holder whose role (and the meaning of its fields) is selected by {@code kind}.
 */
public final class ConfigUpdateTask implements Callback {
    /**
     * Each of the seven Object fields is assigned by the constructors with a kind-specific type,
     * for example connection holds an HttpURLConnection for kind 7 but the old-password field for
     * kind 1.
     */
    public Object connection;
    public Object target;
    public Object state;
    public Object extra;
    public Object callback;
    public Object config;
    public Object executor;
    /**
     * Fixed at construction; toString branches on it and decides which field layout the other
     * methods may assume.
     */
    public final int kind;

    public ConfigUpdateTask(int i) {
        this.kind = i;
    }

    /**
     * Called with 3 by readConfigStream when a newer template version is announced; a zero count
     * stops scheduling and reports an error to every registered listener instead.
     */
    public void scheduleRetry(int retryCount, long latestVersion) {
        if (retryCount == 0) {
            ConfigError error = new ConfigError("Unable to fetch the latest version of the template.");
            notifyListeners();
            return;
        }

        // Random jitter of 0 to 3 seconds, since nextInt(4) excludes 4, spreads out repeated fetch
        // attempts.
        int delayInSecond = ((Random) state).nextInt(4);
        ((ScheduledExecutorService) executor).schedule(
                new RetryTask(
                        this,
                        retryCount,
                        latestVersion
                ),
                delayInSecond,
                TimeUnit.SECONDS
        );
    }

    /**
     * Accumulates lines until one contains a closing brace, then trims the buffer to the span from
     * its first '{' to its last '}' and parses that as one message. For example, an accumulated
     * "x{\"v\":1}y" is cut to "{\"v\":1}". Reading stops at end of stream, when no listeners
     * remain, or when the server reports the feature disabled.
     */
    public void readConfigStream(InputStream inputStream) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));
        String buffer = "";
        while (true) {
            String line = reader.readLine();
            if (line == null) {
                break;
            }
            buffer = StringUtils.append(buffer, line);
            if (line.contains("}")) {
                int firstCurl = buffer.indexOf('{');
                int lastCurl = buffer.lastIndexOf('}');
                // When no valid brace pair exists the buffer is discarded rather than kept, so a
                // stray '}' does not leave stale text for the next message.
                buffer = (firstCurl >= 0 && lastCurl >= 0 && firstCurl < lastCurl) ? buffer.substring(firstCurl, lastCurl + 1) : "";

                if (!buffer.isEmpty()) {
                    try {
                        JSONObject json = new JSONObject(buffer);
                        if (!json.has("featureDisabled") || !json.getBoolean("featureDisabled")) {
                            // Checked under the same lock as notifyListeners so listener removal
                            // and iteration do not interleave; an empty set ends the read loop and
                            // closes the stream.
                            synchronized (this) {
                                if (((LinkedHashSet) target).isEmpty()) {
                                    break;
                                }
                            }
                            if (json.has("latestTemplateVersionNumber")) {
                                // A missing stored version reads as 0, so any positive announced
                                // version triggers a retry, while stored 4 and announced 5
                                // schedules scheduleRetry(3, 5).
                                long latest = ((ConfigSettings) config).metadata
                                        .preferences
                                        .getLong("last_template_version", 0L);
                                long cfgTemplateVersion = json.getLong("latestTemplateVersionNumber");
                                if (cfgTemplateVersion > latest) {
                                    scheduleRetry(3, cfgTemplateVersion);
                                }
                            }
                        } else {
                            // A disabled feature is reported only to the single callback listener,
                            // not the whole set, and ends reading.
                            UpdateListener listener = (UpdateListener) this.callback;
                            ConfigError error = new ConfigError("The server is temporarily unavailable. Try again in a few minutes.");
                            listener.onError();
                            break;
                        }
                    } catch (JSONException e) {
                        // A malformed message notifies all listeners but does not stop the loop;
                        // the buffer reset below lets the next message parse independently.
                        ConfigException exception = new ConfigException("Unable to parse config update message.", e.getCause());
                        notifyListeners();
                        Log.e("FirebaseRemoteConfig", "Unable to parse latest config update message.", e);
                    }

                    // Cleared after every parse attempt so each message starts from an empty
                    // buffer.
                    buffer = "";
                }
            }
        }
        reader.close();
        inputStream.close();
    }

    /**
     * Entry point for kind 7: any IOException is logged rather than rethrown, and the connection
     * is disconnected in every case by the finally block.
     */
    public void fetchConfig() {
        HttpURLConnection connection = (HttpURLConnection) this.connection;
        try {
            InputStream inputStream = connection.getInputStream();
            readConfigStream(inputStream);
            inputStream.close();
        } catch (IOException error) {
            Log.d("FirebaseRemoteConfig", "Stream was cancelled due to an exception. Retrying the connection...", error);
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Synchronized on this object, matching the emptiness check in readConfigStream.
     */
    public synchronized void notifyListeners() {
        for (UpdateListener listener : (LinkedHashSet<UpdateListener>) target) {
            listener.onError();
        }
    }

    /**
     * Network failure for the password request: shows a red toast with the generic error text and
     * restores the submit button while hiding its progress bar.
     */
    @Override
    public void onFailure(Call call, Throwable t) {
        // For kind 1, state holds the click listener whose activity supplies the context and
        // strings.
        Context context = ((PasswordChangeClickListener) state).activity;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        String message = ((PasswordChangeClickListener) state).activity.getString(R.string.something_went_text);

        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_LONG);

        @SuppressLint("InflateParams") View customView = inflater.inflate(R.layout.toast_icon_text, null);
        TextView textView = customView.findViewById(R.id.message);
        textView.setText(message);
        ImageView imageView = customView.findViewById(R.id.icon);
        imageView.setImageResource(R.drawable.ic_close);
        CardView cardView = customView.findViewById(R.id.parent_view);
        cardView.setCardBackgroundColor(context.getResources().getColor(R.color.red_600));
        toast.setView(customView);
        toast.show();

        // Restoring the button and hiding the spinner re-enables the form after the request ends.
        Button button = (Button) callback;
        button.setVisibility(View.VISIBLE);
        ProgressBar progress = (ProgressBar) executor;
        progress.setVisibility(View.GONE);
    }

    @Override
    public void onResponse(Call call, Response response) {
        PasswordChangeClickListener click = (PasswordChangeClickListener) state;
        if (response.code() == 200) {
            // A null body on a 200 response counts as failure rather than being dereferenced.
            boolean success = false;
            if (response.body() != null) {
                success = true;
            }
            boolean success1 = false;
            if (success) {
                success1 = ((ResponseStatus) response.body())
                        .getStatus().equalsIgnoreCase("success");
            }

            // Call Toast
            Context context = click.activity;
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            String text = "";
            // Starts as the error style and is cleared only for the success case, selecting the
            // icon and card colour below.
            boolean isErrorColor = true;
            if (success1) {
                text = "رمز عبور با موفقیت ذخیره شد.";
                isErrorColor = false;
            } else if (success) {
                text = ((ResponseStatus) response.body()).getData();
            } else {
                text = click.activity.getString(R.string.something_went_text);
            }
            Toast toast = new Toast(context);
            toast.setDuration(Toast.LENGTH_LONG);

            @SuppressLint("InflateParams") View customView = inflater.inflate(R.layout.toast_icon_text,
                    null);
            TextView textView = customView.findViewById(R.id.message);
            textView.setText(text);
            ImageView imageView = customView.findViewById(
                    R.id.icon);
            if (!isErrorColor)
                imageView.setImageResource(R.drawable.ic_done);
            else
                imageView.setImageResource(R.drawable.ic_close);
            CardView cardView = customView.findViewById(R.id.parent_view);
            if (!isErrorColor)
                cardView.setCardBackgroundColor(context.getResources().getColor(R.color.green_500));
            else
                cardView.setCardBackgroundColor(context.getResources().getColor(R.color.red_600));
            toast.setView(customView);
            toast.show();

            // Only on success: reloads the profile data, dismisses the dialog and clears the old,
            // new and repeated password fields so a reopened dialog starts empty.
            if (success1) {
                ProfileActivity profile = click.activity;
                int defaultValue = ProfileActivity.DEFAULT_VALUE;
                profile.loadUserData();
                ((AlertDialog) target).dismiss();
                ((TextInputEditText) connection).setText("");
                ((TextInputEditText) config).setText("");
                ((TextInputEditText) extra).setText("");
            }
        } else {
            // Call Toast
            Context context = click.activity;
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            String text = click.activity.getString(R.string.something_went_text);
            Toast toast = new Toast(context);
            toast.setDuration(Toast.LENGTH_LONG);

            @SuppressLint("InflateParams")
            View customView = inflater.inflate(R.layout.toast_icon_text, null);
            TextView textView = customView.findViewById(R.id.message);
            textView.setText(text);
            ImageView imageView = customView.findViewById(R.id.icon);
            imageView.setImageResource(R.drawable.ic_close);
            CardView cardView = customView.findViewById(R.id.parent_view);
            cardView.setCardBackgroundColor(context.getResources().getColor(R.color.red_600));
            toast.setView(customView);
            toast.show();
        }

        // Runs for every response code, so the form is usable again whatever the outcome.
        Button button = (Button) callback;
        button.setVisibility(View.VISIBLE);
        ProgressBar progress = (ProgressBar) executor;
        progress.setVisibility(View.GONE);
    }

    @NonNull
    @Override
    public String toString() {
        // Only kind 8 has a custom description; every other kind falls back to the default Object
        // text.
        return switch (this.kind) {
            case 8 -> {
                byte[] rawBytes = (byte[]) config;
                // A null byte array is reported as 0 bytes instead of failing.
                int byteCount = rawBytes == null ? 0 : rawBytes.length;
                String stringBuilder = "Format: " + connection + '\n' +
                        "Contents: " + target + '\n' +
                        "Raw bytes: (" + byteCount + " bytes)\n" +
                        "Orientation: " + extra + '\n' +
                        "EC level: " + callback + '\n' +
                        "Barcode image: " + executor + '\n' +
                        "Original intent: " + state + '\n';
                yield stringBuilder;
            }
            default -> super.toString();
        };
    }

    /**
     * Kind 6 only stores its arguments.
     */
    public ConfigUpdateTask(ResponseHolder resp, TextInputHolder textInputHolder, ConfigValue configValue, ConfigExtra configExtra, ConfigSource configSource, ConfigFlag configFlag, ActionButton actionButton, ResultIntent resultIntent) {
        this(6);
        target = resp;
        connection = textInputHolder;
        config = configValue;
        extra = configExtra;
        callback = configFlag;
        executor = actionButton;
        state = resultIntent;
    }

    /**
     * Kind 8 stores barcode-result values whose field positions match the labels printed by
     * toString.
     */
    public ConfigUpdateTask(String result, String xResult, byte[] byArray, Integer yOrientation, String yEcLevel, String screenshot, Intent intent) {
        this(8);
        target = result;
        connection = xResult;
        config = byArray;
        extra = yOrientation;
        callback = yEcLevel;
        executor = screenshot;
        state = intent;
    }


    /**
     * Kind 0 inflates the tooltip layout, keeps its message TextView in config, and fills window
     * parameters in extra. The Rect and the two int[2] arrays are allocated once here.
     */
    public ConfigUpdateTask(Context context) {
        this(0);

        final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        this.extra = layoutParams;
        this.callback = new Rect();
        this.executor = new int[2];
        this.state = new int[2];

        this.target = context;

        @SuppressLint("InflateParams")
        View inflate = LayoutInflater.from(context).inflate(R.layout.abc_tooltip, null);
        this.connection = inflate;

        this.config = (TextView) inflate.findViewById(R.id.message);

        layoutParams.setTitle(ConfigUpdateTask.class.getSimpleName());
        layoutParams.packageName = context.getPackageName();
        // A sub-panel window type attaches the tooltip window to an application window.
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL;

        // Size the tooltip window to its content.
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.windowAnimations = R.style.Animation_AppCompat_Tooltip;
        // Without focus or touch the tooltip window does not take keyboard focus and does not
        // receive touch events.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
    }

    /**
     * Kind 7 for streamed config updates; a fresh Random is created here as the jitter source for
     * scheduleRetry.
     */
    public ConfigUpdateTask(HttpURLConnection httpURLConnection, ConfigSettings configSettings, ConfigErrorHandler configErrorHandler, LinkedHashSet<UpdateListener> linkedHashSet, UpdateListener updateListener, ScheduledExecutorService scheduledExecutorService) {
        this(7);
        this.connection = httpURLConnection;
        this.config = configSettings;
        this.extra = configErrorHandler;
        this.target = linkedHashSet;
        this.callback = updateListener;
        this.executor = scheduledExecutorService;
        this.state = new Random();
    }

    /**
     * Kind 1 keeps every view that onResponse and onFailure update after the password request
     * finishes.
     */
    public ConfigUpdateTask(PasswordChangeClickListener clickListener, AlertDialog passwordDialog, TextInputEditText tieOldPassword, TextInputEditText tieNewPassword, TextInputEditText tieRepeatPassword, Button buttonSubmit, ProgressBar buttonLoadingSubmit) {
        this(1);
        this.target = passwordDialog;
        this.connection = tieOldPassword;
        this.config = tieNewPassword;
        this.extra = tieRepeatPassword;
        this.callback = buttonSubmit;
        this.executor = buttonLoadingSubmit;
        this.state = clickListener;
    }

    public ConfigUpdateTask(ValueHolder firstHolder, ValueHolder secondHolder, ValueHolder thirdHolder, ValueHolder fourthHolder, ViewObserver viewObserver, ViewObserver viewObserver2) {
        this(2);
        // Kind 2 sets state first from LazyFactory, passing this object to the TaggedDelegate.
        this.state = LazyFactory.create(150, new TaggedDelegate(12, this));
        this.target = firstHolder;
        this.connection = secondHolder;
        this.config = thirdHolder;
        this.extra = fourthHolder;
        this.callback = viewObserver;
        this.executor = viewObserver2;
    }
}
