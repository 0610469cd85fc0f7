/**
 * Models a projectile in world space and projects it onto the screen. setAngles clamps elevation
 * to 0–85 and takes 360 off an azimuth above 360. setSpeed splits Speed by the stored angles into
 * a vertical part (velocityX) and two ground parts, so the angles must be set first.
 * setLaunchPoint maps a screen point to the world offset State2 that advance adds. advance treats
 * timeScaler * timeScale as absolute time and computes velocity × t minus 1.0·t² of height; at or
 * past MaxTime it clamps and sets finished, and after that the last position holds.
 */
public final class Trajectory extends PhysicsBase {
	private float Speed;

	private float groundSpeed;

	float velocityX;

	float velocityY;

	float velocityZ;

	private float Azimuth;

	private float Elevation;

	private float timeScaler = 1.0f;

	float Elapsed;

	public float MaxTime;

	float Range;

	Vec2 Pos;

	Vec3 State;

	Vec3 Pos2;

	Vec2 Pos3;

	Vec3 State2;

	Vec2 Point1;

	Vec2 Point2;

	Vec3 State3;

	boolean finished;

	public Point2i p1;

	public Point2i p2;

	public Trajectory() {
		try {
			this.Pos = new Vec2();
			this.State = new Vec3();
			this.Point1 = new Vec2();
			this.Pos2 = new Vec3();
			this.Pos3 = new Vec2();
			this.State2 = new Vec3();
			this.Point2 = new Vec2();
			this.State3 = new Vec3();
			this.p1 = new Point2i();
			this.p2 = new Point2i();
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	public final void setLaunchPoint(final float x, final float y) {
		Pos3.x = x;
		Pos3.y = y;
		State2 = toWorld(Pos3);
	}

	public final void setSpeed(final float speed) {
		Speed = speed;
		groundSpeed = (Speed * cos(Elevation));
		velocityX = (Speed * sin(Elevation));
		velocityY = (groundSpeed * cos(Azimuth));
		velocityZ = (groundSpeed * sin(Azimuth));
	}

	public final void setAngles(final float elevation, final float azimuth) {
		float elevation2 = elevation;
		float azimuth2 = azimuth;
		if (elevation2 < 0.0f)
			elevation2 = 0.0f;
		else if (elevation2 > 85.0f)
			elevation2 = 85.0f;
		if (azimuth2 > 360.0f)
			azimuth2 -= 360.0f;
		Elevation = elevation2;
		Azimuth = azimuth2;
	}

	public final boolean advance(final float timeScale) {

		try {
			Elapsed = timeScaler * timeScale;
			if (Elapsed >= MaxTime && !finished) {
				Elapsed = MaxTime;
				finished = true;
			}
			if (!finished || Elapsed == MaxTime) {
				State.x = velocityY * Elapsed;
				State.y = velocityZ * Elapsed;
				State.z = velocityX * Elapsed - 1.0f * Elapsed * Elapsed;
				State.add(State2);
				Pos = toScreen(State);

			}

			// p2 includes the height above ground, p1 is the ground position
			p2.x = (int) toPixel(Pos.x);
			p2.y = (int) toPixel(Pos.y);
			p1.x = (int) toPixel(Pos.x);
			p1.y = (int) toPixel(Pos.y + State.z);

		} catch (final Exception e) {

		}

		return finished;
	}

	public static Vec3 toWorld(final Vec2 screen) {
		final Vec3 vec = new Vec3();
		vec.x = screen.x + screen.y;
		vec.y = -(screen.y * 1.41421f);
		vec.z = 0.0f;
		return vec;
	}

	public static Vec2 toScreen(final Vec3 world) {
		final Vec2 vec = new Vec2();
		final float vtemp = world.y * 0.70711f;
		vec.x = world.x + vtemp;
		vec.y = -(vtemp + world.z);
		return vec;
	}
}
