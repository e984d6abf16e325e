package app.callback;

/**
 * Indicates a source that has events pushed to it.
 *
 * @param <T> the type of the objects to be pushed to the subscribers.
 */
public interface Source<T> {
	/**
	 * Emitted events will be received by the Consumer.
	 *
	 * @param consumer Receives emitted events.
	 */
	void subscribe(Source.Consumer<T> consumer);

	/**
	 * Consume events pushed from the sender.
	 *
	 * @param <T> the type of the objects to be received from the sender.
	 */
	interface Consumer<T> {
		/**
		 * Receives an item pushed from the source.
		 *
		 * @param item the item pushed to the subscriber
		 */
		void accept(SegmentSpec<T> item);
	}
}
