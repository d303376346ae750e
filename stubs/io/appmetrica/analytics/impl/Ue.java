// Stand-in for the analytics SDK's internal Ue: b(names) tells whether all the named classes are present.
package io.appmetrica.analytics.impl;

public final class Ue {
    private Ue() {
    }

    public static boolean b(String[] classNames) {
        for (String name : classNames) {
            try {
                Class.forName(name, false, Ue.class.getClassLoader());
            } catch (ClassNotFoundException | LinkageError e) {
                return false;
            }
        }
        return true;
    }
}
