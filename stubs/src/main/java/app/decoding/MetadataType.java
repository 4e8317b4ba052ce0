package app.decoding;

/** Stand-in for an internal of zxing core that no served package holds publicly; only the members the first commit's dead cases call. */
public enum MetadataType {
    UPC_EAN_EXTENSION,
    ORIENTATION,
    ERROR_CORRECTION_LEVEL,
    BYTE_SEGMENTS
}
