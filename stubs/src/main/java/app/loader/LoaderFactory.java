package app.loader;

/** Stand-in for an internal of Glide (model-loader factories, stream encoder, byte-array pool) that no served package holds publicly under this name; only the members the first commit's dead cases call. */
public interface LoaderFactory {
    ModelLoader createLoader(LoaderRegistry registry);
}
