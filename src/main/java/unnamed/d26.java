/*
 * Interface extending b36 whose methods mostly take or return long time values; k also takes
 * several parallel arrays.
 */
package unnamed;

public interface d26 extends b36 {
    void a(c26 owner, long time);

    long b(long time, fu5 parameters);

    void c0(long time);

    long e(long time);

    long k(sm2[] items, boolean[] keep, a36[] slots, boolean[] flags, long time);

    void p();

    h36 q();

    long y();
}
