package tordalor.messaging;

import static org.junit.Assert.*;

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
		assertEquals(1, inbox.messages.size());
		messenger.removeMessageListener(inbox);
		messenger.sendMessage(messenger.prepareMessage("b", "two", null));
		assertEquals(1, inbox.messages.size());
	}
}
