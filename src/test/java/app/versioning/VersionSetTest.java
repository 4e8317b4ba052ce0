package app.versioning;

import static org.junit.Assert.assertEquals;

import java.util.LinkedHashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VersionSetTest {

    @Test
    public void buildsTheUserAgentText() {
        Set<LibraryVersion> libraries = new LinkedHashSet<>();
        libraries.add(new LibraryVersion("fire-android", "30"));
        libraries.add(new LibraryVersion("fire-core", "20.0.0"));
        TaggedDelegate registrar = new TaggedDelegate(0);

        VersionSet versions = new VersionSet(libraries, registrar);
        assertEquals("fire-android/30 fire-core/20.0.0", versions.describe());

        ((Set) registrar.target).add(new LibraryVersion("kotlin", "1.4"));
        assertEquals("fire-android/30 fire-core/20.0.0 kotlin/1.4", versions.describe());
        assertEquals("LibraryVersion{libraryName=kotlin, version=1.4}", new LibraryVersion("kotlin", "1.4").toString());
    }
}
