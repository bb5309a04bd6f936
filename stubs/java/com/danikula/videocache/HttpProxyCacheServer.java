// Stand-in for the AndroidVideoCache library's (com.danikula.videocache) HttpProxyCacheServer: a
// local HTTP proxy (127.0.0.1, any free port) that a player reads a video through. A request is
// answered from the cache file once the whole video is cached; otherwise it is streamed from the
// source (honouring a byte range), and a read from the start is saved to the cache on the way.
package com.danikula.videocache;

import android.net.Uri;
import com.danikula.videocache.sourcestorage.DatabaseSourceInfoStorage.SourceInfo;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HttpProxyCacheServer {
    private static final Logger LOG = new Logger("HttpProxyCacheServer");
    private static final Pattern RANGE = Pattern.compile("[R,r]ange:[ ]?bytes=(\\d*)-");
    private static final Pattern CONTENT_RANGE_TOTAL = Pattern.compile("/(\\d+)$");

    private final Config config;
    private final ServerSocket serverSocket;
    private final int port;
    private final ExecutorService socketProcessor = Executors.newFixedThreadPool(8);

    public HttpProxyCacheServer(Config config) {
        this.config = config;
        try {
            serverSocket = new ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"));
            port = serverSocket.getLocalPort();
            Thread waiter = new Thread(this::waitForRequests, "VideoCacheProxyWaiter");
            waiter.setDaemon(true);
            waiter.start();
        } catch (IOException e) {
            socketProcessor.shutdown();
            throw new IllegalStateException("Error starting local proxy server", e);
        }
    }

    /** The address the player should read: the cache file when the video is cached, else the proxy. */
    public String getProxyUrl(String url) {
        File cacheFile = config.generateCacheFile(url);
        if (isCached(url, cacheFile)) {
            config.diskUsage.touch(cacheFile);
            return Uri.fromFile(cacheFile).toString();
        }
        return "http://127.0.0.1:" + port + "/" + encode(url);
    }

    private boolean isCached(String url, File cacheFile) {
        if (!cacheFile.exists()) {
            return false;
        }
        SourceInfo info = config.sourceInfoStorage.get(url);
        return info != null && info.length == cacheFile.length();
    }

    private void waitForRequests() {
        try {
            while (!Thread.currentThread().isInterrupted()) {
                Socket socket = serverSocket.accept();
                socketProcessor.submit(() -> processSocket(socket));
            }
        } catch (IOException e) {
            LOG.error("Error during waiting connection", e);
        }
    }

    private void processSocket(Socket socket) {
        try {
            InputStream in = new BufferedInputStream(socket.getInputStream());
            String requestLine = readLine(in);
            long offset = 0;
            for (String line = readLine(in); line != null && !line.isEmpty(); line = readLine(in)) {
                Matcher m = RANGE.matcher(line);
                if (m.find() && !m.group(1).isEmpty()) {
                    offset = Long.parseLong(m.group(1));
                }
            }
            if (requestLine == null) {
                return;
            }
            String[] parts = requestLine.split(" ");
            if (parts.length < 2 || parts[1].length() < 2) {
                return;
            }
            String url = decode(parts[1].substring(1));
            OutputStream out = new BufferedOutputStream(socket.getOutputStream());
            File cacheFile = config.generateCacheFile(url);
            if (isCached(url, cacheFile)) {
                respondFromCache(url, cacheFile, offset, out);
            } else {
                respondFromSource(url, cacheFile, offset, out);
            }
            out.flush();
        } catch (SocketException e) {
            LOG.debug("Closing socket… Socket is closed by client.");
        } catch (IOException e) {
            LOG.error("Error processing request", e);
        } finally {
            try {
                socket.close();
            } catch (IOException ignored) {
                // Closing a socket the client already dropped.
            }
        }
    }

    private void respondFromCache(String url, File cacheFile, long offset, OutputStream out) throws IOException {
        SourceInfo info = config.sourceInfoStorage.get(url);
        writeHeaders(out, offset, info.length, info.mime);
        config.diskUsage.touch(cacheFile);
        try (InputStream file = new FileInputStream(cacheFile)) {
            skipFully(file, offset);
            copy(file, out, null);
        }
    }

    private void respondFromSource(String url, File cacheFile, long offset, OutputStream out) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        for (Map.Entry<String, String> header : config.headerInjector.addHeaders(url).entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        if (offset > 0) {
            connection.setRequestProperty("Range", "bytes=" + offset + "-");
        }
        try {
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                throw new IOException("Source answered " + code + " for " + url);
            }
            long length = connection.getContentLengthLong();
            if (code == HttpURLConnection.HTTP_PARTIAL) {
                String contentRange = connection.getHeaderField("Content-Range");
                Matcher m = contentRange == null ? null : CONTENT_RANGE_TOTAL.matcher(contentRange);
                length = m != null && m.find() ? Long.parseLong(m.group(1)) : (length < 0 ? -1 : length + offset);
            }
            String mime = connection.getContentType();
            writeHeaders(out, offset, length, mime);
            try (InputStream source = new BufferedInputStream(connection.getInputStream())) {
                if (code == HttpURLConnection.HTTP_OK) {
                    // The source ignored the range: drop the bytes before it.
                    skipFully(source, offset);
                }
                if (offset == 0 && length > 0) {
                    saveWhileSending(url, cacheFile, length, mime, source, out);
                } else {
                    copy(source, out, null);
                }
            }
        } finally {
            connection.disconnect();
        }
    }

    private void saveWhileSending(String url, File cacheFile, long length, String mime, InputStream source,
                                  OutputStream out) throws IOException {
        File dir = cacheFile.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            copy(source, out, null);
            return;
        }
        File temp = new File(cacheFile.getPath() + "." + UUID.randomUUID() + ".download");
        boolean complete = false;
        try (OutputStream file = new FileOutputStream(temp)) {
            complete = copy(source, out, file) == length;
        } finally {
            if (complete && (cacheFile.exists() || temp.renameTo(cacheFile))) {
                config.sourceInfoStorage.put(url, new SourceInfo(url, length, mime));
                config.diskUsage.touch(cacheFile);
            }
            temp.delete();
        }
    }

    private static void writeHeaders(OutputStream out, long offset, long length, String mime) throws IOException {
        boolean partial = offset > 0;
        StringBuilder headers = new StringBuilder()
                .append(partial ? "HTTP/1.1 206 PARTIAL CONTENT\n" : "HTTP/1.1 200 OK\n")
                .append("Accept-Ranges: bytes\n");
        if (length >= 0) {
            headers.append("Content-Length: ").append(length - offset).append('\n');
            if (partial) {
                headers.append("Content-Range: bytes ").append(offset).append('-').append(length - 1)
                        .append('/').append(length).append('\n');
            }
        }
        if (mime != null && !mime.isEmpty()) {
            headers.append("Content-Type: ").append(mime).append('\n');
        }
        headers.append('\n');
        out.write(headers.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Copies to the client (and to the cache file when given); returns the bytes copied. */
    private static long copy(InputStream in, OutputStream out, OutputStream file) throws IOException {
        byte[] buffer = new byte[8192];
        long total = 0;
        for (int read; (read = in.read(buffer)) != -1; ) {
            if (file != null) {
                file.write(buffer, 0, read);
            }
            out.write(buffer, 0, read);
            total += read;
        }
        return total;
    }

    private static void skipFully(InputStream in, long count) throws IOException {
        while (count > 0) {
            long skipped = in.skip(count);
            if (skipped <= 0) {
                if (in.read() == -1) {
                    return;
                }
                skipped = 1;
            }
            count -= skipped;
        }
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int c; (c = in.read()) != -1; ) {
            if (c == '\n') {
                int end = line.length();
                return end > 0 && line.charAt(end - 1) == '\r' ? line.substring(0, end - 1) : line.toString();
            }
            line.append((char) c);
        }
        return line.length() == 0 ? null : line.toString();
    }

    private static String encode(String url) {
        try {
            return URLEncoder.encode(url, "utf-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Error encoding url", e);
        }
    }

    private static String decode(String url) {
        try {
            return URLDecoder.decode(url, "utf-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Error decoding url", e);
        }
    }
}
