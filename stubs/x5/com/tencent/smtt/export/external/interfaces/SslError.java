// Stand-in for the Tencent X5 web view's SslError: a certificate error (the app only passes it on).
package com.tencent.smtt.export.external.interfaces;

public interface SslError {
}
