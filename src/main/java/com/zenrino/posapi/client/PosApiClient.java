/*
 * Sends HTTP requests described by PosApiRequest objects and reports each outcome through that
 * request's own callbacks. execute only queues the work on a single-thread executor, so requests
 * run one at a time in the order they are submitted, and their callbacks run on that worker
 * thread. processRequest builds the URL, picks the method, sets headers and writes any JSON body.
 * It then reads the body for the statuses it handles and calls exactly one of onRequestSuccess or
 * onRequestFailed.
 */
package com.zenrino.posapi.client;

import com.zenrino.utils.FileUtils;
import com.zenrino.utils.LoggerD;
import com.zenrino.utils.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class PosApiClient {
    private LoggerD.Log log = LoggerD.getLogger(getClass().getSimpleName());


    /**
     * Passed to onRequestFailed in place of an HTTP status when no response was obtained because
     * of a timeout or another I/O error.
     */
    public static final int REQUEST_FAILED = -1;
    protected final String HEADER_ACCESS_ID = "x-bwin-accessId";
    private final String CONTENT_TYPE = "application/json";
    protected final String posApiUrl;
    protected final String accessId;
    protected final Executor executor;


    public PosApiClient(String posApiUrl, String accessId, boolean DBG) {
        this.posApiUrl = posApiUrl;
        this.accessId = accessId;
        this.executor = Executors.newFixedThreadPool(1);
    }

    private void processRequest(final PosApiRequest request) {

        try {

            // The API version path sits between base and endpoint, so base "X" and endpoint "Y"
            // give "X/V3/Y".
            String uri = posApiUrl + "/V3/" + request.posapiEndpoint();
            String httpMethod = request.httpMethod;
            // An explicit method wins. Otherwise a request with a body becomes POST and one
            // without a body becomes GET.
            if(httpMethod==null){
                httpMethod = (request.jsonBody!=null) ? "POST" : "GET";
            }

            URL url = new URL(uri);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            // Both the connect and read limits are 20 000 ms; going past either raises the
            // SocketTimeoutException handled below.
            connection.setConnectTimeout(20 * 1000);
            connection.setReadTimeout(20 * 1000);
            connection.setAllowUserInteraction(false);

            connection.setUseCaches(false);
            connection.setRequestMethod(httpMethod);
            connection.setRequestProperty("Accept", "application/json");


            connection.setRequestProperty(HEADER_ACCESS_ID, accessId);


            // Applied after Accept and the access-id header, so a caller header with the same name
            // replaces those values.
            if (request.httpHeaderParams != null) {
                for (Map.Entry<String, String> entry : request.httpHeaderParams.entrySet()) {
                    connection.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }

            // A body is sent only for POST and PUT; a jsonBody on any other method is silently not
            // written.
            if(httpMethod.equals("POST") || httpMethod.equals("PUT") ) {
                connection.setRequestProperty("Content-Type", CONTENT_TYPE);

                if (request.jsonBody != null) {
                    // Content-Length counts the bytes produced by the platform default charset,
                    // which can differ from the string length for non-ASCII text.
                    byte[] content = request.jsonBody.getBytes();
                    connection.setRequestProperty("Content-Length", String.valueOf(content.length));
                    connection.setDoOutput(true);
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(content);
                        out.flush();
                    }
                }
            }


            int responseCode = connection.getResponseCode();
            // 403 counts as success here, so a JSON body returned with 403 reaches
            // onRequestSuccess rather than onRequestFailed.
            boolean isSuccessfulHttpResponse = (responseCode == HttpURLConnection.HTTP_OK || responseCode==403);
            String contentType = connection.getContentType();
            boolean contentTypeJson = getContentType(contentType) ;

            InputStream responseStream = null;

            // Error bodies are read only for 400, 403 and 500. Any other status leaves the stream
            // null, so responseStr stays null.
            if (responseCode == HttpURLConnection.HTTP_OK) {

                responseStream = connection.getInputStream();

            } else if( responseCode == HttpURLConnection.HTTP_FORBIDDEN
                    || responseCode == HttpURLConnection.HTTP_BAD_REQUEST
                    || responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR
                    || responseCode == 500 ) {
                responseStream = connection.getErrorStream();
            }

            byte[] data = null;
            if (responseStream != null) {
                data = FileUtils.readBytesFromStream(responseStream);
            }

            String responseStr = null;
            if (data != null && data.length > 0) {
                responseStr = new String(data);
            }


            // All three conditions must hold. For example, 200 with a text/html body, or 200 with
            // an empty body, goes to onRequestFailed(200, responseStr).
            if(isSuccessfulHttpResponse && !StringUtils.isNullOrEmpty(responseStr) && contentTypeJson) {
                request.onRequestSuccess(responseStr);

            } else {
                request.onRequestFailed(responseCode, responseStr);
            }

        } catch (SocketTimeoutException ste) {
            ste.printStackTrace();
            request.onRequestFailed(REQUEST_FAILED, null);
        } catch (IOException e) {
            e.printStackTrace();
            request.onRequestFailed(REQUEST_FAILED, null);
        }
    }

    /**
     * Returns at once. The work and both callbacks run later on the executor's single thread.
     */
    public void execute(final PosApiRequest _request) {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                processRequest(_request);
            }
        });
    }

    /**
     * True when the header contains "application/json", so "application/json; charset=utf-8"
     * passes; a missing header gives false.
     */
    private boolean getContentType(String contentType){

        if (contentType != null) {
            return (contentType.contains(CONTENT_TYPE) || contentType.equalsIgnoreCase(CONTENT_TYPE));
        }
        return false;
    }


}
