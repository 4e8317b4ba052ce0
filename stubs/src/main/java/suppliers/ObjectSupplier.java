package suppliers;

/** Stand-in for an internal of Gson (ConstructorConstructor's object constructor) that no served package holds publicly under this name; only the members the first commit's dead cases call. */
public interface ObjectSupplier {
    Object construct();
}
