package app.components;

import java.util.HashSet;
import java.util.Set;

/** Stand-in for an internal of firebase-components (LazySet) that no served package holds publicly; only the members the first commit's dead cases call. */
public class ProviderSet {
    public Set values;
    public final Set pendingProviders = new HashSet();
}
