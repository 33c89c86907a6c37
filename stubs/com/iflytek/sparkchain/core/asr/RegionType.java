// Stand-in for the speech SDK's RegionType (outside code, not served): called members only.
package com.iflytek.sparkchain.core.asr;

public enum RegionType {
    EU_TYPE
}
