// Plain stand-in for Tencent MTA's MtaSDkException (com.tencent.mta:mta-sdk, not served): what
// StatService.startStatService may throw.
package com.tencent.stat;

public class MtaSDkException extends Exception {
    public MtaSDkException(String message) {
        super(message);
    }
}
