package unnamed;

/**
 * kotlin's Reflection.getOrCreateKotlinClass under the name its callers use.
 */
public final class ClassRefs {
    private ClassRefs() {
    }

    public static ClassRef of(Class jClass) {
        return new ClassRef(jClass);
    }
}
