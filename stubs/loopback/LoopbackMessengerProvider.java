// Stand-in for a messenger provider plug-in, which cannot be had: its messenger hands each message
// it sends back to its own listeners.
package loopback;

import java.util.Base64;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JTextField;

import seeme.utils.settings.SettingsStore;

import tordalor.messaging.IMessage;
import tordalor.messaging.IMessenger;
import tordalor.messaging.IMessengerProvider;
import tordalor.messaging.MessengerBase;
import tordalor.messaging.MessengerException;
import tordalor.messaging.prefs.MessengerPrefPanel;

public class LoopbackMessengerProvider implements IMessengerProvider {

	private final String id;
	private final String name;
	private final String description;

	public LoopbackMessengerProvider(String id, String name, String description) {
		this.id = id;
		this.name = name;
		this.description = description;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public String getId() {
		return id;
	}

	/**
	 * The settings key of this provider's own address.
	 */
	private String addressKey() {
		return id + "-address";
	}

	@Override
	public IMessenger getMessenger(SettingsStore settings) {
		return new LoopbackMessenger(settings);
	}

	@Override
	public MessengerPrefPanel getConfigPanel(SettingsStore settings) {
		MessengerPrefPanel panel = new AddressPanel(settings);
		panel.init();
		return panel;
	}

	private class AddressPanel extends MessengerPrefPanel {

		private static final long serialVersionUID = 1L;

		private final SettingsStore settings;
		private final JTextField address = new JTextField(20);

		private AddressPanel(SettingsStore settings) {
			this.settings = settings;
			add(new JLabel(name + " address:"));
			add(address);
		}

		@Override
		public void init() {
			address.setText(settings.get(addressKey(), ""));
		}

		@Override
		public Exitcode saveSettings() {
			settings.put(addressKey(), address.getText());
			return Exitcode.OK;
		}
	}

	private class LoopbackMessenger extends MessengerBase {

		private final SettingsStore settings;
		private boolean connected;

		private LoopbackMessenger(SettingsStore settings) {
			this.settings = settings;
		}

		@Override
		public void connect() {
			connected = true;
		}

		@Override
		public boolean isConnected() {
			return connected;
		}

		@Override
		public void disconnect() {
			connected = false;
		}

		@Override
		public void sendMessage(IMessage message) throws MessengerException {
			if (!connected) {
				throw new MessengerException("Not connected");
			}
			notifyMessageListeners(message);
		}

		@Override
		public IMessage prepareMessage(String to, String body, Map<String, Object> payload) {
			Message message = new Message(to, settings.get(addressKey(), null), body);
			if (payload != null) {
				message.properties.putAll(payload);
			}
			return message;
		}

		private class Message implements IMessage {

			private final String to;
			private final String from;
			private String body;
			private final Map<String, Object> properties = new LinkedHashMap<String, Object>();

			private Message(String to, String from, String body) {
				this.to = to;
				this.from = from;
				this.body = body;
			}

			@Override
			public String getTo() {
				return to;
			}

			@Override
			public String getFrom() {
				return from;
			}

			@Override
			public String getBody() {
				return body;
			}

			@Override
			public void setBody(String body) {
				this.body = body;
			}

			@Override
			public void setProperty(String name, Object value) {
				properties.put(name, value);
			}

			@Override
			public Object getProperty(String name) {
				return properties.get(name);
			}

			@Override
			public Collection<String> getPropertyNames() {
				return properties.keySet();
			}

			@Override
			public IMessage createResponse() {
				return new Message(from, to, null);
			}

			@Override
			public void sendResponse(IMessage message) throws MessengerException {
				sendMessage(message);
			}

			@Override
			public byte[] decode(String encodedBody) {
				return Base64.getDecoder().decode(encodedBody);
			}

			@Override
			public String encode(byte[] rawData) {
				return Base64.getEncoder().encodeToString(rawData);
			}
		}
	}
}
