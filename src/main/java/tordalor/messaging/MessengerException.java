package tordalor.messaging;

/**
 * Thrown when a messenger cannot connect or send.
 */
public class MessengerException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * The message names the failed step, as in "Not connected".
	 */
	public MessengerException(String message) {
		super(message);
	}
}
