// Stand-in for the lottery web sites and feeds, for Robolectric runs and tests (there is no
// network here): a run serves a page for a URL, and ShadowHttpClient answers the app's requests
// with it. A URL with no page gets 404 and an empty body. A page served cut ends in a dropped
// connection.
package solrazo.lotteries.web;

import org.apache.http.client.methods.HttpUriRequest;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class WebSites {

    private static final Map<String, byte[]> PAGES = new ConcurrentHashMap<>();
    private static final Set<String> CUT = ConcurrentHashMap.newKeySet();
    private static final List<HttpUriRequest> REQUESTS = new ArrayList<>();

    private WebSites() {
    }

    /** Serves body, encoded in UTF-8, at url. */
    public static void serve(String url, String body) {
        serve(url, body, StandardCharsets.UTF_8);
    }

    /** Serves body at url in the given encoding, as a site that sends that charset does. */
    public static void serve(String url, String body, Charset charset) {
        PAGES.put(url, body.getBytes(charset));
    }

    /** Serves the start of a page at url, after which the connection drops. */
    public static void serveCut(String url, String start) {
        serve(url, start);
        CUT.add(url);
    }

    /** Forgets every page and request. */
    public static void clear() {
        PAGES.clear();
        CUT.clear();
        synchronized (REQUESTS) {
            REQUESTS.clear();
        }
    }

    /** The requests the app made, oldest first. */
    public static List<HttpUriRequest> requests() {
        synchronized (REQUESTS) {
            return new ArrayList<>(REQUESTS);
        }
    }

    static byte[] answer(HttpUriRequest request) {
        synchronized (REQUESTS) {
            REQUESTS.add(request);
        }
        return PAGES.get(request.getURI().toString());
    }

    static boolean isCut(HttpUriRequest request) {
        return CUT.contains(request.getURI().toString());
    }
}
