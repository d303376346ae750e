/*
 * Fills the three ten-element arrays of j95 from a point's parts using fk5.x, fk5.C and fk5.S, and
 * copies repr.e into coords, which a() passes to fk5.S together with the scalar.
 */
package unnamed;

public final class ProjectivePoint extends j95 {
	public final long[] coords;

	public ProjectivePoint(h44 point) {
		super(new long[10], new long[10], new long[10]);
		this.coords = new long[10];
		f75 repr = (f75) point.d;
		fk5.x(this.a, (long[]) repr.d, (long[]) repr.c);
		fk5.C(this.b, (long[]) repr.d, (long[]) repr.c);
		System.arraycopy((long[]) repr.e, 0, this.coords, 0, 10);
		fk5.S(this.c, (long[]) point.e, m95.b);
	}

	@Override
	public final void a(long[] output, long[] scalar) {
		fk5.S(output, scalar, this.coords);
	}
}
