/*
 * Resolves one hostname by querying an HTTP DNS URL built by DnsUrls and parsing the IPs it
 * returns. resolveIps (type 0) and resolveRecord (type 1) each set currentUrl before calling
 * requestIps, which reads it, so that order must hold. Each attempt writes its HTTP code and error
 * into the shared event. As an AsyncTask, doInBackground resolves on a worker thread and
 * onPostExecute removes the hostname from the holder's resolvers on the main thread.
 */
package app.core;

import android.os.AsyncTask;
import android.os.SystemClock;

import androidx.annotation.Nullable;

import com.bilibili.httpdns.bean.DomainInfo;
import com.bilibili.lib.httpdns.DNSRecord;
import com.bilibili.lib.httpdns.HttpDNSApiQualityReporter;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class HttpDnsResolveTask extends AsyncTask<Void, Void, String> {
    /**
     * Shared quality report; each attempt overwrites httpCode and throwable, so after a call they
     * describe the last attempt.
     */
    private HttpDNSApiQualityReporter.Event event;
    private String hostname;
    private HttpDnsResolver cacheHolder;
    private URL currentUrl;
    private DnsHelper resultParser;

    // Queries the current URL up to three times, sleeping a second after each failure.
    @Nullable
    private DnsResult requestIps(int type)
            throws InterruptedException {
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        for (int attempt = 0; attempt < 3; attempt++) {
            try {
                connection = openConnection(this.currentUrl);
                int responseCode = connection.getResponseCode();
                // A non-200 response records the code and a synthetic exception, then waits before
                // the next try; after the third failure the method returns null.
                if (responseCode != 200) {
                    this.event.httpCode = responseCode;
                    this.event.throwable = (new Exception("http status code " + responseCode));
                    Thread.sleep(1000L);
                    continue;
                }
                this.event.httpCode = responseCode;
                this.event.throwable = null;

                inputStream = connection.getInputStream();
                return DnsResult.create(DnsUrls.parseIps(inputStream, type, this.event));
            } catch (IOException e) {
                // -1 marks a transport failure as opposed to an HTTP status.
                this.event.httpCode = -1;
                this.event.throwable = e;
                e.printStackTrace();
                Thread.sleep(1000L);
            } finally {
                // Runs after every attempt, including the successful return, so each connection is
                // disconnected and its stream closed once used.
                disconnectQuietly(connection);
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }

    public HttpDnsResolveTask(HttpDnsResolver cacheHolder, String hostname) {
        this.cacheHolder = cacheHolder;
        this.resultParser = new DnsHelper();
        this.hostname = hostname;
        this.event = new HttpDNSApiQualityReporter.Event();
    }

    @Override
    protected String doInBackground(Void... params) {
        List<String> list = resolveIps();
        if ((list != null) && (list.size() > 0)) {
            DomainInfo di = new DomainInfo();
            di.domain = this.hostname;
            if (this.currentUrl != null) {
                di.url = this.currentUrl.toString();
            }
            di.beginTime = System.currentTimeMillis();
            di.ip = ((String) list.get(0));
        }
        // Returns the hostname whether or not resolution succeeded, so onPostExecute can always
        // remove its entry.
        return this.hostname;
    }

    public HttpURLConnection openConnection(URL url)
            throws IOException {
        if (url == null) {
            return null;
        }
        // GET with 6-second connect and read timeouts; redirects are not followed, so a redirect
        // response counts as a non-200 failure in requestIps.
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("GET");
        connection.setConnectTimeout(6000);
        connection.setReadTimeout(6000);
        connection.setInstanceFollowRedirects(false);
        connection.setDoInput(true);
        connection.setDoOutput(false);
        return connection;
    }

    public void disconnectQuietly(HttpURLConnection connection) {
        if (connection == null) {
            return;
        }
        connection.disconnect();
    }

    public HttpDNSApiQualityReporter.Event getEvent() {
        return this.event;
    }

    @Nullable
    public DNSRecord resolveRecord() {
        // Elapsed realtime is used so wall-clock changes do not distort timeCost.
        long startTime = SystemClock.elapsedRealtime();
        this.event.httpDnsIp = "119.29.29.29";

        DNSRecord dns = new DNSRecord();

        dns.provider = "tencent";
        dns.host = this.hostname;
        try {
            String ipUrl = DnsUrls.buildUrl(this.hostname, 1);
            this.currentUrl = new URL(ipUrl);
            DnsResult result = requestIps(1);
            if (result == null) {
                return null;
            }
            dns.ips = result.ips;
            // A successful record gets a fixed ttl of 300.
            dns.ttl = 300;
            return dns;
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        } catch (InterruptedException e) {
            e.printStackTrace();
            // Restores the interrupt flag cleared by the caught exception, then gives up with
            // null.
            Thread.currentThread().interrupt();
            return null;
        } finally {
            // Runs on every exit path, so the event receives the record, with no IPs on failure,
            // and the time spent even when resolution fails.
            this.event.records.add(dns);
            this.event.timeCost = (SystemClock.elapsedRealtime() - startTime);
        }
    }

    @Nullable
    public List<String> resolveIps() {
        String url = DnsUrls.buildUrl(this.hostname, 0);
        try {
            this.currentUrl = new URL(url);
            DnsResult result = requestIps(0);
            if (result != null) {
                return result.ips;
            }
            return null;
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        // Removes by hostname, the value doInBackground returned.
        this.cacheHolder.getResolvers().remove(s);
    }
}
