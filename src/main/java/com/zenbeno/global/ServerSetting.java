package com.zenbeno.global;

/**
 * The one setting that points the app at another server, such as the stand-in of stubs/server:
 * the system property {@code zenbeno.server} (for example {@code http://127.0.0.1:8080/}).
 * Unset, every address in the code stands as written.
 */
public class ServerSetting {
    public static final String KEY = "zenbeno.server";

    /** The address with its scheme and host replaced by the setting's, its path kept. */
    public static String apply(String url) {
        String base = System.getProperty(KEY);
        // An empty property counts as unset, so the address comes back exactly as given.
        if (base == null || base.isEmpty()) {
            return url;
        }
        // Strips the scheme, the host and one slash after it; query and fragment stay. An address
        // without a scheme is kept whole as the path.
        String path = url.replaceFirst("^[A-Za-z]+://[^/]+/?", "");
        // Exactly one slash joins base and path, whether the base ends in one or not.
        return (base.endsWith("/") ? base : base + "/") + path;
    }
}
