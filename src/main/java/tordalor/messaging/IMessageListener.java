/*
 * Callback invoked with a message, as MessengerBase does for each registered listener.
 */
package tordalor.messaging;

public interface IMessageListener {

	public void onMessage(IMessage message);

}
