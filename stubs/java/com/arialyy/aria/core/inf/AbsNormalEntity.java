// Stand-in for Aria's task entity base (com.arialyy.aria.core.inf.AbsNormalEntity).
package com.arialyy.aria.core.inf;

public abstract class AbsNormalEntity {
    /** Task states, as the app's screens read them. */
    public static final int STATE_OTHER = -1, STATE_FAIL = 0, STATE_COMPLETE = 1, STATE_STOP = 2,
            STATE_WAIT = 3, STATE_RUNNING = 4, STATE_CANCEL = 7;

    public abstract String getKey();

    public abstract int getState();
}
