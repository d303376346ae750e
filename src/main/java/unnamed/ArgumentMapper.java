/*
 * One callback class with three shared instances, each chosen by its id. Id 0 turns a file into
 * its canonical absolute path, id 1 turns a preference map entry into an indented "key = value"
 * line, and id 2 returns EmptyListHolder.INSTANCE for any context. The one-argument invoke casts
 * its argument to the type its id expects, so a wrong type throws ClassCastException. An
 * IOException from canonicalizing is rethrown unchecked.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.Map;

public final class ArgumentMapper extends BaseLambda implements Callback {

    public static final ArgumentMapper FILE_TO_PATH;

    public static final ArgumentMapper ENTRY_TO_STRING;

    public static final ArgumentMapper CONTEXT_TO_DEFAULT;

    public final int id;

    public ArgumentMapper(int arity, int id) {
        super(arity);
        this.id = id;
    }

    @Override
    public final Object invoke(Object firstArg) {
        try {
            // Id 0 and id 1 have their own branches, and every other id takes the Context branch.
            switch (id) {
                case 0:
                    return invoke((File) firstArg);
                case 1:
                    return invoke((Map.Entry) firstArg);
                default:
                    return invoke((Context) firstArg);
            }
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    public final FilePath invoke(File file) throws IOException {
        // The getClass calls act as null checks: a null argument throws NullPointerException here.
        file.getClass();
        // getCanonicalFile resolves the path through the file system and can throw IOException,
        // which the dispatcher rethrows.
        final String s = file.getCanonicalFile().getAbsolutePath();
        s.getClass();
        return new FilePath(s);
    }

    public final CharSequence invoke(Map.Entry entry) {
        entry.getClass();
        Object value = entry.getValue();
        // Byte array values are joined with ", " because String.valueOf on an array shows only its
        // type and identity hash.
        String s = value instanceof byte[] ? ArrayText.joinToString((byte[]) value, ", ", null, 56) : String.valueOf(entry.getValue());
        // The key is cast to PreferenceKey, so any other key type throws ClassCastException. The
        // result is two spaces, the key name, " = " and the value.
        return TextConcat.concat(new StringBuilder("  "), ((PreferenceKey) entry.getKey()).name, " = ", s);
    }

    public final Object invoke(Context context) {
        context.getClass();
        return EmptyListHolder.INSTANCE;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        FILE_TO_PATH = new ArgumentMapper(1, 0);
        ENTRY_TO_STRING = new ArgumentMapper(1, 1);
        CONTEXT_TO_DEFAULT = new ArgumentMapper(1, 2);
    }
}
