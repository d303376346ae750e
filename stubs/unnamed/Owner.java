// Stand-in for a library class the decompiled code names without import (DispatchFunction library case); only the called members. log adds nothing to the line its caller has already written.
package unnamed;

public class Owner {
    public static final String TAG = "Owner";

    public static void log(LogWriter writer, String tag) {
    }
}
