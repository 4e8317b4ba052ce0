package providers;

/** Stand-in for an internal of Firebase/Dagger component wiring (not served here); only the members the first commit's dead cases call. */
public class RadioCheckListener {
    public RadioCheckListener(values.ValueHolder first, values.ValueHolder second, values.ValueHolder third, values.ValueHolder fourth, ViewObserver observer, ViewObserver observer2, core.SharedState state) {
    }
}
