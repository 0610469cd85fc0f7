/**
 * A point or vector on the screen plane (the ball's flight in Trajectory, the flight curve
 * endpoints in CricketBall).
 */
public final class Vec2 {
	public float x = 0.0f;

	public float y = 0.0f;

	public final void reset() {
		x = 0.0f;
		y = 0.0f;
	}

	public final void moveTo(final float px, final float py) {
		x = px;
		y = py;
	}
}
