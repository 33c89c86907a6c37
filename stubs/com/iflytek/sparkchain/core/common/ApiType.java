// Stand-in for the speech SDK's ApiType (outside code, not served): called members only.
package com.iflytek.sparkchain.core.common;

public enum ApiType {
    TYPE_CH,
    TYPE_SG
}
