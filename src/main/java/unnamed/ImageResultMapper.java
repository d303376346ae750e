/*
 * Maps an image result through yads.ce1.a with the stored transformer, casting it to Bitmap for
 * kind 0 and to Drawable for any other kind.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public final class ImageResultMapper implements he0 {
	public final int kind;
	public final yads.pe1 transformer;

	public ImageResultMapper(yads.pe1 transformer, int kind) {
		this.kind = kind;
		this.transformer = transformer;
	}

	@Override
	public final Object invoke(Object result) {
		yads.pe1 transformer = this.transformer;
		switch (this.kind) {
			case 0:
				return yads.ce1.a(transformer, (Bitmap) result);
			default:
				return yads.ce1.a(transformer, (Drawable) result);
		}
	}
}
