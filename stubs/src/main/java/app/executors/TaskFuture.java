package app.executors;

import app.concurrent.BaseFuture;

/** Stand-in for an internal of Guava futures that no served package holds publicly; only the members the first commit's dead cases call. */
public class TaskFuture extends BaseFuture {
}
