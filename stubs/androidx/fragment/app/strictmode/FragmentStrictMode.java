// Stand-in for androidx.fragment's FragmentStrictMode (outside code, not served): called members only.
package androidx.fragment.app.strictmode;

import android.util.Log;

public final class FragmentStrictMode {
    /** Hears each violation a policy catches. */
    public interface OnViolationListener {
        void onViolation(Violation violation);
    }

    public static final class Policy {
        public final OnViolationListener listener;

        /**
         * This stub's Policy holds only a listener; fragment's Policy also holds penalty flags and
         * allowed violations.
         */
        public Policy(OnViolationListener listener) {
            this.listener = listener;
        }
    }

    /** Death penalty: logs the violation named by name, then throws it. */
    public static void a(String name, Violation violation) {
        Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + name, violation);
        throw violation;
    }

    /** Hands the violation to the policy's listener. */
    public static void b(Policy policy, Violation violation) {
        policy.listener.onViolation(violation);
    }
}
