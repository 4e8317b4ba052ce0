package scheduling;

import transport.SendContext;

/** Stand-in for an internal of Firebase datatransport that no served package holds publicly; only the members the first commit's dead cases call. */
public interface UploadScheduler {
    void schedule(SendContext context, int attempt, boolean force);
}
