// Stand-in for Google Play services' UserRecoverableAuthException (outside code, not served): called members only.
package com.google.android.gms.auth;

import android.content.Intent;

public class UserRecoverableAuthException extends Exception {
    /** Why there is or is not a recovery intent. */
    public enum IntentSource { NOT_PROVIDED, PROVIDED_BUT_INVALID, NOT_SUPPORTED }

    /** The intent that lets the user recover, or null. */
    public final Intent a;
    public final IntentSource b;

    public UserRecoverableAuthException(String message, Intent intent, IntentSource source) {
        super(message);
        this.a = intent;
        this.b = source;
    }
}
