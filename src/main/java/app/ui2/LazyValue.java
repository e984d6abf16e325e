package app.ui2;

/**
 * Lazy loading idiom.
 *
 * <pre>
 *     private final LazyValue<String> accessToken = new LazyValue<String>() {
 *         protected String create() {
 *             return "TODO";
 *         }
 *     };
 * </pre>
 */
public abstract class LazyValue<T> {
	private T value;

	/**
	 * A null from create() is not stored, so create() runs again on the next get().
	 */
	public final T get() {
		if (value == null) {
			value = create();
		}

		return value;
	}

	/**
	 * Create a value if it hasn't been created yet.
	 */
	protected abstract T create();
}
