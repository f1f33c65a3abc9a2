// Plain stand-in for the Qiniu SDK's UpProgressHandler (not served): told how far an upload is,
// as a fraction from 0 to 1.
package com.qiniu.android.storage;

public interface UpProgressHandler {
    void progress(String key, double percent);
}
