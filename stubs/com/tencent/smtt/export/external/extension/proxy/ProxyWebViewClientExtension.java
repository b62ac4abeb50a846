// Stand-in for the X5 kernel's web view client extension: the hooks only the X5 kernel calls; the system web view has none.
package com.tencent.smtt.export.external.extension.proxy;

public class ProxyWebViewClientExtension {
}
