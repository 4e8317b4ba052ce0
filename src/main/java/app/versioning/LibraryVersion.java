/*
 * Holds a library name and a version string as an immutable pair whose equality, hash and text all
 * come from both fields, so two instances with equal strings act as the same set or map key.
 */
package app.versioning;

import text.StringUtils;

public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    /**
     * Only version is checked: a null version throws NullPointerException before the object is
     * built.
     */
    public LibraryVersion(String name, String version) {
        this.libraryName = name;
        if (version != null) {
            this.version = version;
            return;
        }
        throw new NullPointerException("Null version");
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof LibraryVersion) {
            LibraryVersion other = (LibraryVersion) obj;
            if (this.libraryName.equals(other.libraryName) && this.version.equals(other.version)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes both string hashes, so instances equal under equals() always get equal codes.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("LibraryVersion{libraryName=");
        sb2.append(this.libraryName);
        sb2.append(", version=");
        return StringUtils.appendToString(sb2, this.version, "}");
    }
}
