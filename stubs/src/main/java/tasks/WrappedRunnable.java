package tasks;

/** Stand-in for an internal of play-services-basement (the runnable wrapper of its NamedThreadFactory) that no served package holds publicly; only the members the first commit's library-part files call. */
public class WrappedRunnable implements Runnable {
    private final Runnable task;

    public WrappedRunnable(Runnable task, int kind) {
        this.task = task;
    }

    @Override
    public void run() {
        task.run();
    }
}
