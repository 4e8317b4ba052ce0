package messages;

import java.util.Collections;
import java.util.List;

/** Stand-in for an internal of Firebase in-app messaging that no served package holds publicly; only the members the first commit's dead cases call. */
public class CampaignMessage {
    public List getTriggers() {
        return Collections.emptyList();
    }

    public boolean isTestMessage() {
        return false;
    }
}
