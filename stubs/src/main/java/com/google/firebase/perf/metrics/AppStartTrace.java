package com.google.firebase.perf.metrics;

import app.perfmetrics.PerfMetric;
import app.perfmetrics.ProcessState;

/** Stand-in for an internal of Firebase Performance (the library is served by no registry here) that no served package holds publicly; only the members the first commit's dead cases call. */
public class AppStartTrace {
    public TransportManager l;

    public static class TransportManager {
        public void d(PerfMetric metric, ProcessState state) {
        }
    }
}
