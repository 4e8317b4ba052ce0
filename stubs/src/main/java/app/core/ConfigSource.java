package app.core;

/** Stand-in for an internal of Firebase In-App Messaging (not served here); only the members the first commit's dead cases call. */
public class ConfigSource {
}
