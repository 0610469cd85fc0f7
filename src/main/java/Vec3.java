/**
 * A mutable float triple that starts at zero; reset zeroes it, and add sums another vector into it
 * in place.
 */
public final class Vec3 {
	public float x = 0.0f;

	public float y = 0.0f;

	public float z = 0.0f;

	public Vec3() {
		reset();
	}

	public final void reset() {
		x = 0.0f;
		y = 0.0f;
		z = 0.0f;
	}

	public final void add(final Vec3 vec) {
		x += vec.x;
		y += vec.y;
		z += vec.z;
	}
}
