/*
 * Tests the listener bookkeeping of MessengerBase through a loopback messenger, whose sendMessage
 * hands each message straight to its listeners. One check is that adding a listener twice still
 * gives one delivery per message and that a removed listener gets nothing. The other is that
 * listeners removing themselves during delivery don't make the rest miss the message.
 */
package tordalor.messaging;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import loopback.LoopbackMessengerProvider;

import org.junit.Test;

import seeme.utils.settings.SettingsStore;

public class MessengerBaseTest {

	@Test
	public void tellsEachAddedListenerOnceUntilRemoved() throws Exception {
		IMessenger messenger = new LoopbackMessengerProvider("a", "A", "first").getMessenger(new SettingsStore());
		MessagingServiceTest.Inbox inbox = new MessagingServiceTest.Inbox();
		messenger.addMessageListener(inbox);
		messenger.addMessageListener(inbox);
		messenger.connect();
		messenger.sendMessage(messenger.prepareMessage("b", "one", null));
		// One message gives one entry despite the double add.
		assertEquals(1, inbox.messages.size());
		messenger.removeMessageListener(inbox);
		messenger.sendMessage(messenger.prepareMessage("b", "two", null));
		assertEquals(1, inbox.messages.size());
	}

	@Test
	public void tellsEveryListenerWhenListenersRemoveThemselvesOnMessage() throws Exception {
		final IMessenger messenger = new LoopbackMessengerProvider("a", "A", "first").getMessenger(new SettingsStore());
		final List<IMessage> received = new ArrayList<IMessage>();
		for (int i = 0; i < 2; i++) {
			messenger.addMessageListener(new IMessageListener() {

				@Override
				public void onMessage(IMessage message) {
					received.add(message);
					messenger.removeMessageListener(this);
				}
			});
		}
		messenger.connect();
		messenger.sendMessage(messenger.prepareMessage("b", "one", null));
		// Both self-removing listeners got the message, so 2 entries.
		assertEquals(2, received.size());
	}
}
