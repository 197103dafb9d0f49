// Stand-in for DataDroid fork (not served by any registry here): one HTTP(S) call over HttpURLConnection,
// GET with a query string, or POST url-encoded / multipart with file parts and upload progress.
package com.foxykeep.datadroid.network;

import android.content.Context;

import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.listener.OnProgressChangedListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class NetworkConnection {

    /**
     * Only GET and POST exist in this stub; DataDroid's Method also has PUT and DELETE.
     */
    public enum Method {
        GET, POST
    }

    public enum ContentType {
        APPLICATION_X_WWW_FORM_URLENCODED, MULTI_PART_FORM_DATA
    }

    public static final class ConnectionResult {
        /**
         * Only the body is kept in this stub; DataDroid's ConnectionResult also carries the
         * response headers as headerMap.
         */
        public final String body;

        ConnectionResult(String body) {
            this.body = body;
        }
    }

    private static final int CONNECT_TIMEOUT_MS = 30000;
    private static final int READ_TIMEOUT_MS = 60000;
    private static final int CHUNK_SIZE = 4096;

    private final String url;
    private Method method = Method.GET;
    private ContentType contentType = ContentType.APPLICATION_X_WWW_FORM_URLENCODED;
    private HashMap<String, String> headers;
    private HashMap<String, String> parameters;
    private HashMap<String, String> files;
    private OnProgressChangedListener progressListener;

    public NetworkConnection(Context context, String url) {
        // The context is ignored in this stub; DataDroid uses it to build the default User-Agent
        // header.
        this.url = url;
    }

    public void setMethod(Method method) {
        this.method = method;
    }

    public void setContentType(ContentType contentType) {
        this.contentType = contentType;
    }

    public void setHeaderList(HashMap<String, String> headers) {
        this.headers = headers;
    }

    public void setParameters(HashMap<String, String> parameters) {
        this.parameters = parameters;
    }

    // The map given to setParameters (same instance), or null if none was set.
    public HashMap<String, String> getParametersMap() {
        return parameters;
    }

    // Form field name -> local file path, sent as file parts of a multipart POST.
    public void setFileList(HashMap<String, String> files) {
        this.files = files;
    }

    public void setProgressListener(OnProgressChangedListener progressListener) {
        this.progressListener = progressListener;
    }

    // Throws ConnectionException with the status code and body on a non-2xx reply, or wrapping an I/O failure.
    public ConnectionResult execute() throws ConnectionException {
        HttpURLConnection connection = null;
        try {
            String target = url;
            if (method == Method.GET && parameters != null && !parameters.isEmpty()) {
                target += (target.contains("?") ? "&" : "?") + encodeParameters();
            }
            connection = (HttpURLConnection) new URL(target).openConnection();
            connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
            connection.setReadTimeout(READ_TIMEOUT_MS);
            connection.setRequestMethod(method.name());
            connection.setUseCaches(false);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    if (header.getKey() != null && header.getValue() != null) {
                        connection.setRequestProperty(header.getKey(), header.getValue());
                    }
                }
            }
            if (method == Method.POST) {
                connection.setDoOutput(true);
                if (contentType == ContentType.MULTI_PART_FORM_DATA) {
                    writeMultipart(connection);
                } else {
                    byte[] body = (parameters != null ? encodeParameters() : "").getBytes(StandardCharsets.UTF_8);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    connection.setFixedLengthStreamingMode(body.length);
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(body);
                    }
                }
            }

            int status = connection.getResponseCode();
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            String body = readBody(in);
            if (status < 200 || status >= 300) {
                String message = body.isEmpty() ? connection.getResponseMessage() : body;
                throw new ConnectionException(message != null ? message : "HTTP " + status, status);
            }
            return new ConnectionResult(body);
        } catch (IOException e) {
            throw new ConnectionException(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private String encodeParameters() throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : parameters.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=');
            if (entry.getValue() != null) {
                sb.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        }
        return sb.toString();
    }

    private void writeMultipart(HttpURLConnection connection) throws IOException {
        String boundary = "----DataDroid" + UUID.randomUUID().toString().replace("-", "");
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);

        // Text parts, then each file part as a header + file + CRLF; the length is known up front.
        ByteArrayOutputStream textParts = new ByteArrayOutputStream();
        if (parameters != null) {
            for (Map.Entry<String, String> entry : parameters.entrySet()) {
                String value = entry.getValue() != null ? entry.getValue() : "";
                textParts.write(("--" + boundary + "\r\n"
                        + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n\r\n"
                        + value + "\r\n").getBytes(StandardCharsets.UTF_8));
            }
        }
        List<File> fileParts = new ArrayList<>();
        List<byte[]> fileHeaders = new ArrayList<>();
        long length = textParts.size();
        if (files != null) {
            for (Map.Entry<String, String> entry : files.entrySet()) {
                File file = new File(entry.getValue());
                String mime = URLConnection.guessContentTypeFromName(file.getName());
                byte[] header = ("--" + boundary + "\r\n"
                        + "Content-Disposition: form-data; name=\"" + entry.getKey()
                        + "\"; filename=\"" + file.getName() + "\"\r\n"
                        + "Content-Type: " + (mime != null ? mime : "application/octet-stream") + "\r\n\r\n")
                        .getBytes(StandardCharsets.UTF_8);
                fileParts.add(file);
                fileHeaders.add(header);
                length += header.length + file.length() + 2;
            }
        }
        byte[] end = ("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8);
        length += end.length;
        connection.setFixedLengthStreamingMode(length);

        try (OutputStream out = connection.getOutputStream()) {
            textParts.writeTo(out);
            byte[] buffer = new byte[CHUNK_SIZE];
            for (int i = 0; i < fileParts.size(); i++) {
                out.write(fileHeaders.get(i));
                try (InputStream in = new FileInputStream(fileParts.get(i))) {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        out.flush();
                        if (progressListener != null) {
                            progressListener.onSentBytes(read);
                        }
                    }
                }
                out.write("\r\n".getBytes(StandardCharsets.UTF_8));
            }
            out.write(end);
        }
    }

    private static String readBody(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[CHUNK_SIZE];
            int read;
            while ((read = stream.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toString("UTF-8");
        }
    }
}
