package app.components;

import app.providers.ProviderHandler;

/** Stand-in for an internal of firebase-components (OptionalProvider) that no served package holds publicly; only the members the first commit's dead cases call. */
public class DeferredProvider {
    public static final Object NOT_PROVIDED = new Object();
    public Object delegate = NOT_PROVIDED;
    public ProviderHandler handler;
}
