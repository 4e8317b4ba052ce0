/*
 * Forwards every MeasurementDelegate call to the single g1_2 held in measurementService. Lookups
 * of conditional properties, user properties and the maximum count call it directly and return its
 * result. The other actions are packed into small task objects (w0_2, s0_2, t0_2), where a
 * trailing int picks the variant, and handed to b. The four string and id getters each build a
 * fresh f0_2, pass it inside a y0_2 with their own selector, hand that to b, then read it back
 * with d and convert it through f0_2.e.
 */
package app.analytics;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.f0_2;
import com.google.android.gms.internal.measurement.g1_2;
import com.google.android.gms.internal.measurement.s0_2;
import com.google.android.gms.internal.measurement.t0_2;
import com.google.android.gms.internal.measurement.w0_2;
import com.google.android.gms.internal.measurement.y0_2;

import sdk.MeasurementDelegate;

import java.util.List;
import java.util.Map;
import java.util.Random;

public final class MeasurementServiceAdapter implements MeasurementDelegate {

    /**
     * The only state here: every method goes through it, and generateEventId also bumps its
     * counter f.
     */
    public final g1_2 measurementService;

    public MeasurementServiceAdapter(g1_2 measurementService) {
        this.measurementService = measurementService;
    }

    @Override
    public final List getConditionalUserProperties(String origin, String name) {
        return measurementService.e(origin, name);
    }

    @Override
    public final Map getUserProperties(String origin, String name, boolean includeInternal) {
        return measurementService.f(origin, name, includeInternal);
    }

    @Override
    public final void endExposure(String screenName) {
        // Same task type as beginExposure; only the trailing 1 versus 0 differs.
        measurementService.b(new w0_2(measurementService, screenName, 1));
    }

    @Override
    public final int getMaxUserProperties(String name) {
        return measurementService.c(name);
    }

    @Override
    public final String getCurrentScreenName() {
        f0_2 writer = new f0_2();
        measurementService.b(new y0_2(measurementService, writer, 3));
        return (String) f0_2.e(writer.d(500), String.class);
    }

    @Override
    public final void setConditionalUserProperty(Bundle homeBundle) {
        measurementService.b(new s0_2(measurementService, homeBundle, 0));
    }

    @Override
    public final void logEvent(String name, String origin, Bundle rawEventsBundle) {
        // Shares t0_2 and its argument order with clearConditionalUserProperty; only the trailing
        // 1 versus 0 differs.
        measurementService.b(new t0_2(measurementService, name, origin, rawEventsBundle, 1));
    }

    @Override
    public final long generateEventId() {
        f0_2 writer = new f0_2();
        measurementService.b(new y0_2(measurementService, writer, 2));
        Long val = (Long) f0_2.e(writer.d(500), Long.class);
        if (val == null) {
            // Fall back to a locally generated id when the service gives no answer in time.
            long nanoTime = System.nanoTime();
            measurementService.b.getClass();
            long milliseconds = System.currentTimeMillis();
            // The seed XORs two clocks, and the result adds the freshly incremented counter f. If
            // f goes from 4 to 5, the id is random + 5; long addition wraps on overflow.
            long random = new Random(nanoTime ^ milliseconds).nextLong();
            measurementService.f++;
            return random + measurementService.f;
        }

        return val;
    }

    @Override
    public final String getGmpAppId() {
        f0_2 writer = new f0_2();
        measurementService.b(new y0_2(measurementService, writer, 0));
        return (String) f0_2.e(writer.d(500), String.class);
    }

    @Override
    public final void beginExposure(String screenName) {
        measurementService.b(new w0_2(measurementService, screenName, 0));
    }

    @Override
    public final void clearConditionalUserProperty(String name, String origin, Bundle rawConditionalUserPropertyBundle) {
        measurementService.b(new t0_2(measurementService, name, origin, rawConditionalUserPropertyBundle, 0));
    }

    @Override
    public final String getCurrentScreenClass() {
        f0_2 writer = new f0_2();
        measurementService.b(new y0_2(measurementService, writer, 4));
        return (String) f0_2.e(writer.d(500), String.class);
    }

    @Override
    public final String getCachedAppInstanceId() {
        f0_2 writer = new f0_2();
        measurementService.b(new y0_2(measurementService, writer, 1));
        // Same flow as the other getters, but it reads back with 50 instead of 500.
        return (String) f0_2.e(writer.d(50), String.class);
    }
}
