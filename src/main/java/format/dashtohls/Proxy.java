/*
 * Starts a native local streaming server on a loopback port and builds the URL a player should
 * read from it. makeUrl chooses or reuses the port kept in the static avaliable_port field.
 * release stops the server and clears that port so the next makeUrl picks a new one.
 */
package format.dashtohls;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public class Proxy {
    private static Proxy instance = new Proxy();
    /**
     * Zero means no port has been chosen yet; makeUrl and release both rely on this.
     */
    private static int avaliable_port = 0;

    public static int getAvaliable_port() {
        return getInstance().avaliable_port;
    }

    public static void setAvaliable_port(int avaliable_port) {
        getInstance().avaliable_port = avaliable_port;
    }

    public    native int startServer(String url, int handle);
    public    native int stopServer(int handle);
    public    native int setDumpEnable(int enable);

    private   Proxy() {
    }

    static public Proxy getInstance() {
        return instance;
    }

    static public String makeUrl(String url) throws IOException {
        int try_bind_port = Proxy.getInstance().getAvaliable_port();
        if (try_bind_port == 0) {
            // Binding to port 0 lets the OS pick a free loopback port; the socket is closed right
            // after, so only the number is kept.
            Socket socket = new Socket();
            socket.bind(new InetSocketAddress("127.0.0.1", 0));
            if (socket.isClosed()) {
                return null;
            }
            try_bind_port = socket.getLocalPort();
            socket.close();
        }
        Proxy.getInstance().setAvaliable_port(try_bind_port);

        // The port is passed as the second argument, and release later passes the same stored port
        // to stopServer. A negative result yields null.
        int handle = Proxy.getInstance().startServer(url, try_bind_port);
        if (handle < 0) {
            return null;
        }
        // The output path follows the source URL's extension; a URL with neither ".flv" nor ".mp4"
        // gets null.
        if (url.contains(".flv")) {
            return "http://127.0.0.1:" + try_bind_port + "/output.flv";
        } else if (url.contains(".mp4")) {
            return "http://127.0.0.1:" + try_bind_port + "/output.mp4";
        }
        return null;
    }

    static public int release() {
        int handle = Proxy.getInstance().getAvaliable_port();
        // Cleared before stopServer runs, so the stored port is reset whatever stopServer returns.
        Proxy.getInstance().setAvaliable_port(0);
        return Proxy.getInstance().stopServer(handle);
    }

    static public void setDumpDebug(int enable) {
        Proxy.getInstance().setDumpEnable(enable);
    }
}
