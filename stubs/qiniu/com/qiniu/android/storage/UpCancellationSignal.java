// Plain stand-in for the Qiniu SDK's UpCancellationSignal (not served): asked before an upload
// starts whether it was cancelled.
package com.qiniu.android.storage;

public interface UpCancellationSignal {
    boolean isCancelled();
}
