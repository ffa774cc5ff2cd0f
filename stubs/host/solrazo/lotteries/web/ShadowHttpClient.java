// Stand-in for the network under the Apache HTTP client, for Robolectric runs and tests: a
// Robolectric shadow of CloseableHttpClient.execute (which DefaultHttpClient inherits) that
// answers with the page WebSites serves for the request's URL, or 404 with an empty body. A
// page served cut throws while its body is read, as a dropped connection does.
package solrazo.lotteries.web;

import org.apache.http.HttpVersion;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.message.BasicHttpResponse;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;

@Implements(CloseableHttpClient.class)
public class ShadowHttpClient {

    @Implementation
    protected CloseableHttpResponse execute(HttpUriRequest request) {
        // A URL with no page gets a 404 reply here, whereas HttpClient's own execute throws an
        // IOException when it cannot connect, so no fetch fails before it returns a response.
        byte[] page = WebSites.answer(request);
        if (page != null && WebSites.isCut(request)) {
            InputStream dropped = new InputStream() {
                @Override
                public int read() throws IOException {
                    throw new IOException("Connection reset");
                }
            };
            Response response = new Response(200, "OK", page);
            response.setEntity(new InputStreamEntity(new SequenceInputStream(new ByteArrayInputStream(page), dropped)));
            return response;
        }
        return page == null ? new Response(404, "Not Found", new byte[0]) : new Response(200, "OK", page);
    }

    private static final class Response extends BasicHttpResponse implements CloseableHttpResponse {
        Response(int status, String reason, byte[] body) {
            super(HttpVersion.HTTP_1_1, status, reason);
            setEntity(new ByteArrayEntity(body));
        }

        @Override
        public void close() {
        }
    }
}
