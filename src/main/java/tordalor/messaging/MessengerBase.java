/*
 * Listener bookkeeping shared by messengers; subclasses call notifyMessageListeners to hand a
 * message to every listener currently registered.
 */
package tordalor.messaging;

import java.util.HashSet;
import java.util.Set;

public abstract class MessengerBase implements IMessenger {

	private Set<IMessageListener> listeners = new HashSet<IMessageListener>();

	@Override
	public void addMessageListener(IMessageListener listener) {
		synchronized (listeners) {
			listeners.add(listener);
		}
	}

	@Override
	public void removeMessageListener(IMessageListener listener) {
		synchronized (listeners) {
			listeners.remove(listener);
		}
	}

	protected void notifyMessageListeners(IMessage message) {
		synchronized (listeners) {
			// Iterating a copy lets a listener add or remove listeners from inside onMessage
			// without a ConcurrentModificationException, since the lock is reentrant. Call order
			// follows the HashSet and is unspecified.
			for (IMessageListener listener : new HashSet<IMessageListener>(listeners)) {
				listener.onMessage(message);
			}
		}
	}

}
