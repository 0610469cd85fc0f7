/** Manages the motion of a single projectile.
 *  Not thread safe! */
public final class Projectile extends MathHelper {

	// Muzzle velocity coefficient
	public float power, upwardPower, forwardPower;

	// Initial horizontal velocity vector
	public float dirX, dirY;

	// Initial yaw (horizontal turning about vertical axis), initial pitch (vertical rise)
	public float heading, elevation;

	// Elapsed flight time
	public float time, flightTime, halfFlightTime;

	// The current position and velocity vector
	public Vector2 position2;
	public Vector3 position3, velocity3;
	public Vector2 landing2;

	// Start position in the coordinate system
	public Vector2 start2;

	// Start position in isometric space
	public Vector3 start3;

	// Scratch space
	public Vector2 scratch2;
	public Vector3 scratch3;

	// Has the projectile hit the ground, yet?
	public boolean landed;

	// In screen coordinates!
	public Point2i screenPos, screenOffset;

	// Multiplier applied to the elapsed time
	public float timeScale = 1;

	// Allocate all vectors and points
	public Projectile()
	{
		try
		{
			position2 = new Vector2();
			position3 = new Vector3();
			landing2 = new Vector2();
			velocity3 = new Vector3();
			start2 = new Vector2();
			start3 = new Vector3();
			scratch2 = new Vector2();
			scratch3 = new Vector3();
			screenPos = new Point2i();
			screenOffset = new Point2i();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}



	// Set the start position and its isometric counterpart
	public final void setStart(float x, float z)
	{
		start2.x = x;
		start2.y = z;
		start3 = toSpace(start2);
	}



	// Precompute horizontal and upward components scaled by power.
	// Change only when aim or power changes.
	public final void setPower(float power)
	{
		this.power = power;
		this.upwardPower = this.power * cos(elevation);
		this.forwardPower = this.power * sin(elevation);
		this.dirX = this.upwardPower * cos(heading);
		this.dirY = this.upwardPower * sin(heading);
	}



	// Set yaw and pitch, constrained to 0..85 degrees elevation
	public final void setAim(float elevation, float heading)
	{
		if (elevation < 0)
		{
			elevation = 0;
		}
		else if (elevation > 85)
		{
			elevation = 85;
		}
		// Only one full turn is removed: 370 becomes 10, 730 becomes 370, and negative headings
		// are kept.
		if (heading > 360)
		{
			heading -= 360;
		}
		this.elevation = elevation;
		this.heading = heading;
	}



	// Reset the projectile and its direction to defaults
	public final void reset()
	{
		this.time = 0;
		this.flightTime = 0;
		this.position2.clear();
		this.position3.clear();
		this.landing2.clear();
		this.velocity3.clear();
		this.start2.clear();
		this.start3.clear();
		this.scratch2.clear();
		this.scratch3.clear();
		this.landed = false;
		this.setStart(0, 0);
		// With power 0 every component is zero, whatever aim is still held.
		this.setPower(0);
		this.setAim(0, 0);
	}



	// Launch the projectile
	public final void launch(float power, float elevation, float heading, float recoil)
	{
		time = 0;
		flightTime = 0;
		landed = false;
		position2.clear();
		position3.clear();
		velocity3.clear();
		landing2.clear();

		// Aim must be set before power, because setPower reads elevation and heading to split
		// power into its components.
		setAim(elevation, heading);
		setPower(power);
		// Flight time derived from the upward speed
		flightTime = timeOfFlight(forwardPower / 1.0f);
		halfFlightTime = flightTime * 0.5f;
		// Landing point, offset by the start position
		velocity3.x = dirX * flightTime;
		velocity3.y = dirY * flightTime;
		velocity3.z = 0;
		velocity3.add(start3);
		landing2 = toPlane(velocity3);
	}



	// Advance the projectile to the time delta (in seconds), returns true once landed
	public final boolean advance(float dt)
	{
		try
		{
			time = timeScale * dt;

			// Clamp to the flight time on landing
			if (time >= flightTime && !landed)
			{
				time = flightTime;
				landed = true;
			}

			// The landing time is computed once more, so the landing point is shown; after that the
			// last computed position is kept and only the screen values below are refreshed.
			if (!landed || time == flightTime)
			{
				// Horizontal travel
				position3.x = dirX * time;
				position3.y = dirY * time;
				// Vertical travel
				position3.z = (forwardPower * time) - (1.0f * time * time);
				// Offset by start coordinates
				position3.add(start3);
				position2 = toPlane(position3);
			}

			// screenOffset adds position3.z to the planar y; screenPos below does not.
			toScreen(screenOffset);
			screenPos.x = (int) round(position2.x);
			screenPos.y = (int) round(position2.y);
		}
		catch (Exception ex)
		{
		}
		return landed;
	}



	// Convert a 2D coordinate to projectile-plane 3D coordinate
	public final static Vector3 toSpace(Vector2 planar)
	{
		// toPlane undoes this up to rounding: (3, 2) maps to (5, -2.83, 0) and back to (3, 2).
		Vector3 iso = new Vector3();
		// 2D to 3D
		iso.x = planar.x + planar.y;
		iso.y = -(planar.y * 1.41421f);
		iso.z = 0;
		return iso;
	}



	// Convert a 3D coordinate to 2D planar coordinate
	public final static Vector2 toPlane(Vector3 iso)
	{
		// A new vector is returned on each call, so fields assigned from it are replaced, not
		// updated in place.
		Vector2 planar = new Vector2();
		// 3D to 2D
		float b = iso.y * 0.70711f;
		planar.x = iso.x + b;
		planar.y = -(b + iso.z);
		return planar;
	}



	public final static float distance(Vector3 a, Vector3 b)
	{
		float d = 0;
		float dx, dy, dz;
		dx = b.x - a.x;
		dy = b.y - a.y;
		dz = b.z - a.z;
		d = sqrt(dx * dx + dy * dy + dz * dz);
		return d;
	}



	public final static float bearing(Vector3 start, Vector3 end)
	{
		float b = 0, x, y, slope;
		x = end.x - start.x;
		y = end.y - start.y;
		// Identical points return 0 instead of dividing 0 by 0.
		if (x == 0 && y == 0)
		{
			return 0;
		}
		else
		{
			slope = y / x;
			b = toDegrees(atan(slope));
			// Correct for arctangent bearing collision with negative reads of positive y
			if (end.y > start.y)
			{
				if (b <= 0)
				{
					return 180 + b;
				}
			}
			else if (end.y < start.y)
			{
				if (b >= 0)
				{
					return 180 + b;
				}
			}
			if (b == 0 && start.x > end.x)
			{
				return 180 + b;
			}
		}
		return b;
	}



	// Given horizontal range and angle above horizontal
	// Compute the velocity
	public final static float powerForRange(float range, float elevation)
	{
		// Height follows forwardPower * t - t * t, a fall acceleration of 2, hence the factor 2;
		// where sin(2 * elevation) is 1, a range of 50 needs power 10.
		float next = 0;
		// range * 2 / sin(2 * elevation)
		next = range * 2 / (sin(2 * elevation));
		return sqrt(next);
	}



	public final void toScreen(Point2i screen)
	{
		screen.x = (int) round(this.position2.x);
		screen.y = (int) round(this.position2.y + this.position3.z);
	}
}
