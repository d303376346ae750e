package unnamed;

import java.io.File;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;

/** kotlin.io FilesKt under its obfuscated name: H is File.writeText (UTF-8). */
public final class v50 {
    private v50() {
    }

    public static void H(File file, String text) {
        FilesKt.writeText(file, text, Charsets.UTF_8);
    }
}
