// Stand-in for the speech SDK's TransType (outside code, not served): called members only.
package com.iflytek.sparkchain.core.its;

public enum TransType {
    GOOGLE_TRANS
}
