// Stand-in for a library class the decompiled code names without import (DispatchFunction library case); only the called members.
package unnamed;

public class LevelCodes {
    public static int level;
}
