/*
 * Creates threads through the JDK default factory, first wrapping each task in a WrappedRunnable
 * with mode 2, and gives every thread the same fixed name.
 */
package app.concurrent;

import tasks.WrappedRunnable;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {

  public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
  public final String threadName;

  public NamedThreadFactory(String name) {
    this.threadName = name;
  }

  @Override public final Thread newThread(Runnable task) {
    // The task is wrapped before it is handed to the default factory.
    task = new WrappedRunnable(task, 2);

    Thread thread = defaultFactory.newThread(task);
    // Names repeat across all threads made by one factory.
    thread.setName(threadName);
    return thread;
  }
}
