/*
 * Forwards a named report and its data to one delegate through an eagerly created shared instance;
 * until setDelegate has been called, every report is silently dropped.
 */
package com.kwai.koom.javaoom;

import java.util.Map;

public class KOOMReporter {
  private static KOOMReporter instance = new KOOMReporter();

  private Delegate delegate;

  public void report(String reportName, Map<String, String> reportData) {
    if (null != delegate) {
      delegate.report(reportName, reportData);
    }
  }

  public static KOOMReporter getInstance() {
    return instance;
  }

  public void setDelegate(Delegate delegate) {
    this.delegate = delegate;
  }

  public interface Delegate {
    void report(String reportData, Map<String, String> extInfo);
  }
}
