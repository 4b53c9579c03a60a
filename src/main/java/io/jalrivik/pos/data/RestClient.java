/*
 * Wraps HttpURLConnection to call JSON web APIs and turn each reply into an object with Gson. Most
 * public calls build a URL from the instance's base URL, the terminal payment URL or an absolute
 * endpoint. They get a connection from getConnection or getAuthorizationConnection, which add JSON
 * headers, timeouts, the TLS factory for https and, in the latter, a Bearer token. Where the
 * method takes a body, they write JSON or multipart data, then read the whole reply. A 2xx reply
 * is parsed into the requested class or type and any other status into ErrorResponse, so callers
 * must check the returned Object's type. URL, network and parse failures surface through the
 * throws Exception signatures.
 */
package io.jalrivik.pos.data;

import android.graphics.Bitmap;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.jalrivik.pos.data.request.Request;
import io.jalrivik.pos.data.response.ErrorResponse;
import io.jalrivik.pos.util.Property;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

/**
 * Instances keep only the base URL and the socket factory, and each call opens, uses and
 * disconnects its own connection.
 */
public class RestClient {

    /**
     * HTTP method names handed to setRequestMethod.
     */
    private static String DELETE = "DELETE";
    private static String POST = "POST";
    private static String GET = "GET";
    private static String PUT = "PUT";
    private static String PATCH = "PATCH";

    /**
     * The connect timeout is 10000 ms (10 s) and the read timeout 60000 ms (60 s), applied to
     * every connection by setConnectionProperties.
     */
    private static int CONNECTION_TIMEOUT = 10000;
    /**
     * This field is static and non-final, so the (int, String) constructor changes it for every
     * RestClient, including ones already built.
     */
    private static int READ_TIMEOUT = 60000;
    private String apiBasUrl;

    /**
     * This shared factory is set on each https connection in getConnection and
     * getAuthorizationConnection; plain http connections never use it.
     */
    TLSSocketFactory tlsSocketFactory = TLSSocketFactory.getInstance();

    /**
     * Uses the default base URL from Property.API_BASE_URL.
     */
    public RestClient() {
        this.apiBasUrl = Property.API_BASE_URL;
    }

    /**
     * Despite its name, the argument is a full base URL that is prepended to every relative
     * endpoint.
     */
    public RestClient(String type) {
        this.apiBasUrl = type;
    }

    public RestClient(int timeout, String type) {
        this.apiBasUrl = type;
        // Overwrites the static read timeout in milliseconds, so passing 120000 makes every later
        // request from any instance wait up to 120 s for data.
        READ_TIMEOUT = timeout;
    }

    /**
     * Post object with endpoint
     *
     * @param endpoint -resource url
     * @param o        -parameter object
     * @param toClass  -class type of the response object
     * @return - response object
     */
    public Object postObject(String endpoint, Request o, Class toClass) throws Exception {
        // Unlike the GET helpers, this method does not space-encode the URL, so the endpoint must
        // already be valid URL text.
        URL url;
        StringBuilder sb = new StringBuilder();
        url = new URL(apiBasUrl + endpoint);
        Log.d("Request URL >>", url + "\n");
        // The connection is opened without a token, so no Authorization or version header is sent.
        HttpURLConnection urlConnection = getConnection(POST, url);

        urlConnection.connect();
        DataOutputStream wr = new DataOutputStream(urlConnection.getOutputStream());
        // The body is the Gson JSON of the request as UTF-8 bytes, with HTML characters such as <
        // and & written as Unicode escapes.
        wr.write(encode(o));
        wr.flush();
        wr.close();

        // Asking for the response code sends the request and reads the status, which picks between
        // the body stream and the error stream.
        InputStream inputStream = getConnectionInputStream(urlConnection);

        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        String line;
        // readLine strips line breaks, so the body is rebuilt as one line; JSON tolerates this
        // because breaks are only whitespace between tokens.
        while ((line = bufferedReader.readLine()) != null) {
            sb.append(line);
        }
        Log.d("POST Response >>", sb.toString());
        Object returnedObject;

        // Status 200 to 299 parses into toClass: a 201 with a JSON body yields a toClass instance,
        // while a 204 with an empty body makes Gson return null.
        if (urlConnection.getResponseCode() >= 200 && urlConnection.getResponseCode() <= 299) {
            returnedObject = new Gson().fromJson(sb.toString(), toClass);
        } else {
            // A 404 or 500 parses the body as ErrorResponse, and an error body that is not JSON,
            // such as an HTML page, makes Gson throw instead.
            ErrorResponse errorResponse = new Gson().fromJson(sb.toString(), ErrorResponse.class);
            returnedObject = errorResponse;
        }
        urlConnection.disconnect();
        return returnedObject;
    }

    /**
     * Same flow as postObject, but it always targets Property.TERMINAL_PAYMENT_API_URL and ignores
     * the base URL given to the constructor.
     */
    public Object postObjectPgw(String endpoint, Request headers, Class toClass) throws Exception {
        URL url;
        StringBuilder sb = new StringBuilder();
        url = new URL(Property.TERMINAL_PAYMENT_API_URL + endpoint);
        Log.d("Request URL >>", url + "\n");
        HttpURLConnection urlConnection = getConnection(POST, url);

        urlConnection.connect();
        DataOutputStream wr = new DataOutputStream(urlConnection.getOutputStream());
        wr.write(encode(headers));
        wr.flush();
        wr.close();
        InputStream inputStream = getConnectionInputStream(urlConnection);
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        String line;
        while ((line = bufferedReader.readLine()) != null) {
            sb.append(line);
        }
        Log.d("POST Response >>", sb.toString());
        Object returnedObject;
        if (urlConnection.getResponseCode() >= 200 && urlConnection.getResponseCode() <= 299) {
            returnedObject = new Gson().fromJson(sb.toString(), toClass);
        } else {
            ErrorResponse errorResponse = new Gson().fromJson(sb.toString(), ErrorResponse.class);
            returnedObject = errorResponse;
        }
        urlConnection.disconnect();
        return returnedObject;
    }
    
    /**
     * Uses the normal stream only for 2xx and the error stream otherwise, so callers can read a
     * 4xx or 5xx body without getInputStream throwing.
     */
    private InputStream getConnectionInputStream(HttpURLConnection urlConnection) throws Exception {
        if (urlConnection.getResponseCode() >= 200 && urlConnection.getResponseCode() <= 299) {
            return new BufferedInputStream(urlConnection.getInputStream());
        }
        return new BufferedInputStream(urlConnection.getErrorStream());
    }

    /**
     * Call for a object without a parameter
     *
     * @param endpoint -resource url
     * @param toClass  -class type of the response object
     * @return -response object
     */
    public Object getObject(String endpoint, Class toClass) throws Exception {


        URL url;
        StringBuilder sb = new StringBuilder();
        // Only spaces are encoded, so "items?q=iced tea" becomes "items?q=iced%20tea", while
        // characters such as & or # pass through unchanged.
        String encodedNo = (apiBasUrl + endpoint).replace(" ", "%20");
        url = new URL(encodedNo);
        HttpURLConnection urlConnection = getConnection(GET, url);
        urlConnection.connect();
        Log.d("Request URL >>", encodedNo + "\n");


        InputStream inputStream = getConnectionInputStream(urlConnection);
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        String line;
        while ((line = bufferedReader.readLine()) != null) {
            sb.append(line);
        }
        Log.d("GET Response >>", sb.toString());
        Object returnedObject;
        if (urlConnection.getResponseCode() >= 200 && urlConnection.getResponseCode() <= 299) {
            returnedObject = new Gson().fromJson(sb.toString(), toClass);
        } else {
            ErrorResponse errorResponse = new Gson().fromJson(sb.toString(), ErrorResponse.class);
            returnedObject = errorResponse;
        }
        urlConnection.disconnect();
        return returnedObject;
    }

    public Object getObjectFromPgw(String endpoint, Class toClass) throws Exception {

        URL url;
        StringBuilder sb = new StringBuilder();
        // Like getObject, but rooted at the terminal payment URL, again encoding only spaces.
        String encodedNo = (Property.TERMINAL_PAYMENT_API_URL + endpoint).replace(" ", "%20");
        url = new URL(encodedNo);
        HttpURLConnection urlConnection = getConnection(GET, url);
        urlConnection.connect();
        Log.d("Request URL >>", encodedNo + "\n");
        InputStream inputStream = getConnectionInputStream(urlConnection);
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        String line;
        while ((line = bufferedReader.readLine()) != null) {
            sb.append(line);
        }
        Log.d("GET Response >>", sb.toString());
        Object returnedObject;
        if (urlConnection.getResponseCode() >= 200 && urlConnection.getResponseCode() <= 299) {
            returnedObject = new Gson().fromJson(sb.toString(), toClass);
        } else {
            ErrorResponse errorResponse = new Gson().fromJson(sb.toString(), ErrorResponse.class);
            returnedObject = errorResponse;
        }
        urlConnection.disconnect();
        return returnedObject;
    }

    public Object getNonJalrivikObject(String endpoint, Class toClass) throws Exception {


        URL url;
        StringBuilder sb = new StringBuilder();

        // The endpoint is the whole URL: no base is prepended and no spaces are encoded.
        url = new URL(endpoint);
        HttpURLConnection urlConnection = getConnection(GET, url);
        urlConnection.connect();
        Log.d("Request URL >>", endpoint + "\n");


        InputStream inputStream = getConnectionInputStream(urlConnection);
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        String line;
        while ((line = bufferedReader.readLine()) != null) {
            sb.append(line);
        }
        Log.d("GET Response >>", sb.toString());
        Object returnedObject;
        if (urlConnection.getResponseCode() >= 200 && urlConnection.getResponseCode() <= 299) {
            returnedObject = new Gson().fromJson(sb.toString(), toClass);
        } else {
            ErrorResponse errorResponse = new Gson().fromJson(sb.toString(), ErrorResponse.class);
            returnedObject = errorResponse;
        }
        urlConnection.disconnect();
        return returnedObject;
    }
	
	public Object putObject(String endpoint, Class toClass) throws Exception {


        URL url;
        StringBuilder sb = new StringBuilder();
        // This is a PUT without a body; setConnectionProperties turns output on for PUT, but
        // nothing is written here.
        String encodedNo = (apiBasUrl + endpoint).replace(" ", "%20");
        url = new URL(encodedNo);
        HttpURLConnection urlConnection = getConnection(PUT, url);
        urlConnection.connect();
        Log.d("Request URL >>", encodedNo + "\n");

        InputStream inputStream = getConnectionInputStream(urlConnection);
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        String line;
        while ((line = reader.readLine()) != null) {
            sb.append(line);
        }
        Log.d("GET Response >>", sb.toString());
        Object returnedObject;
        if (urlConnection.getResponseCode() >= 200 && urlConnection.getResponseCode() <= 299) {
            returnedObject = new Gson().fromJson(sb.toString(), toClass);
        } else {
            ErrorResponse errorResponse = new Gson().fromJson(sb.toString(), ErrorResponse.class);
            returnedObject = errorResponse;
        }
        urlConnection.disconnect();
        return returnedObject;
    }

    public Object putObjectWithAuthorization(String endpoint, String token, Object o, Class toClass) throws Exception {


        URL url;
        StringBuilder sb = new StringBuilder();
        String encodedNo = (apiBasUrl + endpoint).replace(" ", "%20");
        url = new URL(encodedNo);
        // The authorized connection adds a Bearer token and the version header on top of the JSON
        // defaults.
        HttpURLConnection urlConnection = getAuthorizationConnection(PUT, token, url);
        urlConnection.connect();
        Log.d("Request URL >>", encodedNo + "\n");

        DataOutputStream wr = new DataOutputStream(urlConnection.getOutputStream());
        // The Object overload of encode is chosen because o is typed Object, even when it holds a
        // Request array at runtime, so HTML characters are escaped.
        wr.write(encode(o));
        wr.flush();
        wr.close();

        InputStream inputStream = getConnectionInputStream(urlConnection);
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        String line;
        while ((line = reader.readLine()) != null) {
            sb.append(line);
        }
        Log.d("GET Response >>", sb.toString());
        Object returnedObject;
        if (urlConnection.getResponseCode() >= 200 && urlConnection.getResponseCode() <= 299) {
            returnedObject = new Gson().fromJson(sb.toString(), toClass);
        } else {
            ErrorResponse errorResponse = new Gson().fromJson(sb.toString(), ErrorResponse.class);
            returnedObject = errorResponse;
        }
        urlConnection.disconnect();
        return returnedObject;
    }

    public Object patchObjectWithAuthorization(String endpoint, String token, Object o, Class toClass) throws Exception {


        URL url;
        StringBuilder sb = new StringBuilder();
        String encodedNo = (apiBasUrl + endpoint).replace(" ", "%20");
        url = new URL(encodedNo);
        // Same as the Object PUT, but using the PATCH method name.
        HttpURLConnection urlConnection = getAuthorizationConnection(PATCH, token, url);
        urlConnection.connect();
        Log.d("Request URL >>", encodedNo + "\n");

        DataOutputStream wr = new DataOutputStream(urlConnection.getOutputStream());
        wr.write(encode(o));
        wr.flush();
        wr.close();

        InputStream inputStream = getConnectionInputStream(urlConnection);
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        String line;
        while ((line = reader.readLine()) != null) {
            sb.append(line);
        }
        Log.d("GET Response >>", sb.toString());
        Object returnedObject;
        if (urlConnection.getResponseCode() >= 200 && urlConnection.getResponseCode() <= 299) {
            returnedObject = new Gson().fromJson(sb.toString(), toClass);
        } else {
            ErrorResponse errorResponse = new Gson().fromJson(sb.toString(), ErrorResponse.class);
            returnedObject = errorResponse;
        }
        urlConnection.disconnect();
        return returnedObject;
    }

    /**
     * This overload is chosen over the Object one whenever the argument's static type is
     * Request[]; passing the same array through an Object variable selects the other method.
     */
    public Object putObjectWithAuthorization(String endpoint, String token, Request[] o, Class toClass) throws Exception {


        URL url;
        StringBuilder sb = new StringBuilder();
        String encodedNo = (apiBasUrl + endpoint).replace(" ", "%20");
        url = new URL(encodedNo);
        HttpURLConnection urlConnection = getAuthorizationConnection(PUT, token, url);
        // Only this overload sends the application header in addition to the version header.
        addApplicationData(urlConnection);
        urlConnection.connect();
        Log.d("Request URL >>", encodedNo + "\n");

        DataOutputStream wr = new DataOutputStream(urlConnection.getOutputStream());
        // Resolves to encode(Request[]), which turns off HTML escaping, so a note such as "A & B"
        // is sent literally rather than as a Unicode escape.
        wr.write(encode(o));
        wr.flush();
        wr.close();

        InputStream inputStream = getConnectionInputStream(urlConnection);
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        String line;
        while ((line = reader.readLine()) != null) {
            sb.append(line);
        }
        Log.d("GET Response >>", sb.toString());
        Object returnedObject;
        if (urlConnection.getResponseCode() >= 200 && urlConnection.getResponseCode() <= 299) {
            returnedObject = new Gson().fromJson(sb.toString(), toClass);
        } else {
            ErrorResponse errorResponse = new Gson().fromJson(sb.toString(), ErrorResponse.class);
            returnedObject = errorResponse;
        }
        urlConnection.disconnect();
        return returnedObject;
    }

    public Object getTerminalPaymentWithAuth(String endpoint, String token, Class toClass) throws Exception {
        URL url;
        StringBuilder sb = new StringBuilder();
        // The endpoint is an absolute URL used as is, with no base, no space encoding and no
        // request log.
        url = new URL(endpoint);
        HttpURLConnection urlConnection = getAuthorizationConnection(GET, token, url);
        urlConnection.connect();

        InputStream inputStream = getConnectionInputStream(urlConnection);
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        String line;
        while ((line = bufferedReader.readLine()) != null) {
            sb.append(line);
        }
        Log.d("GET Response >>", sb.toString());
        Object returnedObject;
        if (urlConnection.getResponseCode() >= 200 && urlConnection.getResponseCode() <= 299) {
            returnedObject = new Gson().fromJson(sb.toString(), toClass);
        } else {
            ErrorResponse errorResponse = new Gson().fromJson(sb.toString(), ErrorResponse.class);
            returnedObject = errorResponse;
        }
        urlConnection.disconnect();
        // This is the only method that closes its reader.
        bufferedReader.close();
        return returnedObject;
    }

    /**
     * Get object with authorization
     *
     * @param endpoint -resource url
     * @param token    -token
     * @param toClass  -class type of the response object
     * @return -response object
     */
    public Object getObjectWithAuthorization(String endpoint, String token, Class toClass) throws Exception {


        URL url;
        StringBuilder sb = new StringBuilder();
        // Same flow as getObject, with the token and version header added by
        // getAuthorizationConnection.
        String encodedNo = (apiBasUrl + endpoint).replace(" ", "%20");
        url = new URL(encodedNo);
        HttpURLConnection urlConnection = getAuthorizationConnection(GET, token, url);
        urlConnection.connect();
        Log.d("Request URL >>", encodedNo + "\n");


        InputStream inputStream = getConnectionInputStream(urlConnection);
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        String line;
        while ((line = bufferedReader.readLine()) != null) {
            sb.append(line);
        }
        Log.d("GET Response >>", sb.toString());
        Object returnedObject;
        if (urlConnection.getResponseCode() >= 200 && urlConnection.getResponseCode() <= 299) {
            returnedObject = new Gson().fromJson(sb.toString(), toClass);
        } else {
            ErrorResponse errorResponse = new Gson().fromJson(sb.toString(), ErrorResponse.class);
            returnedObject = errorResponse;
        }
        urlConnection.disconnect();
        return returnedObject;
    }

    /**
     * Get array with authorization
     *
     * @param endpoint -resource url
     * @param token    -token
     * @param type     -type of the response object
     * @return -response object
     */
    public Object getArrayWithAuthorization(String endpoint, String token, Type type) throws Exception {


        // Takes a reflect Type instead of a Class so generic results keep their element type, e.g.
        // new TypeToken<List<Item>>(){}.getType() yields Item objects rather than raw maps.
        URL url;
        StringBuilder sb = new StringBuilder();
        String encodedNo = (apiBasUrl + endpoint).replace(" ", "%20");
        url = new URL(encodedNo);
        HttpURLConnection urlConnection = getAuthorizationConnection(GET, token, url);
        urlConnection.connect();
        Log.d("Request URL >>", encodedNo + "\n");

        InputStream inputStream = getConnectionInputStream(urlConnection);
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        String line;
        while ((line = bufferedReader.readLine()) != null) {
            sb.append(line);
        }
        Log.d("GET Response >>", sb.toString());
        Object returnedObject;
        if (urlConnection.getResponseCode() >= 200 && urlConnection.getResponseCode() <= 299) {
            // Error replies still parse as a single ErrorResponse, not as the requested collection
            // type.
            returnedObject = new Gson().fromJson(sb.toString(), type);
        } else {
            ErrorResponse errorResponse = new Gson().fromJson(sb.toString(), ErrorResponse.class);
            returnedObject = errorResponse;
        }
        urlConnection.disconnect();
        return returnedObject;
    }

    /**
     * Delete calls where an object should be deleted
     *
     * @param endpoint -resource url
     * @param token    -token
     * @param toClass  -class type of the response object
     * @return -response object
     */
    public Object deleteObjectWithAuthorization(String endpoint, String token, Class toClass) throws Exception {


        URL url;
        StringBuilder sb = new StringBuilder();
        String encodedNo = (apiBasUrl + endpoint).replace(" ", "%20");
        url = new URL(encodedNo);
        // DELETE sends no body, and its reply is parsed like any other call.
        HttpURLConnection urlConnection = getAuthorizationConnection(DELETE, token, url);
        urlConnection.connect();
        Log.d("Request URL >>", encodedNo + "\n");

        InputStream inputStream = getConnectionInputStream(urlConnection);
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        String line;
        while ((line = reader.readLine()) != null) {
            sb.append(line);
        }
        Log.d("DELETE Response >>", sb.toString());
        Object returnedObject;
        if (urlConnection.getResponseCode() >= 200 && urlConnection.getResponseCode() <= 299) {
            returnedObject = new Gson().fromJson(sb.toString(), toClass);
        } else {
            ErrorResponse errorResponse = new Gson().fromJson(sb.toString(), ErrorResponse.class);
            returnedObject = errorResponse;
        }
        urlConnection.disconnect();
        return returnedObject;
    }

    /**
     * Post object with authorization
     *
     * @param endpoint -resource url
     * @param token    -token
     * @param o        -parameter object
     * @param toClass  -class type of the response object
     * @return -response object
     */
    public Object postObjectWithAuthorization(String endpoint, String token, Request o, Class toClass) throws Exception {


        URL url;
        StringBuilder sb = new StringBuilder();
        // As in postObject, spaces in the endpoint are not encoded before the URL is built.
        url = new URL(apiBasUrl + endpoint);
        HttpURLConnection urlConnection = getAuthorizationConnection(POST, token, url);
        urlConnection.connect();
        Log.d("Request URL >>", url + "\n");

        DataOutputStream wr = new DataOutputStream(urlConnection.getOutputStream());
        wr.write(encode(o));
        wr.flush();
        wr.close();

        InputStream inputStream = getConnectionInputStream(urlConnection);

        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        String line;
        while ((line = bufferedReader.readLine()) != null) {
            sb.append(line);
        }
        Log.d("POST Response >>", sb.toString());
        Object returnedObject;
        if (urlConnection.getResponseCode() >= 200 && urlConnection.getResponseCode() <= 299) {
            returnedObject = new Gson().fromJson(sb.toString(), toClass);
        } else {
            ErrorResponse errorResponse = new Gson().fromJson(sb.toString(), ErrorResponse.class);
            returnedObject = errorResponse;
        }
        urlConnection.disconnect();
        return returnedObject;
    }


    /**
     * get response from a url outside ours
     *
     * @param endpoint -resource url
     * @param toClass  -class type of the response object
     * @return -response object
     */
    public Object getFromOutsideUrl(String endpoint, Class toClass) throws Exception {


        URL url;
        StringBuilder sb = new StringBuilder();
        // An absolute URL outside the base, with spaces encoded but no auth header and no request
        // log.
        String encodedNo = endpoint.replace(" ", "%20");
        url = new URL(encodedNo);
        HttpURLConnection urlConnection = getConnection(GET, url);
        urlConnection.connect();
        InputStream inputStream = getConnectionInputStream(urlConnection);
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        String line;
        while ((line = bufferedReader.readLine()) != null) {
            sb.append(line);
        }
        Log.d("GET Response >>", sb.toString());
        Object returnedObject;
        if (urlConnection.getResponseCode() >= 200 && urlConnection.getResponseCode() <= 299) {
            returnedObject = new Gson().fromJson(sb.toString(), toClass);
        } else {
            ErrorResponse errorResponse = new Gson().fromJson(sb.toString(), ErrorResponse.class);
            returnedObject = errorResponse;
        }
        urlConnection.disconnect();
        return returnedObject;
    }

    /**
     * Calls the endpoint and logs the response
     *
     * @param endpoint -resource url
     * @return - always null
     */
    public Object getRecoverObject(String endpoint) throws Exception {
        // Reads the body only to log it; nothing is parsed.
        URL url;
        StringBuilder sb = new StringBuilder();
        String encodedNo = (apiBasUrl + endpoint).replace(" ", "%20");
        url = new URL(encodedNo);
        HttpURLConnection urlConnection = getConnection(GET, url);

        urlConnection.connect();
        Log.d("Request URL >>", url + "\n");

        // Calls getInputStream directly instead of getConnectionInputStream, so a 4xx or 5xx
        // status makes HttpURLConnection throw an IOException to the caller rather than the error
        // body being logged.
        BufferedInputStream inputStream = new BufferedInputStream(urlConnection.getInputStream());
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        String line;
        while ((line = bufferedReader.readLine()) != null) {
            sb.append(line);
        }
        Log.d("GET Recover Response >>", sb.toString());

        urlConnection.disconnect();
        return null;
    }

    /**
     * Uploads the bitmap as a PNG in one multipart/form-data part named file and parses the JSON
     * reply like the other calls.
     */
    public Object postBitmapWithAuthorization(String endpoint, String token, Bitmap bitmap, Class toClass) throws Exception {
        URL url;
        StringBuilder sb = new StringBuilder();
        url = new URL(apiBasUrl + endpoint);
        HttpURLConnection urlConnection = getAuthorizationConnection(POST, token, url);
        urlConnection.setUseCaches(false);
        // Output is enabled here because setConnectionProperties enables it only for PUT.
        urlConnection.setDoOutput(true);
        urlConnection.setRequestProperty("Connection", "Keep-Alive");
        urlConnection.setRequestProperty("Cache-Control", "no-cache");
        // Each delimiter line is two dashes plus this boundary, and the closing one adds two more
        // dashes, giving --*****--.
        String boundary = "*****";
        // Replaces the application/json Content-Type set by setConnectionProperties, because
        // setRequestProperty overwrites a header of the same name.
        urlConnection.setRequestProperty(
                "Content-Type", "multipart/form-data;boundary=" + boundary);
        DataOutputStream request = new DataOutputStream(
                urlConnection.getOutputStream());
        // Opening the output stream connects implicitly, so every header must be set before this
        // point.
        request.writeBytes("--" + boundary + "\r\n");


        String paramName = "file";

        // Every upload is sent under this one fixed file name.
        String fileName = "digiSign.png";

        request.writeBytes("Content-Disposition: form-data; name=\"" + paramName
                + "\";filename=\"" + fileName + "\"" + "\r\n");
        // The blank line ends the part headers; no part Content-Type is sent, so the image bytes
        // follow directly.
        request.writeBytes("\r\n");

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality of 100 has no effect, and the whole encoded image is
        // held in memory before it is written.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
        byte[] byteArray = bos.toByteArray();
        request.write(byteArray);

        // A CRLF after the data, then the closing delimiter, ends the multipart body.
        request.writeBytes("\r\n");
        request.writeBytes("--" + boundary + "--" + "\r\n");

        request.flush();
        request.close();
        // The connection is already open from getOutputStream, and HttpURLConnection ignores
        // connect on an open connection.
        urlConnection.connect();

        Log.d("Request URL >>", url + "\n");

        InputStream inputStream = getConnectionInputStream(urlConnection);

        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        String line;
        while ((line = bufferedReader.readLine()) != null) {
            sb.append(line);
        }
        Log.d("POST Response >>", sb.toString());
        Object returnedObject;
        if (urlConnection.getResponseCode() >= 200 && urlConnection.getResponseCode() <= 299) {
            returnedObject = new Gson().fromJson(sb.toString(), toClass);
        } else {
            ErrorResponse errorResponse = new Gson().fromJson(sb.toString(), ErrorResponse.class);
            returnedObject = errorResponse;
        }
        urlConnection.disconnect();
        return returnedObject;
    }

    /**
     * Opens a connection without auth; for https URLs it installs the shared TLS factory before
     * applying the common properties.
     */
    private HttpURLConnection getConnection(String method, URL url) throws Exception {
        HttpURLConnection urlConnection;
        if (url.getProtocol().equals("https")) {
            // openConnection on an https URL returns an HttpsURLConnection, so the cast holds in
            // this branch.
            urlConnection = (HttpsURLConnection) url.openConnection();
            HttpsURLConnection httsURLConnection = (HttpsURLConnection) urlConnection;
            httsURLConnection.setSSLSocketFactory(tlsSocketFactory);
            setConnectionProperties(method, urlConnection);
            return urlConnection;
        }
        urlConnection = (HttpURLConnection) url.openConnection();
        setConnectionProperties(method, urlConnection);
        return urlConnection;
    }

    private void setConnectionProperties(String method, HttpURLConnection urlConnection) throws ProtocolException {
        // Output is enabled for PUT only; every other method name leaves it off.
        if (method.equals(PUT))
            urlConnection.setDoOutput(true);
        else
            urlConnection.setDoOutput(false);
        urlConnection.setRequestMethod(method);
        // The read timeout is whatever value the latest (int, String) constructor stored in the
        // static field.
        urlConnection.setReadTimeout(READ_TIMEOUT);
        urlConnection.setConnectTimeout(CONNECTION_TIMEOUT);
        // JSON Content-Type and Accept headers go on every request, GET and DELETE included.
        urlConnection.setRequestProperty("Content-Type", "application/json");
        urlConnection.setRequestProperty("accept", "application/json");
        urlConnection.setUseCaches(true);
    }

    /**
     * Public, so other classes can build authorized connections. Both branches add the Bearer
     * token and version header, and only the https branch sets the TLS factory.
     */
    public HttpURLConnection getAuthorizationConnection(String method, String token, URL url) throws Exception {
        HttpURLConnection urlConnection;
        if (url.getProtocol().equals("https")) {
            urlConnection = (HttpsURLConnection) url.openConnection();
            HttpsURLConnection httsURLConnection = (HttpsURLConnection) urlConnection;
            httsURLConnection.setSSLSocketFactory(tlsSocketFactory);
            setConnectionProperties(method, urlConnection);
            // A null token is concatenated as the text null, giving "Bearer null".
            urlConnection.setRequestProperty("Authorization", "Bearer " + token);
            addUserDataToHeader(urlConnection);
            return urlConnection;
        } else {
            urlConnection = (HttpURLConnection) url.openConnection();
            // Header order does not matter here, because Authorization and the headers from
            // setConnectionProperties have different names.
            urlConnection.setRequestProperty("Authorization", "Bearer " + token);
            setConnectionProperties(method, urlConnection);
            addUserDataToHeader(urlConnection);
            return urlConnection;
        }

    }


    private byte[] encode(Object object) throws UnsupportedEncodingException {
        // Default Gson escapes HTML characters like <, > and & and leaves out fields that are
        // null.
        String json = new Gson().toJson(object);
        // "UTF8" is a standard alias of the UTF-8 charset.
        return json.getBytes("UTF8");
    }

    private byte[] encode(Request[] object) throws UnsupportedEncodingException {
        // A fresh builder with HTML escaping disabled, so characters such as & and = stay literal
        // in the JSON.
        String json = new GsonBuilder().disableHtmlEscaping().create().toJson(object);
        return json.getBytes("UTF8");
    }

    private void addUserDataToHeader(HttpURLConnection urlConnection) {
        // A fixed version string sent with every authorized request.
        urlConnection.setRequestProperty("X-App-Version", "1.44.2.RELEASE");
    }

    private void addApplicationData(HttpURLConnection urlConnection) {
        // A fixed application name and version, added only by the Request[] PUT.
        urlConnection.setRequestProperty("X-Apt-Application", "BUSINESS_MANAGER 1.44.2.RELEASE");
    }


}
