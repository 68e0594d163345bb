/*
 * Contract for an instant message: addressing and body, named properties, creating and sending a
 * reply, and converting between raw bytes and an encoded body string.
 */
package tordalor.messaging;

import java.util.Collection;

/**
 * A instant message
 */
public interface IMessage {

	public String getTo();

	public String getFrom();

	public String getBody();

	public void setBody(String body);

	public void setProperty(String name, Object value);

	public Object getProperty(String name);

	public Collection<String> getPropertyNames();

	public IMessage createResponse();

	public void sendResponse(IMessage message) throws MessengerException;

	public byte[] decode(String encodedBody);

	public String encode(byte[] rawData);

}
