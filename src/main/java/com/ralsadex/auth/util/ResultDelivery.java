/*
 * Runs on the UI thread to give a stored activity result to SdkInitManager, then cancels the
 * loading dialog and finishes the activity.
 */
package com.ralsadex.auth.util;

public class ResultDelivery implements Runnable {
  public final ActivityResultTask task;

  public ResultDelivery(ActivityResultTask task) {
    this.task = task;
  }

  @Override
  public void run() {
    SdkInitManager.getInstance()
        .onActivityResult(this.task.requestCode, this.task.resultCode, this.task.data);
    if (this.task.activity.loadingDialog != null) {
      this.task.activity.loadingDialog.cancel();
    }

    // Finishing comes after delivery, so SDK handling happens while the activity still exists.
    this.task.activity.finish();
  }
}
