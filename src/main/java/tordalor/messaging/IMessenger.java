/*
 * Messenger contract: connect and disconnect, send messages built by prepareMessage from a
 * recipient, body and payload map, and manage the listeners that receive messages.
 */
package tordalor.messaging;

import java.util.Map;

public interface IMessenger {

	public void connect() throws MessengerException;

	public boolean isConnected();

	public void disconnect();

	public void sendMessage(IMessage message) throws MessengerException;

	public IMessage prepareMessage(String to, String body, Map<String, Object> payload);

	public void addMessageListener(IMessageListener listener);

	public void removeMessageListener(IMessageListener listener);
}
