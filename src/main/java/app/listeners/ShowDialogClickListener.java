/*
 * Dispatches one click to one of five dialog or link flows, chosen by the kind fixed at
 * construction, and reads its three Object fields under the casts that kind expects. Kinds 0 and 3
 * show a string list picker and pass the choice to ItemSelectListener. Kind 1 asks for
 * confirmation and hands the device to LogoutDeviceClick. Kind 2 shows a notification dialog and
 * records the slide id in Hawk under "notofocation_watch" through the adapter's fields. The
 * default kind records click metrics through the dispatcher's callbacks, opens the action url,
 * then clears the dispatcher's message and callbacks.
 */
package app.listeners;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;

import app.prefs.SettingsStore;
import app.diagnostics.DebugLog;
import app.inappdisplay.ClickDispatcher;
import app.inappevents.ClickEventType;
import app.inapplog.Logger;
import app.inappmetrics.ClickEventHandler;
import app.inappmodel.MessageAction;
import app.inappsupport.ClickRecorder;
import app.inappsupport.ConfigValue;
import app.reactive.Operation;
import app.reactiveops.ActionOperation;
import app.settings.ResultIntent;

import films.serfil.appx.ActiveDeviceActivity;
import films.serfil.appx.R;
import films.serfil.appx.SettingsActivity;
import films.serfil.appx.models.GetActiveDeviceModel;
import films.serfil.appx.models.home_content.Slide;
import films.serfil.appx.utils.MyAppClass;

import app.adapters.ActiveDeviceHolder;
import app.adapters.LogoutDeviceClick;
import app.adapters.MixedListAdapter;
import app.adapters.NotifHolder;
import app.adapters.SlideAdapter;
import app.webui.BottomSheetLauncher;

import java.util.ArrayList;
import java.util.List;

/**
 * Field meaning depends on kind, given as owner, payload, target. Kind 0 is SettingsActivity,
 * String[], TextView. Kind 1 is MixedListAdapter, GetActiveDeviceModel, ActiveDeviceHolder. Kind 2
 * is SlideAdapter, NotifHolder, Slide. Kind 3 is BottomSheetLauncher, String[], TextView. Anything
 * else is ClickDispatcher, MessageAction, Activity. A mismatch throws ClassCastException.
 */
public final class ShowDialogClickListener implements View.OnClickListener {

    /**
     * Chooses the branch in onClick; 0 through 3 have their own cases, and every other value,
     * negative ones included, takes the default link flow.
     */
    public final int kind;

    public final Object payload;

    public final Object target;

    public final Object owner;

    /**
     * The parameter names str and fragment only fit kinds 0 and 3; other kinds pass the payload
     * and target listed above.
     */
    public ShowDialogClickListener(Object owner, Object str, Object fragment, int kind) {
        // Nothing is checked here, so a wrong type for a kind only fails with ClassCastException
        // when the view is clicked.
        this.kind = kind;
        this.payload = str;
        this.target = fragment;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                SettingsActivity settings = (SettingsActivity) owner;
                // The settings activity itself is the dialog context, so the picker is attached to
                // that screen.
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(settings);

                String[] str = (String[]) payload;
                TextView fragment = (TextView) target;

                // Kind 3 builds the same picker with mode 1; only the dialog context differs.
                builder.setItems(str, new ItemSelectListener(ShowDialogClickListener.this, v, str, fragment, 0));

                // A new dialog is built on every click, and nothing keeps a reference to it.
                builder.create().show();
                break;
            }

            case 1: {
                MixedListAdapter adapter = (MixedListAdapter) owner;
                // The adapter's host must be an ActiveDeviceActivity, or the cast throws before
                // any dialog appears; this branch uses the framework AlertDialog with the
                // Dialogplaying theme, unlike the appcompat builder in kinds 0 and 3.
                ActiveDeviceActivity context = ((ActiveDeviceActivity) adapter.host);
                AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Dialogplaying);

                builder.setMessage("آیا مطمعن هستید که میخواهید این دستگاه را بیرون بیندازید؟")
                        .setPositiveButton("بله", new LogoutDeviceClick(ShowDialogClickListener.this, (GetActiveDeviceModel) payload, (ActiveDeviceHolder) target));

                // Only the positive button passes the device model and holder on.
                builder.setNegativeButton("خیر", new DialogCancelListener(3)).create().show();
                break;
            }


            case 2: {

                View backLayout = ((NotifHolder) payload).backLayout;
                SlideAdapter adapter = (SlideAdapter) owner;
                // The items list is taken now because the else branch further down appends the
                // slide id to it and stores it.
                ArrayList<String> items = adapter.items;
                Context context = adapter.context;
                // The item background changes as soon as it is tapped, before the dialog opens.
                backLayout.setBackground(context.getResources().getDrawable(R.drawable.dialog_radiusa_strok));

                Slide slide = (Slide) target;
                final String title = slide.getTitle();
                String description = slide.getDescription();
                String actionType = slide.getActionType();
                String actionId = slide.getActionId();
                String actionUrl = slide.getActionUrl();

                // With no title feature and a transparent window background, only the views of the
                // dialog_notification layout are visible.
                final Dialog dialog = new Dialog(context, R.style.PauseDialogdark);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(true);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

                Window window = dialog.getWindow();
                WindowManager.LayoutParams wlp = window.getAttributes();

                // dialog.getWindow() and window are the same Window, so the full-screen size and
                // the bottom gravity set next both apply to it.
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                wlp.gravity = Gravity.BOTTOM;
                window.setAttributes(wlp);

                // The content view must be set before the findViewById calls below; on a dialog
                // without content they return null, and the setText calls would throw.
                dialog.setContentView(R.layout.dialog_notification);

                RelativeLayout clickedLayout = dialog.findViewById(R.id.clicked);
                TextView dialog_title = dialog.findViewById(R.id.dialog_title);
                TextView dialog_desc = dialog.findViewById(R.id.dialog_desc);
                ImageView dialog_close = dialog.findViewById(R.id.dialog_close);
                Button goinapp = dialog.findViewById(R.id.goinapp);

                dialog_desc.setText(description);

                dialog_title.setText(title);
                // The close icon and the clicked layout both get a DismissClickListener over this
                // same dialog, with tags 6 and 7.
                dialog_close.setOnClickListener(new DismissClickListener(dialog, 6));
                clickedLayout.setOnClickListener(new DismissClickListener(dialog, 7));

                // actionType must not be null, or equals throws. With "nothing" the button is
                // hidden, though its listener is still attached below.
                if (actionType.equals("nothing")) {
                    goinapp.setVisibility(View.GONE);
                }
                // A fresh settings store is built on each click and handed to the button's
                // SaveSettingsClickListener under tag 2, together with the slide's action type,
                // id, url and title.
                SettingsStore helper = new SettingsStore(MyAppClass.appContext, 15);


                goinapp.setOnClickListener(new SaveSettingsClickListener(actionType, helper, actionId, actionUrl, title, 2));

                // The dialog is shown before the read tracking below runs, so the stored list is
                // updated while the dialog is already on screen.
                dialog.show();

                // Remember this notification as read
                adapter.enabled = false;
                // Hawk.get returns null when the key was never stored, which takes the else
                // branch. The key is spelled "notofocation_watch" in this get and both puts;
                // changing one loses the stored list.
                adapter.watchedIds = Hawk.get("notofocation_watch");
                // adapter.enabled is reused as an "already stored" flag. It is set true when the
                // id is found, so duplicates are never added.
                if (adapter.watchedIds != null) {

                    // Linear scan with equals. For example, with a stored list of "4" and "9", a
                    // slide id "9" sets enabled and stores nothing, while id "7" is appended and
                    // the list "4", "9", "7" is saved.
                    for (int i = 0; i < adapter.watchedIds.size(); i++) {
                        if (adapter.watchedIds.get(i).equals(slide.getId())) {
                            adapter.enabled = true;
                            break;


                        }

                    }


                    if (!adapter.enabled) {

                        // The id goes into the same list object the adapter holds, so
                        // adapter.watchedIds already shows it without rereading Hawk.
                        adapter.watchedIds.add(slide.getId());
                        Hawk.put("notofocation_watch", adapter.watchedIds);

                    }


                } else {
                    // With no stored list, the id is added to the adapter's own items list, which
                    // is then stored, so that list changes too.
                    items.add(slide.getId());
                    Hawk.put("notofocation_watch", items);
                }
                break;
            }

            case 3: {
                BottomSheetLauncher launcher = ((BottomSheetLauncher) owner);
                // Unlike kind 0, the picker's context comes from the launcher's getDialogContext
                // and not from the owner itself.
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(launcher.getDialogContext());

                String[] str = (String[]) payload;
                TextView fragment = (TextView) target;

                // The selection reaches ItemSelectListener with mode 1, the only difference from
                // the call in kind 0.
                builder.setItems(str, new ItemSelectListener(ShowDialogClickListener.this, v, str, fragment, 1));

                builder.create().show();
                break;
            }

            default: {
                Activity activity = (Activity) target;
                MessageAction action = ((MessageAction) payload);

                // A null url is allowed; it changes both the metric recorded and whether anything
                // is opened.
                String url = action.url;

                ClickDispatcher dispatcher = (ClickDispatcher) owner;

                // Metrics are recorded only when callbacks are set and data collection is enabled;
                // the link is opened either way.
                if (dispatcher.callbacks != null) {

                    Logger.info("Calling callback for click action");

                    // The callbacks must be a ClickEventHandler whose dataCollection is a
                    // ResultIntent; any other type throws ClassCastException here.
                    ClickEventHandler handler = (ClickEventHandler) dispatcher.callbacks;

                    if (((ResultIntent) handler.dataCollection).isEnabled()) {
                        // A null url records a plain CLICK; otherwise the action itself goes to
                        // ClickRecorder.
                        if (url == null) {
                            handler.recordEvent(ClickEventType.CLICK);
                        } else {
                            DebugLog.log("Attempting to record: message click to metrics logger");

                            // The click is wrapped as an ActionOperation with tag 0 around a
                            // ClickRecorder that holds the handler and the action.
                            Operation eventTask = new ActionOperation(0, new ClickRecorder
                                    (
                                            handler,
                                            action
                                    )
                            );

                            // The handler is initialized lazily, before the first event is
                            // subscribed.
                            if (!handler.initialized) {
                                handler.initialize();
                            }

                            // The prepared operation is handed to the static subscribe together
                            // with the scheduler value held in the handler's ConfigValue.
                            ClickEventHandler.subscribe(eventTask.prepare(), ((ConfigValue) handler.schedulers).value);
                        }
                    } else {
                        // With data collection off, the skip is logged, and the url handling below
                        // still runs.
                        handler.logSkipped("message click to metrics logger");
                    }
                }

                // An action without a url opens nothing; the message is still dismissed below.
                Uri uri = url == null ? null : Uri.parse(url);
                if (uri != null) {
                    String scheme = uri.getScheme();
                    // Only http and https links open as a custom tab, and only when Chrome's
                    // custom tabs service resolves. Everything else falls through to a plain VIEW
                    // intent.
                    if (scheme != null && (scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https"))) {
                        PackageManager packageManager = activity.getPackageManager();
                        // This intent asks whether the Chrome package exposes the custom tabs
                        // service; a null or empty result means no such service resolves, and the
                        // plain VIEW fallback is used.
                        Intent serviceIntent = new Intent("android.support.customtabs.action.CustomTabsService");
                        serviceIntent.setPackage("com.android.chrome");
                        List<ResolveInfo> resolveInfos = packageManager.queryIntentServices(serviceIntent, 0);
                        if (resolveInfos != null && !resolveInfos.isEmpty()) {
                            // Open the link in a custom tab without a session binder
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            Bundle extras = new Bundle();
                            extras.putBinder("android.support.customtabs.extra.SESSION", null);
                            intent.putExtras(extras);
                            intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                            // NO_HISTORY keeps the opened page out of the back stack; NEW_TASK
                            // starts it in its own task.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setData(uri);
                            activity.startActivity(intent, null);

                            // Clearing callbacks means a second click on this listener records no
                            // further metric.
                            dispatcher.dismissMessage(activity);
                            dispatcher.shownMessage = null;
                            dispatcher.callbacks = null;
                            // The return stops the fallback below from opening the link a second
                            // time. The cleanup before it must match the one at the end.
                            return;
                        }
                    }
                }
                // With a null uri the intent carries no data and resolveActivity is skipped, so
                // info stays null and the click is only logged. For example, "mailto:x" skips the
                // custom tab check because of its scheme and is opened only if some activity
                // resolves it.
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                PackageManager packageManager = activity.getPackageManager();
                ResolveInfo info = uri == null ? null : packageManager.resolveActivity(intent, 0);

                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // When nothing resolves the intent, the failure is only logged, yet the message is
                // still dismissed and the dispatcher cleared.
                if (info != null) {
                    activity.startActivity(intent);
                } else {
                    Logger.debug("Device cannot resolve intent for: android.intent.action.VIEW");
                }

                // This cleanup runs whether or not an activity was started.
                dispatcher.dismissMessage(activity);
                dispatcher.shownMessage = null;
                dispatcher.callbacks = null;
                break;
            }
        }
    }
}
