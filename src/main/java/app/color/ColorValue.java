package app.color;

/**
 * A colour as one packed ARGB int (ArgbColor).
 */
public interface ColorValue {
	int getColor();
}
