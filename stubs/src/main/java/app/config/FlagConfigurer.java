package app.config;

/** Stand-in for an internal of an unidentified library's flag configuration (served by no registry here); only the members the first commit's library-part files call. */
public abstract class FlagConfigurer {
    public abstract void configure(ConfigEditor configEditor);
}
