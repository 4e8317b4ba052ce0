package films.serfil.appx.database.downlaod;

import g1.j_2;

import java.util.concurrent.Executors;

public abstract class DownloadDatabase extends j_2 {
    static {
        // Runs once, when the class is first loaded, and creates a four-thread pool.
        Executors.newFixedThreadPool(4);
    }
}
