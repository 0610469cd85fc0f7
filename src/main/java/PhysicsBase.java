/**
 * Float maths for the ball's flight (Trajectory): sin and cos take degrees; arcTan answers in
 * radians. CLDC 1.1 has no Math.atan and no Math.round.
 */
public class PhysicsBase {
	public static float sin(final float degrees) {
		return (float) Math.sin(Math.toRadians(degrees));
	}

	public static float cos(final float degrees) {
		return (float) Math.cos(Math.toRadians(degrees));
	}

	/**
	 * Rounds to the nearest whole pixel.
	 */
	public static float toPixel(final float value) {
		return (float) Math.floor(value + 0.5f);
	}

	/**
	 * Arc tangent of a slope of 0 or more, within about 0.005 radians.
	 */
	public static float arcTan(final float slope) {
		if (slope > 1.0f)
			return 1.5707964f - arcTan(1.0f / slope);
		return slope / (1.0f + 0.28f * slope * slope);
	}
}
