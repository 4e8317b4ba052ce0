package app.components;

/** Stand-in for an internal of firebase-components that no served package holds publicly; only the members the first commit's dead cases call. */
public class ClassMapEntry {
}
