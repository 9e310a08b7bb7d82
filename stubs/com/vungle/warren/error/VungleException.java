package com.vungle.warren.error;

/* Stand-in for the Vungle SDK (an ad service, not served): an SDK error and its code. */
public class VungleException extends Exception {
    public static final int UNKNOWN_ERROR = 0;
    public static final int NO_SERVE = 1;
    public static final int INVALID_APP_ID = 2;
    public static final int NOT_INITIALIZED = 9;

    private final int code;

    public VungleException(int code) {
        // Unlisted codes all read "Unknown error"; the SDK defines more codes.
        super(code == NO_SERVE ? "No ad to play"
                : code == INVALID_APP_ID ? "App id is empty"
                : code == NOT_INITIALIZED ? "SDK is not started" : "Unknown error");
        this.code = code;
    }

    public int getExceptionCode() {
        return code;
    }
}
