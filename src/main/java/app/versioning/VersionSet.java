/*
 * Builds a text description of library versions: a fixed part joined once at construction, plus a
 * live part read again from the holder's set on each describe() call.
 */
package app.versioning;

import java.util.Iterator;
import java.util.Set;

public final class VersionSet {
    public final String summary;
    public final TaggedDelegate holder;

    public VersionSet(Set libraries, TaggedDelegate rollupProvider) {
        this.summary = join(libraries);
        this.holder = rollupProvider;
    }

    /**
     * Writes name/version pairs separated by single spaces, none trailing; {a 1, b 2} gives "a/1
     * b/2" in iterator order, and an empty set gives "".
     */
    public static String join(Set libraries) {
        StringBuilder sb2 = new StringBuilder();
        Iterator it = libraries.iterator();
        while (it.hasNext()) {
            LibraryVersion version = (LibraryVersion) it.next();
            sb2.append(version.libraryName);
            sb2.append('/');
            sb2.append(version.version);
            if (it.hasNext()) {
                sb2.append(' ');
            }
        }
        return sb2.toString();
    }

    public final String describe() {
        Set rolledUp = (Set) this.holder.snapshot();
        String joinedRolledUp = this.summary;
        // The live part is added after a space only when the snapshot is non-empty.
        return rolledUp.isEmpty() ? joinedRolledUp : joinedRolledUp + " " + join((Set) this.holder.snapshot());
    }
}
