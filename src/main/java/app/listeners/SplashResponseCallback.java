/*
 * Handles string replies from the splash screen's server checks made through Volley. The mode
 * value selects one of two flows, and both share the activity's counters and flags. Mode 0 stores
 * the server URL for domainIndex on success and starts the config fetch unless a VPN is active,
 * then saves the returned domain version and five domains in Hawk. Any other mode only stores the
 * URL and starts the config fetch. A "false" status or unparsable JSON counts as an error, and the
 * fifth error resets the shared domainIndex to 0 and shows a retry button. In mode 0, if domains
 * were never initialized, it clears state and re-runs domain checking instead.
 */
package app.listeners;

import android.view.View;

import app.util.VpnCheck;

import com.orhanobut.hawk.Hawk;

import films.serfil.appx.SplashScreenActivity;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public final class SplashResponseCallback implements Response.Listener<String> {
	/**
	 * Zero selects the domain-list flow; any other value selects the plain connectivity check.
	 */
	public final int mode;
	/**
	 * The stored URL is read from the Hawk key built from this index; for example, index 2 reads
	 * "domain_2".
	 */
	public final int domainIndex;
	public final SplashScreenActivity activity;

	public SplashResponseCallback(SplashScreenActivity activity, int domainIndex, int mode) {
		this.mode = mode;
		this.domainIndex = domainIndex;
		this.activity = activity;
	}

	@Override
	public final void onResponse(String response) {
		switch (this.mode) {
		case 0: {
			// This mode also stores the domain list sent back by the server
			SplashScreenActivity activity = this.activity;
			try {
				JSONObject jsonObject = new JSONObject(response);
				String status = jsonObject.getString("status");

				if ("success".equals(status)) {
					// The configLoaded flag makes only the first success act; later success
					// replies do nothing while it stays set.
					if (!activity.configLoaded) {
						activity.configLoaded = true;

						// When a VPN is active the URL is not stored; the progress bar is set to
						// 20 and domain checking is retried.
						if (!VpnCheck.isVpnActive()) {
							// Server is online, fetch configuration
							activity.settings.putString("SERVER_URL", (String) Hawk.get("domain_" + domainIndex));
							activity.serverLogText.setText("✅اتصال موفق");
							SplashScreenActivity.fetchServerConfig(activity);
						} else {
							activity.serverLogText.setText("بروزرسانی...");
							activity.progressBar.setProgress(20);
							activity.checkDomainsRetry();
						}

						// getString throws JSONException if any of these keys is missing, which
						// sends control to the catch branch after the config fetch or retry above
						// has already started.
						String domainVersion = jsonObject.getString("domain_version");
						String domain1 = jsonObject.getString("domain_1");
						String domain2 = jsonObject.getString("domain_2");
						String domain3 = jsonObject.getString("domain_3");
						String domain4 = jsonObject.getString("domain_4");
						String domain5 = jsonObject.getString("domain_5");

						Hawk.put("domain_version", domainVersion);
						Hawk.put("domain_1", domain1);
						Hawk.put("domain_2", domain2);
						Hawk.put("domain_3", domain3);
						Hawk.put("domain_4", domain4);
						Hawk.put("domain_5", domain5);
					}
				} else if ("false".equals(status)) {
					// Each failed status adds one to retryCount, so the fifth gives up and resets
					// the static domainIndex for a new round.
					activity.retryCount++;
					if (activity.retryCount >= 5) {
						SplashScreenActivity.domainIndex = 0;
						activity.serverLogText.setText("خطا در اتصال به سرور | از VPN استفاده کنید");
						activity.tryAgainButton.setVisibility(View.VISIBLE);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				activity.retryCount++;
				if (activity.retryCount >= 5) {
					SplashScreenActivity.domainIndex = 0;

					if (activity.domainsInitialized) {
						activity.serverLogText.setText("خطا در اتصال به سرور | از VPN استفاده کنید");
						activity.tryAgainButton.setVisibility(View.VISIBLE);
					} else {
						// One more attempt to get domains
						Hawk.put("domain_version", "");
						activity.permissionsRequested = false;
						activity.configLoaded = false;
						activity.retryCount = 0;
						activity.errorCount = 0;
						activity.checkDomains();
					}
				}
			}
			break;
		}
		default: {
			SplashScreenActivity activity = this.activity;
			try {
				JSONObject jsonObject = new JSONObject(response);
				String status = jsonObject.getString("status");

				if ("success".equals(status)) {
					// The permissionsRequested flag makes only the first success in this flow
					// store the URL and fetch config.
					if (!activity.permissionsRequested) {
						activity.permissionsRequested = true;

						// Server is online, fetch configuration
						activity.settings.putString("SERVER_URL", (String) Hawk.get("domain_" + domainIndex));
						activity.serverLogText.setText("✅اتصال موفق");

						SplashScreenActivity.fetchServerConfig(activity);
					}
				} else if ("false".equals(status)) {
					// This flow counts errorCount apart from mode 0's retryCount, so each flow
					// reaches its limit of five on its own.
					activity.errorCount++;
					if (activity.errorCount >= 5) {
						SplashScreenActivity.domainIndex = 0;
						activity.serverLogText.setText("خطا در اتصال به سرور");
						activity.tryAgainButton.setVisibility(View.VISIBLE);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				activity.errorCount++;
				if (activity.errorCount >= 5) {
					SplashScreenActivity.domainIndex = 0;
					activity.serverLogText.setText("خطا در اتصال به سرور");
					activity.tryAgainButton.setVisibility(View.VISIBLE);
				}
			}
			break;
		}
		}
	}
}
