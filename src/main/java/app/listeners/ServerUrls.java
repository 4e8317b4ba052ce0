/*
 * Holds five server base addresses in a fixed-size list shared through a static field.
 */
package app.listeners;

import java.util.Arrays;
import java.util.List;

public abstract class ServerUrls {
    // Server base URLs
    public static final List<String> serverUrls = Arrays.asList("https://app.host0.example/", "https://app.host1.example/", "https://app.host2.example/", "https://app.host3.example/", "https://app.host4.example/");
}
