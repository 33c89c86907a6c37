package app.common;

import android.os.IInterface;

/** Gives a client the signed-in account. */
public interface AccountAccessor extends IInterface {
}
