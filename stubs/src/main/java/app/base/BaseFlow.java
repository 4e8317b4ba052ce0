package app.base;

/** Stand-in for an internal of kotlin-stdlib's sequences (kotlin-stdlib is not on this build's class path); only the members the first commit's library-part files call. */
public abstract class BaseFlow {
}
