package com.bilibili.lib.httpdns;

import java.util.concurrent.Executor;

import app.core.HttpDnsManager;

/**
 * What HttpDNS.initialize needs: the manager that does the lookups, the executor prefetches run
 * on, and the hosts resolved through HTTP DNS.
 */
public final class Params {
    final HttpDnsManager manager;
    final Executor executor;
    final String[] hosts;

    private Params(Builder builder) {
        manager = builder.manager;
        executor = builder.executor;
        hosts = builder.hosts == null ? new String[0] : builder.hosts;
    }

    public static final class Builder {
        private HttpDnsManager manager;
        private Executor executor;
        private String[] hosts;

        public Builder manager(HttpDnsManager manager) {
            this.manager = manager;
            return this;
        }

        public Builder executor(Executor executor) {
            this.executor = executor;
            return this;
        }

        public Builder hosts(String[] hosts) {
            this.hosts = hosts;
            return this;
        }

        public Params build() {
            return new Params(this);
        }
    }
}
