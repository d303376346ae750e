package unnamed;

/** kotlin Ref.ObjectRef under the name its callers use: c is the held value. */
public final class Holder {
    public Object c;
}
