/**
 * Holds an integer x and y, which set overwrites from its first two arguments.
 */
public final class Point2i {
	public int x = 0;

	public int y = 0;

	public final void set(final int px, final int py, final int height,
			final int width) {
		x = px;
		y = py;
	}
}
